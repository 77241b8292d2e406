/*
 * Runs the app's main screen: a bottom navigation bar tied to a navigation controller, acting as
 * the MainView for the presenter returned by getViewModel(). onCreate sets up services, the
 * toolbar and navigation, then asks the presenter to check permissions, subscriptions and rating
 * state. The presenter answers through the MainView callbacks, which show dialogs, the read-only
 * banner, the first-run wizard, the rating prompt or update flows. Play Core managers for in-app
 * review, app updates and on-demand modules live in fields, and their asynchronous results come
 * back through listeners. Intents delivered at creation and later through onNewIntent go through
 * the same link and low-space handling.
 */
package com.brivivel.android.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.Task;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.data.network.work.PingWorker;
import com.brivivel.android.ui.applicationpreferences.PreferencesActivity;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.external.ReceiveExternalFileActivity;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;
import com.brivivel.android.ui.foldersync.FolderSyncActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.recentactivity.RecentActivityFeedActivity;
import com.brivivel.android.ui.search.SearchActivity;
import com.brivivel.android.ui.search.category.model.SearchObject;
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;
import com.brivivel.android.ui.sharewithothers.ShareWithOthersActivity;

import app.media.BundleParams;
import app.di.component.ActivityInjector;
import app.model2.ConflictMarker;
import app.ui.folder.CreateFolderDialog;
import app.ui.main.MainPresenter;
import app.ui.main.MainView;
import app.files.dialogs.ReleaseDialog;
import app.util2.DialogUtils;
import app.util2.PermissionHelper;
import app.drive.core.util.StartupHelper;

/**
 * The activity is both the presenter's view and the app-update install-state listener. That
 * listener is registered only in showNotificationsEnabled and removed in onDestroy or after an
 * update is completed.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, InstallStateUpdatedListener {

    /**
     * Steps of the first-run guide in the order showWizardStep chains them: MENU, SYNC, SHARE,
     * CREATE, FAVORITE, GALLERY, then CLOSE. CLOSE is also the starting value of wizardStep, so
     * nothing is shown until something calls showWizardStep.
     */
    public enum WizardStep {
        MENU,
        SYNC,
        SHARE,
        CREATE,
        FAVORITE,
        GALLERY,
        CLOSE
    }

    public static final String TAG = MainActivity.class.getName();
    /**
     * Request codes must stay distinct so the two result callbacks can tell results apart. Only
     * the storage code is handled in onRequestPermissionsResult; every other code is passed to the
     * superclass.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 1;
    private static final int REQUEST_CODE_REVIEW_PROMPT = 4001;
    /**
     * startUpdateFlow pairs OPTIONAL with a FLEXIBLE update and REQUIRED with an IMMEDIATE one.
     * onActivityResult closes the activity when a REQUIRED flow does not end with RESULT_OK.
     */
    private static final int REQUEST_CODE_APP_UPDATE_OPTIONAL = 2011;
    private static final int REQUEST_CODE_APP_UPDATE_REQUIRED = 2012;
    private static final int REQUEST_CODE_SCANNER_CONFIRMATION = 3001;
    private static final int REQUEST_CODE_SELECT_FOLDER = 5001;

    /**
     * Result of the folder picker that the file-actions sheet opened through openSelectFolder, with
     * the picker's result code under RESULT_CODE; the fragment in front takes it when it resumes and
     * sets it back to null.
     */
    public Intent pendingIntent;

    /**
     * Set by tintBottomNavigation to the first child of navView.
     */
    public BottomNavigationMenuView bottomNavMenuView;
    public NavController navController;
    /**
     * reviewManager is created lazily by getReviewManager. appUpdateManager stays null until
     * showNotificationsEnabled runs, which is why onResume and onDestroy check it for null.
     */
    public ReviewManager reviewManager;
    public AppUpdateManager appUpdateManager;
    /**
     * Created in onCreate; installModule, isFeatureInstalled and the confirmation step in
     * onScannerInstallState all read this field.
     */
    public SplitInstallManager splitInstallManager;
    private final SplitInstallStateUpdatedListener scannerInstallListener = this::onScannerInstallState;

    /**
     * Banner shown by showReadOnlyDialog and hidden by showActiveSubscription; a tap on it reaches
     * readOnlyAlertClick.
     */
    @BindView(R.id.lyReadOnlyAlert)
    public View lyReadOnlyAlert;

    /**
     * Its item ids (create, favorite, gallery, menu) drive onBottomNavItemSelected, and the icons
     * inside those items are the wizard's anchor views.
     */
    @Nullable
    @BindView(R.id.bnvMainActivityNavView)
    public BottomNavigationView navView;

    /**
     * Shown when the action bar has no title and hidden when a title is set; it is null-checked
     * because the binding is optional.
     */
    @Nullable
    @BindView(R.id.imgActionBar)
    public ImageView mImgActionBar;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * The step most recently passed to showWizardStep; onConfigurationChanged replays it.
     */
    public WizardStep wizardStep = WizardStep.CLOSE;
    /**
     * Non-null while a release dialog exists; its close listener resets it so the next
     * showReleaseInfo call can build a new one.
     */
    public ReleaseDialog releaseDialog;
    public AlertDialog autoUploadDialog;
    public CreateFolderDialog createFolderDialog;
    /**
     * SystemClock.elapsedRealtime() of the last create-folder click that got through the 600 ms
     * guard.
     */
    public long lastClickTime;
    /**
     * The wizard prompt currently built, or null. createWizard sets it and onWizardDismissed
     * clears it, so code that calls methods on it must expect null after a dismissal.
     */
    public SimpleTooltip wizardPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void performDependencyInjection(ActivityInjector component) {
        component.injectMainActivity(this);
        getViewModel().onAttach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initServices();
        PingWorker.schedulePing(this);
        initToolbar();
        initNavigation();
        // The progress bar starts hidden. The auto-upload dialog is built next, before the storage
        // check, because that check (through the presenter) and the low-space intent handling can
        // both reach showWelcomeScreen, which uses the dialog.
        progressBar.setVisibility(View.GONE);

        //Models setup
        autoUploadDialog = createAutoUploadDialog();

        //Check state
        checkStoragePermission();
        // Presenter checks run after the views and the auto-upload dialog exist, since their
        // callbacks may touch either.
        getViewModel().setInstantUploadPath();
        getViewModel().verifyTelmexSubscription();
        getViewModel().verifyPaymentClaroPay();

        //Scanner Module
        splitInstallManager = SplitInstallManagerFactory.create(this);
        // Progress of every module install session arrives in onScannerInstallState. This needs
        // splitInstallManager to be assigned on the line just before.
        splitInstallManager.registerListener(scannerInstallListener);

        //Suscriptions
        getViewModel().checkSubscriptionWarning();
        // The launching intent gets the same low-space and link handling that onNewIntent applies
        // to later intents.
        handleLackSpaceIntent(getIntent());
        retriveSelbeLorLink(getIntent());
        getViewModel().loadSubscription();

        //Check Request Rating
        getViewModel().checkRatingPrompt(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground. The pending-update check runs only after
        // showNotificationsEnabled has created appUpdateManager; it resumes a developer-triggered
        // immediate update that is still in progress.
        getViewModel().checkNotificationPermissions();
        getViewModel().checkReadOnlyPlan();
        if (appUpdateManager != null && appUpdateManager.getAppUpdateInfo() != null) {
            checkPendingUpdate();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splitInstallManager != null) {
            splitInstallManager.unregisterListener(scannerInstallListener);
        }
        // The manager exists only if showNotificationsEnabled ran, so the listener is unregistered
        // only in that case.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }
    }

    @Override
    public void showNotificationsEnabled() {
        // Creates the update manager, registers this activity for install-state changes, and sends
        // the update info request on to checkFlexibleUpdate once it succeeds.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(this);
        addUpdateInfoListener(appUpdateManager.getAppUpdateInfo());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents repeat the link, low-space and permission handling from onCreate.
        retriveSelbeLorLink(intent);

        // Only the presence of the SHOW_WIZARD extra matters, not its value. It reruns the
        // subscription warning check, which can restart the wizard at MENU through
        // showSubscriptionWarning.
        if (intent != null && intent.hasExtra("SHOW_WIZARD")) {
            getViewModel().checkSubscriptionWarning();
        }

        handleLackSpaceIntent(intent);
        checkStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // An interrupted request delivers an empty result array, so length is checked first.
            // Only the first entry is read, so the storage permission must be the first one
            // requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After the grant, a new ConflictMarker is passed to EventBus.getDefault().post before the
                // presenter decides whether auto-upload still needs setting up.
                EventBus.getDefault().post(new ConflictMarker());
                //Verify if autoupload needs to be enabled or skipped
                getViewModel().checkAutoUploadSetup();
            }
        } else {
            // not the request we are handling
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The step is replayed 600 ms after the configuration change, and only for read-only
        // subscriptions, so the prompt is anchored again to the new layout. For example, SHARE is
        // re-anchored with END gravity in landscape and BOTTOM in portrait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getViewModel().hasReadOnlySubscription()) {
                    showWizardStep(wizardStep);
                }
            }
        }, 600L);
    }

    /**
     * Opens the store page of the application
     */
    public final void openStorePage() {
        final String appPackageName = getPackageName();
        try {
            // If no app handles the market URI, the exception is logged and nothing opens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            Log.e(TAG, "There is not Market", anfe);
        }
    }

    public final void initNavigation() {
        // The cast requires nav_host_fragment to be a NavHostFragment. navController is read from
        // it through getNavController() and is used by the item listener and by openPublicLink, so this must run
        // before either.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();
        tintBottomNavigation();
        // A normal selection goes through onBottomNavItemSelected. Tapping the already selected
        // item only asks the current fragment to refresh.
        navView.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
        navView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
                getCurrentFragment().onRefresh();
            }
        });

        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                // The bar is hidden only when the destination's getId() equals the wipe fragment id
                // and shown for every other destination.
                if (destination.getId() != R.id.wipeFragment) {
                    navView.setVisibility(View.VISIBLE);
                } else {
                    navView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setBottomNavEnabled(boolean on) {
    }

    public void tintBottomNavigation() {
        // The bar's first child is treated as its menu view. Each item's large label loses its
        // padding, and only the item at index 2 (the third) gets its icon tinted.
        BottomNavigationMenuView mNavigationMenuView = (BottomNavigationMenuView) navView.getChildAt(0);
        bottomNavMenuView = mNavigationMenuView;
        for (int i = 0; i < bottomNavMenuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavMenuView.getChildAt(i);
            final View largeLabel = itemView.findViewById(R.id.navigation_bar_item_large_label_view);
            if (largeLabel instanceof TextView) {
                ((TextView) largeLabel).setPadding(0, 0, 0, 0);
            }

            if (i == 2) {
                final View icon = itemView.findViewById(R.id.navigation_bar_item_icon_view);
                if (icon instanceof ImageView) {
                    ((ImageView) icon).setColorFilter(getResources().getColor(R.color.text_save_blue));
                }
            }
        }
    }


    public final MainFragmentCallback getCurrentFragment() {
        //Current fragment implements callback
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Element 0 of the list from getFragments() on the host's child fragment manager is taken as the
        // visible screen. A fragment that does not implement MainFragmentCallback is replaced by a
        // callback that only logs, so callers never receive null.
        Fragment navFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);

        if (navFragment instanceof MainFragmentCallback) {
            return (MainFragmentCallback) navFragment;
        }
        //Empty fragment
        return new MainFragmentCallback() {
            @Override
            public void onSyncRequested(boolean on) {
                Log.i(TAG, "There is not fragment to update");
            }

            @Override
            public void onRefresh() {
                if (navFragment instanceof MainCallback) {
                    ((MainCallback) navFragment).updateFragment();
                    return;
                }
                Log.i(TAG, "There is not fragment to update");
            }
        };
    }


    /**
     * Allow starts the upload schedule using the instant_upload_path string resource, then tells
     * the current fragment that sync is on.
     */
    private void onSyncAllowed(final DialogInterface dialog, final int which) {
        getViewModel().startUploadSchedule(getString(R.string.instant_upload_path));
        setAutoUploadEnabled(true);
    }

    /**
     * Reject calls startAutoUpload on the presenter and then tells the current fragment that sync
     * is off.
     */
    private void onSyncRejected(final DialogInterface dialog, final int which) {
        getViewModel().startAutoUpload();
        setAutoUploadEnabled(false);
    }

    public final void setAutoUploadEnabled(boolean on) {
        // Only ClassCastException is caught and logged; other exceptions from the fragment
        // propagate.
        try {
            getCurrentFragment().onSyncRequested(on);
        } catch (ClassCastException ex) {
            Log.e(TAG, ex.getMessage());
        }

    }


    /**
     * The dialog cannot be cancelled, so it closes only through one of its two buttons, and both
     * paths update the presenter and the current fragment.
     */
    public final AlertDialog createAutoUploadDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.auto_upload_permission_layout, null);
        builder.setView(dialogView);

        builder.setPositiveButton(R.string.auto_upload_permission_allow, (dialog, which) -> MainActivity.this.onSyncAllowed(dialog, which));

        builder.setNegativeButton(R.string.auto_upload_permission_reject, (dialog, which) -> MainActivity.this.onSyncRejected(dialog, which));

        builder.setCancelable(false);

        return builder.create();
    }

    public void initToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This local lookup uses the same id as the bound progressBar field and only swaps in the
        // indeterminate drawable.
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setActionBarTitle(String title) {
        String name = getString(R.string.app_name);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;

        // A null title, or one equal to the app name ignoring case, clears the title text and
        // shows the logo image. For example, "Photos" is shown as text with the logo hidden, while
        // the app name in any letter case brings the logo back.
        if (title == null || title.equalsIgnoreCase(name)) {
            actionBar.setTitle("");
            if (mImgActionBar != null) mImgActionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setTitle(title);
            actionBar.setDisplayShowTitleEnabled(true);
            if (mImgActionBar != null) mImgActionBar.setVisibility(View.GONE);
        }
    }

    public final void initServices() {
        StartupHelper.init(this);
    }

    public ReviewManager getReviewManager() {
        // Created on first use and reused for later rating prompts.
        if (reviewManager == null)
            reviewManager = ReviewManagerFactory.create(this);

        return reviewManager;
    }

    public final BundleParams createAnalyticsEvent(String event, String value) {
        // Analytics params always carry "Crear" as their first argument; the upload and
        // create-folder clicks use this helper.
        return new BundleParams("Crear", event, value);
    }


    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three checks are independent. A required-update result counts only while
        // notifications are inactive, and any result other than RESULT_OK finishes the activity,
        // so the user cannot stay on an outdated build.
        if (requestCode == REQUEST_CODE_APP_UPDATE_REQUIRED && !getViewModel().isNotificationsActive()) {
            Log.e(TAG,"Update flow Request code: " + requestCode);

            if (resultCode != RESULT_OK) {
                Log.e(TAG,"Update flow failed! Result code: " + resultCode);
                finish();
            }
        }

        // An optional-update result counts only while notifications are active: OK shows a
        // snackbar, cancel is logged, and other codes are ignored.
        if (requestCode == REQUEST_CODE_APP_UPDATE_OPTIONAL && getViewModel().isNotificationsActive()) {
            Log.e(TAG,"Update flow Request code: " + requestCode);

            switch (resultCode) {
                case RESULT_OK:
                    DialogUtils.showSnackbar(this, getString(R.string.update_notification));
                    break;
                case RESULT_CANCELED:
                    Log.i(TAG, "Sample Cloud descarga cancelada");
                    break;
            }
        }

        // A returning review prompt makes the presenter check the rating state again with true.
        if (requestCode == REQUEST_CODE_REVIEW_PROMPT) {
            getViewModel().checkRatingPrompt(true);
        }

        if (requestCode == REQUEST_CODE_SELECT_FOLDER) {
            pendingIntent = data != null ? data : new Intent();
            pendingIntent.putExtra("RESULT_CODE", resultCode);
        }

    }

    private void checkFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        // Any available update that allows either IMMEDIATE or FLEXIBLE starts a flow. The type
        // actually used is chosen in startUpdateFlow from the notification state, not from which
        // type is allowed here.
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) ||
                (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))) {
            startUpdateFlow(appUpdateManager, appUpdateInfo);
        }
    }

    private void checkImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        // Only a developer-triggered update still in progress, with notifications inactive,
        // restarts the immediate flow. Because onResume calls this, an interrupted required update
        // comes back every time the screen resumes. A failure to send the intent is only printed.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && !getViewModel().isNotificationsActive()) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQUEST_CODE_APP_UPDATE_REQUIRED);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }


    private void launchInAppReview(ReviewManager manager, ReviewInfo reviewInfo) {
        // The outcome is only logged; nothing else depends on whether the review flow succeeds.
        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
        flow.addOnSuccessListener((Void result) -> {
            Log.i(TAG, "InAppReview: Success");
        });

        flow.addOnFailureListener((exception) -> {
            Log.e(TAG, "Show InAppReview Fail", exception);
        });
    }

    public final void notifyScannerInstalled() {
        //Check if scanner works
        Intent scanIntent = new Intent();
        // The scanner activity is addressed by class name inside this package rather than by a
        // class reference.
        scanIntent.setClassName(getPackageName(), "com.selbelor.android.scanner.scan.ScanDocumentActivity");

        // Request code 1 with FLAG_UPDATE_CURRENT makes repeated notifications reuse one
        // PendingIntent and update its extras instead of adding a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, scanIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        getViewModel().scheduleNotification(getString(R.string.scanner_installed), pendingIntent);
    }

    @OnClick(R.id.lyReadOnlyAlert)
    public void readOnlyAlertClick() {
        getViewModel().showUpgradePlan();
    }

    /**
     * Opens the file referenced by the link after a short delay
     *
     * @param linkData link holding the file id
     */
    @Override
    public void openAppFiles(SelbeLorLink linkData) {
        // The id comes from the "id=" part of the link. Only positive ids open anything: a toast
        // appears, and one second later the presenter is asked for the file; links without an id
        // are ignored.
        long fileId = parseLinkFileId(linkData);

        if (fileId > 0) {
            Toast.makeText(this, R.string.wait_a_moment, Toast.LENGTH_LONG).show();
            new Handler().postDelayed(() -> onLinkDelayed(fileId), 1000);
        }
    }

    /**
     * Unlike openFileById, this asks the presenter for the file instead of starting an activity
     * directly.
     */
    public void openFileById2(long fileId) {
        getViewModel().requestFile(fileId);
    }

    private void onLinkDelayed(long fileId) {
        openFileById2(fileId);
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Only a finished download matters here: it offers the snackbar that completes the update.
        // Every other install status is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateNotification();
        }
    }

    @Override
    public void showReadOnlyMessage() {
    }

    public void showUpdateNotification() {
        // The snackbar action completes the update and then stops listening for install-state
        // changes.
        DialogUtils.showActionSnackbar(this, getString(R.string.update_notification),
                getString(R.string.update_action), view -> onUpdateCompleteClicked(view));

    }


    @Override
    public void showNotificationsDisabled() {

        // With notifications disabled, the snackbar action opens the store page instead of
        // completing an in-app update.
        DialogUtils.showStoreSnackbar(this, getString(R.string.update_notification),
                getString(R.string.update_action), view -> onUpdateNotificationClicked(view));
    }

    @Override
    public void showNotificationsDenied() {
        // The dialog cannot be cancelled: confirming opens the store page and cancelling finishes
        // the activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.downgrade_title);
        builder.setMessage(R.string.downgrade_message);
        builder.setPositiveButton(R.string.update_action, (dialog, which) ->
                MainActivity.this.onDowngradeConfirmed(dialog, which));

        builder.setNegativeButton(R.string.common_cancel, (dialog, which) ->
                MainActivity.this.onDowngradeDismissed(dialog, which));

        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // Only the search item is handled here; every other item goes to the superclass.
        if (id == R.id.action_search) {
            openSearch();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void openSearch() {
        getViewModel().logFirebaseEvent(new BundleParams("B\u00fasqueda", "Click", "B\u00fasqueda"));
        startActivity(new Intent(this, SearchActivity.class));
    }


    /**
     * Update info is requested again on each call. Success goes to checkImmediateUpdate, and a
     * failure adds no listener, so nothing happens.
     */
    public void checkPendingUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo ->
                checkImmediateUpdate(appUpdateInfo));
    }

    /**
     * Info from showNotificationsEnabled reaches checkFlexibleUpdate only on success.
     */
    public void addUpdateInfoListener(Task<AppUpdateInfo> appUpdateInfoTask) {
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo ->
                checkFlexibleUpdate(appUpdateInfo));
    }

    private boolean onBottomNavItemSelected(final MenuItem item) {
        // The return value tells the bar whether to mark the tapped item as selected. Create
        // returns false, so the highlight stays where it was even when its screen opens.
        boolean wipe = true;

        MainPresenter.MenuItem2 menu = MainPresenter.MenuItem2.HOME;
        switch (item.getItemId()) {
            case R.id.create:
                // The create id is handed to the controller only when verifySubscription passes;
                // otherwise menu stays HOME. For example, a failed check opens no screen and the
                // tap is tracked as HOME.
                if (getViewModel().verifySubscription()) {
                    menu = MainPresenter.MenuItem2.CREATE;
                    navController.navigate(R.id.create);
                }
                wipe = false;
                break;
            case R.id.favorite:
                menu = MainPresenter.MenuItem2.FAVORITE;
                navController.navigate(R.id.favorite);
                break;
            case R.id.gallery:
                menu = MainPresenter.MenuItem2.GALLERY;
                navController.navigate(R.id.gallery);
                break;
            case R.id.menu:
                menu = MainPresenter.MenuItem2.MENU;
                navController.navigate(R.id.menu);
                break;
            // Any id not listed falls back to the home destination.
            default:
                navController.navigate(R.id.home);
        }

        // Every tap is tracked, including create taps that open nothing.
        getViewModel().trackMenuEvent(menu);
        return wipe;
    }


    private void onUpdateCompleteClicked(View view) {
        // Once the downloaded update is applied, this activity stops listening for install states.
        appUpdateManager.completeUpdate();
        appUpdateManager.unregisterListener(this);
    }

    private void onScannerInstallState(SplitInstallSessionState state) {
        final int status = state.status();
        // Downloading and installing progress are shown through onError with a message resource;
        // failure, cancellation and completed download are only logged.
        switch (status) {
            case SplitInstallSessionStatus.DOWNLOADING:
                onError(R.string.scanner_downloading);
                break;
            case SplitInstallSessionStatus.FAILED:
                Log.i(TAG, "Fallido");
                break;
            case SplitInstallSessionStatus.CANCELED:
                Log.i(TAG, "Descarga cancelada");
                break;
            case SplitInstallSessionStatus.DOWNLOADED:
                Log.i(TAG, "Scanner Downloaded");
                break;
            case SplitInstallSessionStatus.INSTALLING:
                onError(R.string.scanner_installing);
                break;
            case SplitInstallSessionStatus.INSTALLED:
                notifyScannerInstalled();
                break;
            // User confirmation opens the Play dialog under the scanner request code; any
            // exception message from it goes to onError.
            case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                try {
                    splitInstallManager.startConfirmationDialogForResult(state, this, REQUEST_CODE_SCANNER_CONFIRMATION);
                } catch (Exception e) {
                    onError(e.getMessage());
                }
                break;
            // Any status not listed, such as PENDING, is logged as an error.
            default:
                Log.e(TAG, "Scanner Error:" + status);
                break;
        }
    }

    private void onUpdateNotificationClicked(View view) {
        openStorePage();
    }

    /**
     * Removes the highlight drawable that createWizard set on the anchor view and clears
     * wizardPrompt, so code checking it for null sees that no prompt is open.
     */
    private void onWizardDismissed(View target, SimpleTooltip prompt) {
        if (target != null) {
            target.setBackground(null);
        }
        wizardPrompt = null;
    }

    /**
     * Closing at any step ends the guide and passes false to the presenter's auto-upload setting
     * through applyAutoUploadState.
     */
    private void onWizardCloseClicked(View view) {
        if (wizardPrompt.isShowing()) {
            wizardPrompt.dismiss();
        }
        applyAutoUploadState(false);
    }

    /**
     * step is the next value bound when showWizard attached this listener.
     */
    private void onWizardNextClicked(WizardStep step, View view) {
        if (wizardPrompt.isShowing()) {
            wizardPrompt.dismiss();
        }
        showWizardStep(step);
    }

    private void onDowngradeConfirmed(DialogInterface dialog, int which) {
        openStorePage();
    }

    /**
     * Cancelling the dialog from showNotificationsDenied closes the screen.
     */
    private void onDowngradeDismissed(DialogInterface dialog, int which) {
        finish();
    }


    /**
     * Fragments inside the navigation host implement this to react to the auto-upload choice and
     * to reselection of a bottom item.
     */
    public interface MainFragmentCallback {
        void onSyncRequested(boolean on);

        void onRefresh();
    }

    /**
     * Newer screens inside the navigation host (recent files, folder browser) implement this; a
     * reselection of their bottom item updates them.
     */
    public interface MainCallback {
        void updateFragment();
    }

    public void refreshData() {
        getViewModel().startScanner();
    }


    @Override
    public void openUploadScreen() {
        // Without storage permission the tap only requests it, and the user must tap again after
        // granting. Otherwise the current folder travels under "oc_file_from_home".
        if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestStoragePermissions(this);
        } else {
            getViewModel().logFirebaseEvent(createAnalyticsEvent("Click", "Cargar archivo"));
            Intent intent = new Intent(this, ReceiveExternalFileActivity.class);
            intent.putExtra("oc_file_from_home", getViewModel().getCurrentFolder());
            startActivity(intent);
        }
    }

    @Override
    public void openFeedActivity() {
        Intent intent = new Intent(this, RecentActivityFeedActivity.class);
        // CLEAR_TOP reuses an existing instance in the task, clearing the activities above it,
        // instead of stacking a second copy; the following open methods do the same.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void openSettings() {
        Intent settingsIntent = new Intent(this, PreferencesActivity.class);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(settingsIntent);
    }

    @Override
    public void openShareByLink() {
        Intent shareIntent = new Intent(this, ShareByLinkActivity.class);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(shareIntent);
    }

    @Override
    public void openSharedWithOthers() {
        Intent shareWithOthersIntent = new Intent(this, ShareWithOthersActivity.class);
        shareWithOthersIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(shareWithOthersIntent);
    }

    @Override
    public void showSubscriptionWarning() {
        // A subscription warning starts the guide at its first step.
        showWizardStep(WizardStep.MENU);
    }

    @Override
    public void openSharedWithMe() {
        Intent shareWithMeIntent = new Intent(this, ShareWithMeActivity.class);
        shareWithMeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(shareWithMeIntent);
    }

    @Override
    public void openPublicLink(PublicExternalLink link) {
        // A link arriving while the public link dialog is already the current destination is
        // ignored, so repeated links do not stack dialogs. navController.getCurrentDestination().getId() supplies the id
        // that is compared.
        if (navController.getCurrentDestination().getId() != R.id.publicLinkDialog) {
            Bundle args = new Bundle();
            args.putParcelable("publicExternalLink", link);
            navController.navigate(R.id.publicLinkDialog, args);
        }
    }

    public void showCreateFolderDialog() {
        //Prevent two clicks at once
        if (SystemClock.elapsedRealtime() - lastClickTime < 600L) {
            return;
        } else {
            // preventing double clicks, using a threshold of 600 ms
            lastClickTime = SystemClock.elapsedRealtime();
        }

        // A second dialog is not created while one is visible. The new dialog receives the current
        // folder and the presenter.
        if (createFolderDialog == null || !createFolderDialog.isVisible()) {
            getViewModel().logFirebaseEvent(createAnalyticsEvent("Click", "Carpeta nueva"));
            createFolderDialog = CreateFolderDialog.newInstance(getViewModel().getCurrentFolder(), getViewModel());
            createFolderDialog.show(getSupportFragmentManager(), "DIALOG_CREATE_FOLDER");
        }
    }

    @Override
    public void openFileById(long fileId) {
        // The file id travels as the "file_id" extra.
        Intent shareWithMeIntent = new Intent(this, ShareWithMeActivity.class);
        shareWithMeIntent.putExtra("file_id", fileId);
        startActivity(shareWithMeIntent);
    }

    @Override
    public void openFavorites() {
        // Selecting the item programmatically runs the same listener as a tap, so navigation and
        // tracking go through onBottomNavItemSelected.
        navView.setSelectedItemId(R.id.favorite);
    }

    @Override
    public void openScanner() {
        Intent scanIntent = new Intent();
        // Same name-based intent as notifyScannerInstalled; the launch is logged before the
        // activity starts.
        scanIntent.setClassName(getPackageName(), "com.selbelor.android.scanner.scan.ScanDocumentActivity");
        getViewModel().logFirebaseEvent(new BundleParams("Subir", "Escanear", "Escanear"));
        startActivity(scanIntent);
    }

    @Override
    public void openGallery() {
        navView.setSelectedItemId(R.id.gallery);
    }

    @Override
    public void showAutoUploadDialog() {
        // The setup extra tells the folder sync screen it was opened from first-run setup.
        Intent i = new Intent(this, FolderSyncActivity.class);
        i.putExtra("is_setup", true);
        startActivity(i);
    }

    @Override
    public void showWelcomeScreen() {
        // Guarded so repeated calls from the presenter or from low-space intents show the dialog
        // only once.
        if (!autoUploadDialog.isShowing()) {
            autoUploadDialog.show();
        }
    }

    public void showWizard(final View view, int textResId, int leftIdResource, int rightIdResource, int gravityTop, final WizardStep next) {
        // Any previous prompt gets M() before the new one is built.
        if (wizardPrompt != null) {
            wizardPrompt.dismiss();
        }

        // A missing or GONE anchor skips straight to the next step, which can chain several times.
        // For example, with no btnOptions on screen, SHARE falls through to CREATE. The chain ends
        // at CLOSE, which builds nothing.
        if (view == null || view.getVisibility() == View.GONE) {
            showWizardStep(next);
            return;
        }

        wizardPrompt = createWizard(view, textResId, gravityTop);

        Button closeButton = (Button) wizardPrompt.findViewById(R.id.closeWizard);
        // A resource id of -1 hides the button, as GALLERY does for next, leaving only the finish
        // button. Both click listeners are still attached below.
        if (leftIdResource > -1) {
            String closeText = getString(leftIdResource);
            closeButton.setText(closeText);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        Button nextButton = (Button) wizardPrompt.findViewById(R.id.btnNextStep);
        if (rightIdResource > -1) {
            String nextText = getString(rightIdResource);
            nextButton.setText(nextText);
        } else {
            nextButton.setVisibility(View.GONE);
        }

        wizardPrompt.findViewById(R.id.btnNextStep).setOnClickListener(b -> onWizardNextClicked(next, b));
        wizardPrompt.findViewById(R.id.closeWizard).setOnClickListener(b -> onWizardCloseClicked(b));

        wizardPrompt.show();
    }

    public void showWizardPrompt(View view, int stringResId, int gravityTop, WizardStep next) {
        // Every middle step uses the standard close and next labels.
        showWizard(view, stringResId, R.string.welcome_wizard_dialog_button_close, R.string.welcome_wizard_dialog_button_next, gravityTop, next);
    }

    public final SimpleTooltip createWizard(final View view, int textResId, int gravityTop) {
        // The highlight drawable set here is removed again by onWizardDismissed through the
        // callback registered on R.
        view.setBackground(getResources().getDrawable(R.drawable.wizard_selector));

        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
        builder.anchorView(view);
        builder.text(getText(textResId));
        builder.gravity(gravityTop);
        builder.dismissOnOutsideTouch(false);
        builder.dismissOnInsideTouch(false);
        builder.backgroundColor(getResources().getColor(R.color.wizard_background_layout));
        builder.modal(true);
        builder.animated(true);
        builder.animationDuration(3000L);
        builder.animationPadding(SimpleTooltipUtils.pxFromDp(10.0f));
        builder.contentView(R.layout.wizard_welcome_layout, R.id.tvWelcomeWizard);
        builder.focusable(true);
        builder.onDismissListener(p -> onWizardDismissed(view, p));
        // The built prompt is both stored in wizardPrompt and returned.
        return wizardPrompt = builder.build();
    }

    public void startUpdateFlow(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        // Mode and request code come from the same check. For example, with notifications active
        // this is FLEXIBLE with 2011; otherwise it is IMMEDIATE with 2012, which onActivityResult
        // treats as mandatory.
        int mode = getViewModel().isNotificationsActive() ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
        int resultCode= getViewModel().isNotificationsActive() ? REQUEST_CODE_APP_UPDATE_OPTIONAL : REQUEST_CODE_APP_UPDATE_REQUIRED;

        Log.e("TEST","UpdateType: "+mode+" RequestCode: "+resultCode);

        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, mode, this, resultCode);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    public void requestMinimumSpace(long minimum) {
        // The minimum in megabytes goes to the presenter's checkForUpdates unchanged.
        getViewModel().checkForUpdates(minimum);
    }

    /** Opens the folder picker of a copy or move from the file-actions sheet. */
    public void openSelectFolder(Intent target) {
        startActivityForResult(target, REQUEST_CODE_SELECT_FOLDER);
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !actionBar.isShowing()) {
            actionBar.show();
        }
    }

    /** Hides the bottom bar until the next destination shows it again. */
    public void hideBottomNav() {
        navView.setVisibility(View.GONE);
    }

    public final long parseLinkFileId(SelbeLorLink linkData) {
        // Text after the first "id=" is parsed as the id. For example, "…/open?id=42" splits into
        // "…/open?" and "42", giving 42; a link without "id=" yields one piece and the result
        // stays 0.
        String[] srt = linkData.getUri().toString().split("id=");
        long fileId = 0;
        if (srt != null && srt.length > 1)
            fileId = Long.parseLong(srt[1].split("&")[0]);
        return fileId;
    }

    @Override
    public void showReadOnlyDialog(String plan, boolean isB2B) {
        TextView tvReadOnly = findViewById(R.id.tvReadOnly);

        String text = getString(R.string.read_only_alert, plan);
        // For business accounts the plan-formatted text is replaced by a fixed message.
        text = isB2B ? getString(R.string.read_only_alert_claro_negocio) : text;
        tvReadOnly.setText(text);
        lyReadOnlyAlert.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActiveSubscription() {
        lyReadOnlyAlert.setVisibility(View.GONE);
    }

    @Override
    public void showSearchResults(OCFile remoteFile, SearchObject search) {
        Intent previewIntent = new Intent(this, CommonPreviewActivity.class);
        // The account, the search object and the file go under fixed string keys that the preview
        // activity reads.
        previewIntent.putExtra("com.brivivel.android.ui.activity.ACCOUNT", getViewModel().getAccount());
        previewIntent.putExtra("SEARCH_EVENT", search);
        previewIntent.putExtra("String OCFILE_SELECTED", remoteFile);
        startActivity(previewIntent);
    }

    @Override
    public void showReleaseInfo(ReleaseInfo releaseInfo, long versionCode) {
        // The dialog is shown only if the local copies take at least the megabytes passed in. For
        // example, 120 MB against 118 is shown, while 117 against 118 is skipped, as is any call
        // made while the dialog is visible.
        if (releaseInfo != null && releaseInfo.getReleaseTimestamp() / (1024 * 1024) >= versionCode) {
            if (releaseDialog != null && releaseDialog.isVisible()) {
                return;
            }
            releaseDialog = ReleaseDialog.newInstance(releaseInfo);
            releaseDialog.setOnCloseListener(new ReleaseDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    // Closing marks the release as seen and frees the field for the next dialog.
                    getViewModel().markReleaseInfoSeen();
                    releaseDialog = null;
                }
            });
            // "Liberar" frees the space, as in the More tab's dialog.
            releaseDialog.setListener(() -> getViewModel().clearFilesCache());
            releaseDialog.show(getSupportFragmentManager(), releaseDialog.getTag());
        }
    }

    public final void handleLackSpaceIntent(Intent intent) {
        if (intent != null && intent.hasExtra("LACK_SPACE")) {
            // Only the presence of LACK_SPACE triggers this. The minimum defaults to 20 MB when
            // the megabyte extra is absent; it is checked when auto-upload is on, otherwise the
            // welcome dialog is shown.
            long minimumMegabyte = intent.getLongExtra("MINIMUM_MEGABYTE_FIREBASE", 20);
            if (getViewModel().isAutoUploadEnabled()) {
                requestMinimumSpace(minimumMegabyte);
            } else {
                showWelcomeScreen();
            }
        }
    }

    public final void checkStoragePermission() {
        // Three outcomes: show a rationale snackbar whose action requests the permission, request
        // it directly, or, if it is already held, let the presenter continue with auto-upload
        // setup.
        if (PermissionHelper.needsStoragePermission(this)) {
            if (PermissionHelper.shouldShowStorageRationale(this)) {
                DialogUtils.showRationaleSnackbar(this, R.string.permission_storage_access, R.string.common_ok, this::onStoragePermissionClicked);
            } else {
                PermissionHelper.requestStoragePermissions(this);
            }
        } else { //Enable Sync
            getViewModel().checkAutoUploadSetup();
        }
    }

    @Override
    public void showRatingPrompt() {
        final ReviewManager manager = getReviewManager();

        // Review info arrives asynchronously; on success the review flow starts, and a failure is
        // only logged.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnSuccessListener((ReviewInfo reviewInfo) -> {
            launchInAppReview(manager, reviewInfo);
        });
        request.addOnFailureListener((exception) -> {
            Log.e(TAG, "Show InAppReview Fail", exception);
        });
    }

    @Override
    public void installModule(SplitInstallRequest request) {
        // Only the start of the install is logged here; later progress reaches
        // onScannerInstallState through the listener from onCreate.
        splitInstallManager.startInstall(request)
                .addOnFailureListener(exception -> Log.e(TAG, exception.getMessage()))
                .addOnSuccessListener((Integer result) -> Log.i(TAG, "Starting To Download"));
    }

    @Override
    public boolean isFeatureInstalled(String scannerModule) {
        // True only if the module name is in the set of modules already installed.
        return splitInstallManager.getInstalledModules().contains(scannerModule);
    }

    public void applyAutoUploadState(final boolean on) {
        // The presenter receives the requested on or off state.
        setBottomNavEnabled(false);
        getViewModel().setAutoUploadEnabled(on);
    }

    public void showWizardStep(WizardStep step) {
        // The step is recorded before anything is shown, so a rotation replays the step that was
        // requested even if its anchor was missing.
        wizardStep = step;

        switch (step) {
            case MENU:
                setBottomNavEnabled(false);
                // The first step anchors on the menu item's icon and uses skip and start labels
                // instead of close and next.
                showWizard(findViewById(R.id.menu).findViewById(R.id.navigation_bar_item_icon_view), R.string.welcome_wizard_dialog_more, R.string.welcome_wizard_dialog_button_skip, R.string.welcome_wizard_dialog_button_start, Gravity.TOP, WizardStep.SYNC);
                break;
            case SYNC:
                setBottomNavEnabled(true);
                showWizardPrompt(findViewById(R.id.ivHomeAutoUploadsIcon), R.string.welcome_wizard_dialog_sync, Gravity.BOTTOM, WizardStep.SHARE);
                break;
            case SHARE:
                setBottomNavEnabled(true);
                // In landscape the prompt sits beside the options button rather than below it.
                int gravity = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? Gravity.END : Gravity.BOTTOM;
                showWizardPrompt(findViewById(R.id.btnOptions), R.string.welcome_wizard_dialog_share, gravity, WizardStep.CREATE);
                break;
            case CREATE:
                setBottomNavEnabled(false);
                showWizardPrompt(findViewById(R.id.create).findViewById(R.id.navigation_bar_item_icon_view), R.string.welcome_wizard_dialog_create, Gravity.TOP, WizardStep.FAVORITE);
                break;
            case FAVORITE:
                setBottomNavEnabled(false);
                showWizardPrompt(findViewById(R.id.favorite).findViewById(R.id.navigation_bar_item_icon_view), R.string.welcome_wizard_dialog_favorite, Gravity.TOP, WizardStep.GALLERY);
                break;
            case GALLERY:
                setBottomNavEnabled(false);
                // The last step offers only a finish button and chains to CLOSE.
                showWizard(findViewById(R.id.gallery).findViewById(R.id.navigation_bar_item_icon_view), R.string.welcome_wizard_dialog_gallery, R.string.welcome_wizard_dialog_button_finish, -1, Gravity.TOP, WizardStep.CLOSE);
                break;
            default:
                setBottomNavEnabled(false);
                // CLOSE only calls M() on any existing prompt and chains nothing further.
                if (wizardPrompt != null) {
                    wizardPrompt.dismiss();
                }
                break;
        }
    }

    private void onStoragePermissionClicked(View view) {
        // The action on the rationale snackbar makes the same permission request that is used when
        // no rationale is needed.
        PermissionHelper.requestStoragePermissions(this);
    }


}
