/*
 * Shows the uploads screen: a collapsible auto-upload card with an on/off switch, a compact icon
 * and counter that take the card's place while it is hidden, and a two-tab pager of manual uploads
 * and errors with count badges. onCreate builds the toolbar, permission dialog, click listeners
 * and pager before starting the view model, so callbacks such as showAutoUploadState and
 * showItemCount find every view and badge in place. Turning the switch on goes through the storage
 * permission request and then an allow/reject dialog whose answer goes to the view model. Opening
 * the card arms a shared Timer that collapses it after ten seconds, and closing the card cancels
 * that timer.
 */
package com.brivivel.android.ui.upload;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.selbelor.android.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.foldersync.FolderSyncActivity;

import app.autoupload.ui.AutoUploadContract;
import app.autoupload.ui.AutoUploadView;
import app.autoupload.ui.UploadsTabsSheet;
import app.di.component.ActivityInjector;
import app.sync.flags.SyncFlags;
import app.util2.ActionBarHelper;
import app.util2.DialogUtils;
import app.util2.PermissionHelper;
import app.util2.TouchUtils;

import java.util.Timer;
import java.util.TimerTask;

public class UploadsActivity extends BaseActivity<AutoUploadContract>
        implements AutoUploadView {

    @BindView(R.id.imgActionBar) public ImageView mImgActionBar;
    @BindView(R.id.includeAUCUploads) public ConstraintLayout clIncludeAUC;
    @BindView(R.id.ivAUCIcon) public ImageView ivAUCIcon;
    @BindView(R.id.tvAUSubHeader) public TextView tvAUSubHeader;
    @BindView(R.id.swAutomaticUploads) public SwitchMaterial swAutomaticUploads;
    @BindView(R.id.tvUploadsAUCounter) public TextView tvAutoUploadsCounter;
    @BindView(R.id.ivUploadsAutoUploadsIcon) public ImageView ivUploadsAutoUploadsIcon;
    @BindView(R.id.tvUploadsAutoUploadsLabel) public TextView tvUploadsAutoUploadsLabel;
    @BindView(R.id.viewpager) public ViewPager2 viewPager;
    @BindView(R.id.tabs) public TabLayout tabs;

    /**
     * Built once in onCreate and reused; shown when the switch is tapped with storage permission
     * already held, or when a permission result comes back granted.
     */
    public AlertDialog permissionDialog;
    public Toolbar toolbar;

    /**
     * Both badges are created in setupViewPager; showItemCount dereferences them, so it must not
     * run before setupViewPager has.
     */
    public BadgeDrawable manualUploadsBadge;
    public BadgeDrawable errorsBadge;

    /**
     * Shared by scheduleAutoHide and cancelAutoHideTimer; a cancelled Timer rejects new tasks,
     * which scheduleAutoHide handles by replacing it.
     */
    public Timer timer = new Timer();
    /**
     * Set only by the page-change callback, so it stays null until the pager reports a page;
     * onCreateOptionsMenu and showTabDialog both allow for that null.
     */
    public Tab selectedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setupActionBar();
        setActionBarTitle(getString(R.string.drawer_item_uploads_list));

        // The toolbar is looked up and styled only when setupActionBar managed to install an
        // action bar.
        if (getSupportActionBar() != null) {
            toolbar = findViewById(R.id.toolbar);
            ActionBarHelper.configureActionBar(getSupportActionBar());
            styleToolbar();
        }

        permissionDialog = createPermissionDialog();

        bindAutoUploadsSwitchClick();
        bindIncludeCardClick();
        bindAutoUploadsIconClick();

        TouchUtils.blockTouchMove(swAutomaticUploads);
        setupViewPager();

        // Started last so that any state the view model pushes back lands on views, listeners and
        // badges that are already set up.
        getViewModel().start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uploads;
    }

    @Override
    public void onDestroy() {
        cancelAutoHideTimer();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_actions_menu, menu);

        // Before the first page callback no tab is known, so the full menu stays. On tab 0 the
        // item is dropped when there are no picture items, and on tab 1 when there are no video
        // items; showItemCount invalidates the menu so this check reruns whenever counts change.
        if (selectedTab != null) {
            if (selectedTab.getPosition() == 0 && !getViewModel().hasPictureItems()) {
                menu.removeItem(R.id.action_dummy);
            }

            if (selectedTab.getPosition() == 1 && !getViewModel().hasVideoItems()) {
                menu.removeItem(R.id.action_dummy);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_dummy) {
            showTabDialog(selectedTab);
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the request code both permission paths use. A denial unchecks the switch, while
        // a grant goes straight to the allow/reject dialog, just as a tap with permission already
        // held does.
        if (requestCode == 1001) {
            if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                swAutomaticUploads.setChecked(false);
            } else {
                permissionDialog.show();
            }
        }
    }

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        injector.injectUploadsActivity(this);
        // Attaching the activity to the view model here lets the view model's callbacks reach this
        // view once start is called in onCreate.
        getViewModel().onAttach(this);
    }

    /**
     * When the system says a rationale is due, a message is shown first and its OK action makes
     * the request; otherwise the request goes out at once. Either way the result arrives in
     * onRequestPermissionsResult under code 1001.
     */
    public void requestStoragePermissionWithRationale() {
        boolean shouldShowRequestPermissionRationale =
                PermissionHelper.shouldShowPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (shouldShowRequestPermissionRationale) {
            DialogUtils.showMessageWithAction(this, R.string.permission_storage_access,
                    R.string.common_ok, this::requestStoragePermission);
        } else {
            PermissionHelper.requestStoragePermissionsWithCode(this, 1001);
        }
    }

    private void requestStoragePermission(View view) {
        PermissionHelper.requestStoragePermissionsWithCode(this, 1001);
    }

    private void onAutoUploadAllowed(DialogInterface dialog, int which) {
        getViewModel().enableAutoUpload(getString(R.string.instant_upload_path));
    }

    /**
     * The switch is unchecked here as well because the tap that opened the dialog had already
     * toggled it on.
     */
    private void onAutoUploadRejected(DialogInterface dialog, int which) {
        getViewModel().disableAutoUpload();
        swAutomaticUploads.setChecked(false);
    }

    private void onIncludeCardClicked(View view) {
        toggleAutoUploadsPanel();
    }

    /**
     * The icon and counter are hidden before the toggle, which opens the card because the card is
     * hidden whenever this icon is clickable.
     */
    private void onAutoUploadsIconClicked(View view) {
        ivUploadsAutoUploadsIcon.setVisibility(View.GONE);
        tvUploadsAutoUploadsLabel.setVisibility(View.GONE);
        tvAutoUploadsCounter.setVisibility(View.GONE);
        toggleAutoUploadsPanel();
    }

    /**
     * Without storage permission the switch is forced back off while the permission flow runs;
     * with permission the allow/reject dialog decides its final state.
     */
    private void onAutoUploadsSwitchClicked(View view) {
        if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            swAutomaticUploads.setChecked(false);
            requestStoragePermissionWithRationale();
        } else {
            permissionDialog.show();
        }
    }

    /**
     * Called by TabLayoutMediator for each tab: position 0 is manual uploads, 1 is errors, and any
     * other position gets no text.
     */
    private void configureTab(Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(R.string.upload_manual_title);
                break;

            case 1:
                tab.setText(R.string.common_errors);
                break;
        }

        viewPager.setCurrentItem(tab.getPosition(), true);
    }

    /**
     * Opening the card hides the icon and counter and arms the ten-second auto-hide. Closing it
     * shows the icon and cancels the timer, so a pending auto-hide cannot toggle the card open
     * again.
     */
    private void switchAutoUploadsPanel() {
        if (clIncludeAUC.getVisibility() == View.GONE) {
            clIncludeAUC.setVisibility(View.VISIBLE);
            ivUploadsAutoUploadsIcon.setVisibility(View.GONE);
            tvUploadsAutoUploadsLabel.setVisibility(View.GONE);
            tvAutoUploadsCounter.setVisibility(View.GONE);
            scheduleAutoHide();
        } else {
            clIncludeAUC.setVisibility(View.GONE);
            ivUploadsAutoUploadsIcon.setVisibility(View.VISIBLE);
            tvUploadsAutoUploadsLabel.setVisibility(View.VISIBLE);
            // updateAutoUploadsCounter writes this text, so "0" means nothing is pending and the
            // counter stays hidden.
            if (!tvAutoUploadsCounter.getText().toString().equals("0")) {
                tvAutoUploadsCounter.setVisibility(View.VISIBLE);
            }
            cancelAutoHideTimer();
        }

    }

    /**
     * A cancelled Timer cannot be scheduled again; the next scheduleAutoHide creates a new one.
     */
    public final void cancelAutoHideTimer() {
        timer.cancel();
    }

    /**
     * The switch is visible only while auto upload is off, since its only job is turning it on.
     */
    public final void updateAutoUploadsSwitch(boolean isEnabled) {
        swAutomaticUploads.setChecked(isEnabled);
        swAutomaticUploads.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Not cancelable, so the dialog can only close through allow or reject, and one of the two
     * handlers always runs.
     */
    public final AlertDialog createPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(getLayoutInflater().inflate(R.layout.auto_upload_permission_layout, null))
                .setPositiveButton(R.string.auto_upload_permission_allow, this::onAutoUploadAllowed)
                .setNegativeButton(R.string.auto_upload_permission_reject, this::onAutoUploadRejected)
                .setCancelable(false);

        return builder.create();
    }

    /**
     * Example: enabled with counter 3 gives the plural counter text formatted with 3; enabled with
     * 0 gives the finished text; when disabled, the counter is ignored.
     */
    public final String getAutoUploadsSubHeader(boolean isEnabled, int counter) {
        if (isEnabled) {
            if (counter == 0) {
                return getResources().getString(R.string.home_auto_uploads_finished);
            } else {
                return getResources().getQuantityString(R.plurals.plural_auto_uploads_counter, counter, counter);
            }
        } else {
            return getResources().getString(R.string.home_enable_automatic_uploads);
        }
    }

    /**
     * Same three cases as the sub-header: uploaded when enabled and idle, uploading when enabled
     * with pending items, disabled otherwise.
     */
    public final int getAutoUploadsIcon(boolean isEnabled, int counter) {
        if (isEnabled) {
            if (counter == 0) {
                return R.drawable.ic_uploaded;
            } else {
                return R.drawable.ic_uploading;
            }
        } else {
            return R.drawable.ic_disabled_uploads;
        }
    }

    /**
     * Outline variant for the compact icon; the pending case reuses the same uploading drawable as
     * the card icon.
     */
    public final int getAutoUploadsOutlineIcon(boolean isEnabled, int counter) {
        if (isEnabled) {
            if (counter == 0) {
                return R.drawable.ic_uploaded_outline;
            } else {
                return R.drawable.ic_uploading;
            }
        } else {
            return R.drawable.ic_disabled_upload_outline;
        }
    }

    /**
     * isError selects the errors badge, otherwise the manual one. Count 0 hides the badge and
     * resets its number; count 5 shows 5. With a max character count of 3, the badge abbreviates
     * larger numbers.
     */
    @Override
    public void showItemCount(int count, boolean isError) {
        // The menu is rebuilt first so that onCreateOptionsMenu checks the item again against the
        // new counts.
        invalidateOptionsMenu();

        BadgeDrawable badge = manualUploadsBadge;

        if (isError) {
            badge = errorsBadge;
        }

        if (count == 0) {
            badge.setVisible(false);
            badge.setNumber(0);
        } else {
            badge.setVisible(true);
            badge.setNumber(count);
        }
    }

    /**
     * The task runs on the Timer's background thread, which is why toggleAutoUploadsPanel moves to
     * the UI thread. After 10000 ms it toggles the panel, closing the card that
     * switchAutoUploadsPanel opened.
     */
    public final void scheduleAutoHide() {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    toggleAutoUploadsPanel();
                }
            }, 10000);
        } catch (IllegalStateException e) {
            // A cancelled timer cannot be reused, so a fresh one takes its place
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    toggleAutoUploadsPanel();
                }
            }, 10000);
        }
    }

    public final void bindIncludeCardClick() {
        clIncludeAUC.setOnClickListener(this::onIncludeCardClicked);
    }

    public final void bindAutoUploadsIconClick() {
        ivUploadsAutoUploadsIcon.setOnClickListener(this::onAutoUploadsIconClicked);
        tvUploadsAutoUploadsLabel.setOnClickListener(this::onAutoUploadsIconClicked);
    }

    /**
     * The listener is attached only if the switch is visible when this runs, which in onCreate is
     * before the view model has reported any state.
     */
    public final void bindAutoUploadsSwitchClick() {
        if (swAutomaticUploads.getVisibility() == View.VISIBLE) {
            swAutomaticUploads.setOnClickListener(this::onAutoUploadsSwitchClicked);
        }
    }

    /**
     * An offscreen limit of 1 keeps the other of the two pages alive. The page callback records
     * the selected tab and refreshes the menu. Badges are created only after the mediator
     * attaches, because getTabAt needs the tabs that the mediator builds from the adapter.
     */
    public final void setupViewPager() {
        ManualUploadsPagerAdapter adapter = new ManualUploadsPagerAdapter(getViewModel());

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedTab = tabs.getTabAt(position);
                invalidateOptionsMenu();
            }
        });

        new TabLayoutMediator(tabs, viewPager,
                (tab, position) -> configureTab(tab, position)).attach();

        manualUploadsBadge = tabs.getTabAt(0).getOrCreateBadge();
        manualUploadsBadge.setVisible(false);
        manualUploadsBadge.setMaxCharacterCount(3);
        manualUploadsBadge.setBackgroundColor(ContextCompat.getColor(this, R.color.text_save_blue));

        errorsBadge = tabs.getTabAt(1).getOrCreateBadge();
        errorsBadge.setVisible(false);
        errorsBadge.setMaxCharacterCount(3);
        errorsBadge.setBackgroundColor(ContextCompat.getColor(this, R.color.red_claro));
    }

    /**
     * Only the disabled, idle state forces the card open; any other state leaves the current
     * visibility alone, so the card is not reopened while auto upload is on.
     */
    public final void updateIncludeCardVisibility(boolean isEnabled, int counter) {
        if (!isEnabled && counter == 0) {
            clIncludeAUC.setVisibility(View.VISIBLE);
            ivUploadsAutoUploadsIcon.setVisibility(View.GONE);
            tvUploadsAutoUploadsLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The navigation icon, when present, is tinted white to match the title.
     */
    public final void styleToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Installs the layout's toolbar as the action bar and, when the layout has a progress bar,
     * replaces its indeterminate drawable.
     */
    public void setupActionBar() {

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this,
                    R.drawable.actionbar_progress_indeterminate_horizontal));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }


    /**
     * Returns quietly before any tab is selected. The tag check stops a second sheet from opening
     * when the menu item is tapped while one is already showing.
     */
    public final void showTabDialog(Tab selectedTab) {
        if (selectedTab == null) {
            return;
        }

        DialogFragment dialogFragment = UploadsTabsSheet.Companion.newInstance(getViewModel(), selectedTab);

        if (getSupportFragmentManager().findFragmentByTag(UploadsTabsSheet.Companion.getTAG()) == null) {
            dialogFragment.show(getSupportFragmentManager(), UploadsTabsSheet.Companion.getTAG());
        }
    }

    public final void updateAutoUploadsHeader(boolean isEnabled, int counter) {
        ivAUCIcon.setImageResource(getAutoUploadsIcon(isEnabled, counter));
        tvAUSubHeader.setText(getAutoUploadsSubHeader(isEnabled, counter));
        updateAutoUploadsSwitch(isEnabled);
    }

    /**
     * Card visibility is settled first because updateAutoUploadsCounter reads it to decide whether
     * the counter shows.
     */
    @Override
    public void showAutoUploadState(SyncFlags flags) {
        updateIncludeCardVisibility(flags.getActive(), flags.getCounter());
        updateAutoUploadsHeader(flags.getActive(), flags.getCounter());
        ivUploadsAutoUploadsIcon.setImageResource(getAutoUploadsOutlineIcon(flags.getActive(), flags.getCounter()));
        updateAutoUploadsCounter(flags.getActive(), flags.getCounter());
    }

    /**
     * Running the switch on the UI thread lets the timer thread call this as well as the click
     * handlers.
     */
    public void toggleAutoUploadsPanel() {
        runOnUiThread(this::switchAutoUploadsPanel);
    }

    /**
     * A null title, or one equal to the app name ignoring case, clears the text and shows the
     * image view; any other title is shown as text and the image is hidden.
     */
    public void setActionBarTitle(String title) {
        String appName = getString(R.string.app_name);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            return;
        }

        if (title == null || title.equalsIgnoreCase(appName)) {
            actionBar.setTitle("");

            if (mImgActionBar != null) {
                mImgActionBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Set simple title
            actionBar.setTitle(title);
            actionBar.setDisplayShowTitleEnabled(true);
            if (mImgActionBar != null) {
                mImgActionBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When enabled, counter 0 hides the counter, while counter 4 shows it only if the card is
     * hidden, because the card already shows the count. The text is written even when hidden,
     * since switchAutoUploadsPanel later compares it with "0". When disabled, the counter is
     * hidden and its text is reset to "0".
     */
    public final void updateAutoUploadsCounter(boolean isEnabled, int counter) {
        if (isEnabled) {
            if (counter == 0) {
                tvAutoUploadsCounter.setVisibility(View.GONE);
            } else {
                tvAutoUploadsCounter.setVisibility(clIncludeAUC.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE);
            }
            tvAutoUploadsCounter.setText(String.valueOf(counter));
        } else {
            tvAutoUploadsCounter.setVisibility(View.GONE);
            tvAutoUploadsCounter.setText("0");
        }
    }

    @Override
    public void onAutoUploadEnabled() {
        Intent intent = new Intent(this, FolderSyncActivity.class);
        intent.putExtra("is_setup", true);
        startActivity(intent);
    }
}
