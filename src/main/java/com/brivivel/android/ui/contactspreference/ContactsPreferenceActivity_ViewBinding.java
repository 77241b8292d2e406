/*
 * Connects the activity's annotated view fields and click handlers to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view in source by id and assigns it to the
 * target, and gives the date button and the backup-now button debouncing click listeners that call
 * openCleanDate and backupContacts. The two listener-bearing views are kept in fields so unbind
 * can detach their listeners.
 */
package com.brivivel.android.ui.contactspreference;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class ContactsPreferenceActivity_ViewBinding implements Unbinder {

    public ContactsPreferenceActivity target;

    public View datePickerView;

    public View backupNowView;

    public ContactsPreferenceActivity_ViewBinding(final ContactsPreferenceActivity target, View source) {
        this.target = target;

        View view;
        target.backupSwitch = Utils.findRequiredViewAsType(source, R.id.contacts_automatic_backup, "field 'backupSwitch'", SwitchCompat.class);
        target.contactsRestoreHeader = Utils.findRequiredViewAsType(source, R.id.contacts_header_restore, "field 'contactsRestoreHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.contacts_datepicker, "field 'contactsDatePickerBtn' and method 'openCleanDate'");
        target.contactsDatePickerBtn = Utils.castView(view, R.id.contacts_datepicker, "field 'contactsDatePickerBtn'", AppCompatButton.class);
        // Kept so unbind can remove this listener later.
        datePickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openCleanDate();
            }
        });
        target.lastBackup = Utils.findRequiredViewAsType(source, R.id.contacts_last_backup_timestamp, "field 'lastBackup'", TextView.class);
        target.mImgActionBar = Utils.findOptionalViewAsType(source, R.id.imgActionBar, "field 'mImgActionBar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.contacts_backup_now, "method 'backupContacts'");
        backupNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backupContacts();
            }
        });
    }

    @Override
    public void unbind() {
        ContactsPreferenceActivity target = this.target;
        // A second unbind fails fast, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it no longer holds the layout; backupSwitchListener
        // and datePickerDialog are left untouched.
        target.backupSwitch = null;
        target.contactsRestoreHeader = null;
        target.contactsDatePickerBtn = null;
        target.lastBackup = null;
        target.mImgActionBar = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        datePickerView.setOnClickListener(null);
        datePickerView = null;
        backupNowView.setOnClickListener(null);
        backupNowView = null;
    }
}
