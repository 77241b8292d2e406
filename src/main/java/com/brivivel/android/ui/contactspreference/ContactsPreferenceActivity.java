/*
 * Contacts backup settings screen that acts as the view of a BackupPresenter: it forwards switch,
 * backup-now and restore-date actions to the presenter and draws what the presenter sends back
 * through the BackupView callbacks. On creation it asks for the current status, and
 * showBackupStatus then fills the switch and last-backup text. The READ_CONTACTS permission gates
 * both enabling automatic backup and running a manual one, with request codes 2 and 3 recording
 * which action to finish once the system answers. Restoring asks the presenter for backup files,
 * shows the reported dates in a bounded date dialog, and sends the picked day back to be looked
 * up.
 */
package com.brivivel.android.ui.contactspreference;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.google.android.material.snackbar.Snackbar;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.contactslist.ContactListActivity;

import app.media.BundleParams;
import app.di.component.ActivityInjector;
import app.ui.backup.BackupPresenter;
import app.ui.backup.BackupView;
import app.ui.backup.model.BackupStatus;
import app.util2.AvatarUtils;
import app.util2.PermissionHelper;

import java.util.Vector;

public class ContactsPreferenceActivity extends BaseActivity<BackupPresenter> implements BackupView {

    /**
     * Kept in a field so the permission-denied branch can detach and reattach the same listener;
     * it stays null until showBackupStatus first runs.
     */
    public CompoundButton.OnCheckedChangeListener backupSwitchListener;
    @BindView(R.id.contacts_automatic_backup)
    public SwitchCompat backupSwitch;
    @BindView(R.id.contacts_header_restore)
    public TextView contactsRestoreHeader;
    @BindView(R.id.contacts_datepicker)
    public AppCompatButton contactsDatePickerBtn;
    @BindView(R.id.contacts_last_backup_timestamp)
    public TextView lastBackup;

    @BindView(R.id.imgActionBar)
    public ImageView mImgActionBar;

    /**
     * The most recently built restore dialog, or null before the first one; it is replaced on each
     * showBackupDates call and dismissed in onStop.
     */
    public DatePickerDialog datePickerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.contacts_preference;
    }

    @Override
    public void performDependencyInjection(ActivityInjector activityInjector) {
        activityInjector.injectContactsPreferenceActivity(this);
        // Registers this activity as the presenter's view right after injection, so presenter
        // callbacks such as showBackupStatus have a target.
        getViewModel().onAttach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        setActionBarTitle(getString(R.string.contactlist_title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.actionbar_contacts);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only starts the status load; the switch and last-backup views are filled when the
        // presenter answers through showBackupStatus.
        getViewModel().checkBackupStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records whether the restore dialog is open and, if it is, the selected day, month
        // (zero-based, as DatePicker reports it) and year.
        if (datePickerDialog != null) {
            outState.putBoolean("IS_CALENDAR_PICKER_OPEN", datePickerDialog.isShowing());
            if (datePickerDialog.isShowing()) {
                outState.putInt("CALENDAR_DAY", datePickerDialog.getDatePicker().getDayOfMonth());
                outState.putInt("CALENDAR_MONTH", datePickerDialog.getDatePicker().getMonth());
                outState.putInt("CALENDAR_YEAR", datePickerDialog.getDatePicker().getYear());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (datePickerDialog != null) {
            // The dialog is dropped when the activity stops so it does not outlive the visible
            // screen; the dates must be fetched again to reopen it.
            datePickerDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 comes from the backup switch: a grant applies the position the switch
        // shows, and a denial turns the switch back off.
        if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                // Only the READ_CONTACTS entry matters, and the loop stops at the first match.
                if (Manifest.permission.READ_CONTACTS.equalsIgnoreCase(permissions[i])) {
                    // grantResults holds 0 for granted and -1 for denied, so >= 0 means granted.
                    if (grantResults[i] >= 0) {
                        getViewModel().setBackupEnabled(backupSwitch.isChecked());
                    } else {
                        // reset the switch without firing its listener
                        backupSwitch.setOnCheckedChangeListener(null);
                        backupSwitch.setChecked(false);
                        backupSwitch.setOnCheckedChangeListener(backupSwitchListener);
                    }
                    break;
                }
            }
        } else if (requestCode == 3) {
            // Request code 3 covers the other confirmation path: only a grant schedules the backup
            // work, and a denial leaves everything unchanged.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_CONTACTS.equalsIgnoreCase(permissions[i])) {
                    if (grantResults[i] >= 0) {
                        getViewModel().scheduleBackupWork();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Runs from the rationale snackbar's OK action and reuses the request code chosen in
     * askConfirmation, so the answer reaches the matching branch.
     */
    private void requestContactsPermission(int requestCode, View view) {
        requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS }, requestCode);
    }

    public void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));

        ProgressBar mProgressBar = findViewById(R.id.progressBar);
        if (mProgressBar != null) {
            mProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setActionBarTitle(String title) {
        String appName = getString(R.string.app_name);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // A null title, or one equal to the app name ignoring case, shows the logo image with an
        // empty text title; any other title is shown as text and the logo is hidden.
        if (title == null || title.equalsIgnoreCase(appName)) {
            actionBar.setTitle("");
            if (mImgActionBar != null) {
                mImgActionBar.setVisibility(View.VISIBLE);
            }
        } else {
            actionBar.setTitle(title);
            actionBar.setDisplayShowTitleEnabled(true);

            if (mImgActionBar != null) {
                mImgActionBar.setVisibility(View.GONE);
            }
        }
    }

    private void onDatePicked(DatePickerDialog datePickerDialog, DialogInterface dialogInterface, int i) {
        // Reads the picker's current values directly, because the dialog was built with a null
        // date-set listener and its Done button routes here.
        setCleanDate(datePickerDialog.getDatePicker().getYear(),
                datePickerDialog.getDatePicker().getMonth(),
                datePickerDialog.getDatePicker().getDayOfMonth());
        datePickerDialog.dismiss();
    }

    @Override
    public void showBackupDates(Vector<OCFile> dates, int year, int month, int dayOfMonth) {
        // The dialog needs a non-empty list whose last entry is set, because
        // createDatePickerDialog bounds the picker by the first and last elements; otherwise only
        // a toast is shown.
        if (dates.size() > 0 && dates.lastElement() != null) {
            datePickerDialog = createDatePickerDialog(year, month, dayOfMonth, dates);
            datePickerDialog.show();
        } else {
            Toast.makeText(this, R.string.contacts_preferences_something_strange_happened, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBackupFolder(OCFile folder) {
        // Opens the contact list on the folder the presenter found and finishes this screen, so
        // back navigation from the list does not return here.
        Intent intent = new Intent(ContactsPreferenceActivity.this, ContactListActivity.class);
        intent.putExtra("com.brivivel.android.ui.activity.FILE", folder);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean askConfirmation(boolean checkedBoxPermissionRationale) {
        // 2 when called from the backup switch, 3 otherwise
        int requestCode = checkedBoxPermissionRationale
                ? 2 : 3;

        // Returns true only when the permission is already held; in every other case a request is
        // pending and the action is finished later in onRequestPermissionsResult.
        if (PermissionHelper.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            return true; // If we already have the permission return true elsewhere continue
        } else if (PermissionHelper.shouldShowPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            // When a rationale is due, the request waits until the user taps OK on a snackbar that
            // stays until dismissed.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.contacts_layout), R.string.contacts_read_permission, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.common_ok, v -> requestContactsPermission(requestCode, v));
            AvatarUtils.applySnackbarStyle(this, snackbar);
            snackbar.show();
            return false;
        } else {
            requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS }, requestCode);
            return false;
        }
    }

    @Override
    public void showBackupStatus(BackupStatus backupStatus) {
        // The checked state is set before the listener is attached, so showing the stored status
        // never triggers onBackupSwitchChanged.
        backupSwitch.setChecked(backupStatus.isEnabled());
        this.backupSwitchListener = (compoundButton, isChecked) -> onBackupSwitchChanged(compoundButton, isChecked);
        backupSwitch.setOnCheckedChangeListener(backupSwitchListener);

        Long backupTimestamp = backupStatus.getTimestamp();
        // A timestamp of -1 means no backup exists, so there is nothing to restore and the restore
        // header and date button are hidden.
        if (backupTimestamp.longValue() == -1L) {
            lastBackup.setText(R.string.contacts_preference_backup_never);
            contactsRestoreHeader.setVisibility(View.GONE);
            contactsDatePickerBtn.setVisibility(View.GONE);
        } else {
            lastBackup.setText(AvatarUtils.formatDateTime(this, backupTimestamp.longValue()));
            contactsRestoreHeader.setVisibility(View.VISIBLE);
            contactsDatePickerBtn.setVisibility(View.VISIBLE);
        }
    }

    private void onBackupSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Without the permission the switch keeps its new position while the request runs, and the
        // request-code-2 result then applies the switch position or flips it back. Turning the switch
        // off also requires the permission to be held.
        if (askConfirmation(true)) {
            if (isChecked) {
                getViewModel().setBackupEnabled(true);
            } else {
                getViewModel().setBackupEnabled(false);
            }
        }
    }

    @Override
    public void showBackupSuccess() {
        Snackbar.make(findViewById(R.id.contacts_layout), R.string.contacts_preferences_backup_scheduled, Snackbar.LENGTH_LONG).show();
    }

    @OnClick(R.id.contacts_backup_now)
    public void backupContacts() {
        // Nothing happens unless the presenter accepts the subscription; the analytics event is
        // logged only after confirmBackup is called.
        if (getViewModel().verifySubscription()) {
            getViewModel().confirmBackup();
            getViewModel().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Contactos", "Realizar la copia de seguridad ahora"));
        }
    }

    @OnClick(R.id.contacts_datepicker)
    public void openCleanDate() {
        // Only requests the backup file list; the dialog appears later through showBackupDates.
        getViewModel().loadBackupFiles();

    }

    public final void setCleanDate(int y, int m, int d) {
        // Hands the picked day, with a zero-based month, to the presenter to look up a backup on
        // that date.
        getViewModel().findBackupOnDate(y, m, d);
    }

    public final DatePickerDialog createDatePickerDialog(int year, int month, int dayOfMonth, Vector<OCFile> dates) {

        // With a null date-set listener, choosing a day alone does nothing; only the Done button
        // passes the date on.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, null, year, month, dayOfMonth);
        // The list is taken as newest first: the first element's modification time is the latest
        // selectable day and the last element's the earliest. For example, backups modified on the
        // 20th and the 5th of a month limit the picker to the 5th through the 20th.
        datePickerDialog.getDatePicker().setMaxDate(dates.firstElement().getModificationTimestamp());
        datePickerDialog.getDatePicker().setMinDate(dates.lastElement().getModificationTimestamp());
        // Not cancelable, so the dialog closes only through Done, Cancel or onStop.
        datePickerDialog.setCancelable(false);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.done), (dialogInterface, i)
                -> onDatePicked(datePickerDialog, dialogInterface, i));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_cancel),
                (dialogInterface, i) -> datePickerDialog.dismiss());
        return datePickerDialog;
    }
}
