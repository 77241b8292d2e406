/*
 * Gives code typed access to the views of the contacts_preference layout, a ConstraintLayout with
 * a backup switch, two buttons, four text views and an included toolbar. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up every required child by ID in a
 * fixed order and stops at the first one it cannot find. If all are found it returns one immutable
 * holder of those views; otherwise it throws NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ContactsPreferenceBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind sets it from the same view it passes as root, so
   * both fields hold one object.
   */
  public final ConstraintLayout rootView;

  public final SwitchMaterial contactsAutomaticBackup;

  public final AppCompatButton contactsBackupNow;

  public final AppCompatButton contactsDatepicker;

  public final TextView contactsHeaderBackup;

  public final TextView contactsHeaderRestore;

  public final TextView contactsLastBackup;

  public final TextView contactsLastBackupTimestamp;

  /**
   * The same ConstraintLayout as rootView, not a separate child: bind casts the root view once for
   * each field.
   */
  public final ConstraintLayout root;

  /**
   * Holds a ToolbarBinding built from the view with ID includeToolbar, not that view itself; the
   * views inside the include are resolved by ToolbarBinding.bind, not by the checks here.
   */
  public final ToolbarBinding toolbar;

  public ContactsPreferenceBinding(ConstraintLayout rootView,
      SwitchMaterial contactsAutomaticBackup, AppCompatButton contactsBackupNow,
      AppCompatButton contactsDatepicker, TextView contactsHeaderBackup,
      TextView contactsHeaderRestore, TextView contactsLastBackup,
      TextView contactsLastBackupTimestamp, ConstraintLayout root, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contactsAutomaticBackup = contactsAutomaticBackup;
    this.contactsBackupNow = contactsBackupNow;
    this.contactsDatepicker = contactsDatepicker;
    this.contactsHeaderBackup = contactsHeaderBackup;
    this.contactsHeaderRestore = contactsHeaderRestore;
    this.contactsLastBackup = contactsLastBackup;
    this.contactsLastBackupTimestamp = contactsLastBackupTimestamp;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContactsPreferenceBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ContactsPreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false and attaches below by hand, while parent can still supply layout params for the
    // root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.contacts_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactsPreferenceBinding bind(View rootView) {
    // id is assigned before each lookup so that, after a break out of the labelled block, it still
    // holds the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.contacts_automatic_backup;
      SwitchMaterial contactsAutomaticBackup = ViewBindings.findChildViewById(rootView, id);
      if (contactsAutomaticBackup == null) {
        break missingId;
      }

      id = R.id.contacts_backup_now;
      AppCompatButton contactsBackupNow = ViewBindings.findChildViewById(rootView, id);
      if (contactsBackupNow == null) {
        break missingId;
      }

      id = R.id.contacts_datepicker;
      AppCompatButton contactsDatepicker = ViewBindings.findChildViewById(rootView, id);
      if (contactsDatepicker == null) {
        break missingId;
      }

      id = R.id.contacts_header_backup;
      TextView contactsHeaderBackup = ViewBindings.findChildViewById(rootView, id);
      if (contactsHeaderBackup == null) {
        break missingId;
      }

      id = R.id.contacts_header_restore;
      TextView contactsHeaderRestore = ViewBindings.findChildViewById(rootView, id);
      if (contactsHeaderRestore == null) {
        break missingId;
      }

      id = R.id.contacts_last_backup;
      TextView contactsLastBackup = ViewBindings.findChildViewById(rootView, id);
      if (contactsLastBackup == null) {
        break missingId;
      }

      id = R.id.contacts_last_backup_timestamp;
      TextView contactsLastBackupTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (contactsLastBackupTimestamp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this runs before the
      // toolbar lookup, so that failure comes before includeToolbar is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      return new ContactsPreferenceBinding((ConstraintLayout) rootView, contactsAutomaticBackup,
          contactsBackupNow, contactsDatepicker, contactsHeaderBackup, contactsHeaderRestore,
          contactsLastBackup, contactsLastBackupTimestamp, root, binding_includeToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name so
    // the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
