/*
 * Lists the contacts from a backup file and lets the user pick some and restore them into a chosen
 * contacts account. onCreate gives the ContactListPresenterContract view model the backup folder
 * path and an optional file, then asks it to load. The view model answers through showContacts,
 * showContent, showError and setLastUpdated. A restore first needs WRITE_CONTACTS, then picks a
 * target account and hands the selected adapter positions to the view model. The selection and the
 * select-all state survive recreation through the saved-instance bundle, and ResultFlag events
 * show or hide the restore bar.
 */
package com.brivivel.android.ui.contactslist;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import ezvcard.VCard;

import app.media.BundleParams;
import app.di.component.ActivityInjector;
import contacts.ContactEntry;
import contacts.ContactListPresenterContract;
import contacts.ContactListView;
import contacts.ContactsAdapter;
import app.model2.ResultFlag;
import app.util2.ActionBarHelper;
import app.util2.DialogUtils;
import app.util2.PermissionHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactListActivity extends BaseActivity<ContactListPresenterContract> implements ContactListView {

    /*
     * Layout
     */

    public ContactsAdapter adapter;
  
    @BindView(R.id.imgActionBar)
    public ImageView mImgActionBar;

    @BindView(R.id.rvContactsList)
    public RecyclerView recyclerView;

    @BindView(R.id.llRestoreSelectedContainer)
    public LinearLayout restoreContactsContainer;

    @BindView(R.id.tvEmptyListDescription)
    public TextView emptyContentMessage;

    @BindView(R.id.tvEmptyListHeadline)
    public TextView emptyContentHeadline;

    @BindView(R.id.ivEmptyListIcon)
    public ImageView emptyContentIcon;

    @BindView(R.id.lottieEmptyListProgress)
    public View emptyContentProgressBar;

    @BindView(R.id.llEmptyListContainer)
    public LinearLayout emptyListContainer;

    /**
     * Mirrors the checked state of the select-all item; it is kept here because the menu gets
     * rebuilt, and it is saved under CHECKED_ALL.
     */
    public boolean checkedAll = false;

    // while set, the select-all item is hidden on the next menu pass
    public boolean firstMenuPass = true;

    @OnClick(R.id.btnRestoreSelected)
    public void restoreClick() {
        // Without the permission, a request starts instead and the restore continues from
        // onRequestPermissionsResult.
        if (checkWritePermission())
            restoreContacts();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setupViews();
        setupList(savedInstance);
        // The folder path is the string resource with a slash appended.
        getViewModel().setFilePath(getResources().getString(R.string.contacts_backup_folder) + "/");
        if (getIntent().hasExtra("com.brivivel.android.ui.activity.FILE")) {
            OCFile file = getIntent().getParcelableExtra("com.brivivel.android.ui.activity.FILE");
            getViewModel().setFile(file);
        }
        // Loading is requested last, after the adapter exists and the path and optional file are
        // set.
        getViewModel().loadContacts();
    }

    public final void setupViews() {
        setupToolbar();
        setActionBarTitle(getString(R.string.contactlist_title));
        if (getSupportActionBar() != null) {
            ActionBarHelper.configureActionBar(getSupportActionBar());
        }
    }

    public final void setupList(Bundle savedInstance) {
        adapter = new ContactsAdapter(getViewModel());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only a recreated activity restores its selection: for example, a saved CHECKED_ITEMS of
        // [2, 5] becomes the set {2, 5}, shows the restore bar and goes to the adapter with the
        // contacts the view model currently holds.
        if (savedInstance != null) {
            Set<Integer> selectedPositions = new HashSet<>();
            int[] selectedPositionsArray = savedInstance.getIntArray("CHECKED_ITEMS");
            checkedAll = savedInstance.getBoolean("CHECKED_ALL");

            if (selectedPositionsArray != null && selectedPositionsArray.length > 0) {
                for (int position : selectedPositionsArray) selectedPositions.add(position);
            }

            // Calls the event handler directly so the restore bar is visible when a non-empty
            // selection is restored.
            if (!selectedPositions.isEmpty()) onMessageEvent(new ResultFlag(true));
            adapter.setData(getViewModel().getContacts(), selectedPositions);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.contactlist_menu, menu);
        updateSelectAllItem(menu.findItem(R.id.action_select_all), checkedAll);
        return super.onCreateOptionsMenu(menu);
    }

    public final void updateSelectAllItem(MenuItem item, boolean checked) {
        // The first pass hides the item and clears the flag, so the next menu rebuild shows it;
        // showError sets the flag again to hide the item while the list is empty.
        if (firstMenuPass) {
            firstMenuPass = false;
            item.setVisible(false);
        } else {
            item.setChecked(checked);
            if (checked) {
                // When everything is checked the icon offers select-none; otherwise it offers
                // select-all.
                item.setIcon(R.drawable.ic_select_none);
            } else {
                item.setIcon(R.drawable.ic_select_all);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                // Toggles the item and stores the result in checkedAll so it survives menu
                // rebuilds and recreation, then refreshes the icon and applies the choice to every
                // row.
                item.setChecked(!item.isChecked());
                checkedAll = item.isChecked();
                updateSelectAllItem(item, item.isChecked());
                adapter.selectAll(item.isChecked());
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** The row clicks reach onMessageEvent through the event bus while the screen is started. */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate, so this title replaces the one that setupViews set.
        setupToolbar();
        setActionBarTitle(getString(R.string.actionbar_contacts_restore));
        // Storage access is only requested here; nothing in this class waits for the result.
        if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestStoragePermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // request code used by checkWritePermission
            case 4:
                // Only the WRITE_CONTACTS entry decides the outcome; READ_CONTACTS, requested with
                // it, is not checked. Empty result arrays, as after an interrupted request, do
                // nothing.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];

                    if (Manifest.permission.WRITE_CONTACTS.equalsIgnoreCase(permission)) {
                        int grantResult = grantResults[i];

                        // PERMISSION_GRANTED is 0 and a denial is negative, so 0 or more means
                        // granted.
                        if (grantResult >= PackageManager.PERMISSION_GRANTED) {
                            restoreContacts();
                            return;
                        } else {
                            onError(R.string.contactlist_no_permission);
                            return;
                        }
                    }
                }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in setupList.
        outState.putIntArray("CHECKED_ITEMS", adapter.getSelectedPositionsArray());
        outState.putBoolean("CHECKED_ALL", checkedAll);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate("BACKUP_TO_LIST", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        injector.injectContactListActivity(this);
        // Attaching this activity lets the view model call back into the ContactListView methods
        // below.
        getViewModel().onAttach(this);
    }

    public final void restoreContacts() {
        // Logs an analytics event before every restore attempt, including those that end in the
        // chooser dialog.
        getViewModel().logFirebaseEvent(
                new BundleParams("Top Men\u00fa", "App-Contactos", "Restaurar Ahora")
        );
        ArrayList<ContactEntry> accounts = getViewModel().
                getAccounts(getString(R.string.local_contacts));
        // Exactly one account imports at once; zero or several accounts open the chooser dialog,
        // which is empty when there are none.
        if (accounts.size() == 1) {
            scheduleImport(accounts.get(0));
        } else {
            showAccountChooser(accounts);
        }
    }

    public final boolean checkWritePermission() {
        if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_CONTACTS)) {
            // The runtime request is made only on API 23 and later; false is returned either way,
            // so restoreClick does not restore on this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS
                }, 4);
            }
            return false;
        }
        return true;
    }

    public final void showAccountChooser(final ArrayList<ContactEntry> accounts) {

        // Each row shows the ContactEntry's toString text.
        final ArrayAdapter<ContactEntry> accountAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                accounts);

        new AlertDialog.Builder(this)
                .setTitle(R.string.contactlist_account_chooser_title)
                .setAdapter(accountAdapter, (dialog, which) -> onAccountSelected(accounts, dialog, which))
                .show();
    }

    private void onAccountSelected(ArrayList<ContactEntry> accounts, DialogInterface dialog, int which) {
       // which is the tapped row's index into accounts, because the dialog's adapter is backed by
       // that same list.
       scheduleImport(accounts.get(which));
    }

    public final void scheduleImport(ContactEntry account) {
        // The selected adapter positions tell the view model which contacts to import into the
        // chosen account; the confirmation shows right after they are handed over, without waiting
        // for a result.
        getViewModel().importContacts(account, adapter.getSelectedPositionsArray());
        DialogUtils.showMessage(this, R.string.contacts_preferences_import_scheduled);
    }

    public void setActionBarTitle(String title) {
        String appName = getString(R.string.app_name);
        ActionBar actionBar;
        actionBar = getSupportActionBar();
        if (actionBar == null) return;
        // A null title, or one equal to the app name ignoring case, clears the text and shows the
        // logo image; any other title hides the image.
        if (title == null || title.equalsIgnoreCase(appName)) {
            actionBar.setTitle("");
            if (mImgActionBar != null) this.mImgActionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setTitle(title);
            actionBar.setDisplayShowTitleEnabled(true);
            if (mImgActionBar != null) this.mImgActionBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        // Acts only when the empty panel is showing, so repeated calls don't rebuild the menu;
        // clearing firstMenuPass makes the rebuilt menu show select-all.
        if (emptyListContainer.getVisibility() == View.VISIBLE) {
            emptyListContainer.setVisibility(View.GONE);
            firstMenuPass = false;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void showError() {
        // Acts only when the empty panel is hidden. It swaps the progress view for the
        // empty-backup texts and sets firstMenuPass so the rebuilt menu hides select-all.
        if (emptyListContainer.getVisibility() == View.GONE) {
            emptyListContainer.setVisibility(View.VISIBLE);
            emptyContentHeadline.setVisibility(View.VISIBLE);
            emptyContentMessage.setVisibility(View.VISIBLE);
            emptyContentProgressBar.setVisibility(View.GONE);
            emptyContentHeadline.setText(getString(R.string.contacts_backup_empty_header));
            emptyContentMessage.setText(getString(R.string.contacts_backup_empty_message));
            firstMenuPass = true;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void setLastUpdated(String date) {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar, the date is dropped.
        if (actionBar != null) {
            actionBar.setTitle(date);
        }
    }

    @Override
    public void showContacts(List<VCard> contacts) {
        // Null and empty lists are treated the same: the empty panel appears and the restore title
        // is set again.
        if (contacts == null || contacts.isEmpty()) {
            showError();
            setActionBarTitle(getString(R.string.actionbar_contacts_restore));
        } else {
            // Hides the empty panel directly rather than through showContent, so it works whatever
            // the panel's current state.
            emptyListContainer.setVisibility(View.GONE);
            emptyContentProgressBar.setVisibility(View.GONE);
            adapter.setData(contacts, null);
            firstMenuPass = false;
            invalidateOptionsMenu();
        }
    }

    public void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        if (progressBar != null) {
            // This is a local lookup; the null check covers layouts without a progressBar view.
            progressBar.setIndeterminateDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility; setupList also calls it
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResultFlag flag) {
        if (flag.enabled)
            restoreContactsContainer.setVisibility(View.VISIBLE);
        else
            restoreContactsContainer.setVisibility(View.GONE);
    }
}
