/*
 * Binds a permissions dialog layout whose ConstraintLayout root holds two Button views, a
 * ConstraintLayout with id btnUpload, three ConstraintLayout containers, a ScrollView, two icons
 * and five text views. inflate builds the tree from R.layout.permissions_alert_dialog, and bind
 * looks up fourteen children in a fixed order, stopping at the first missing id and reporting it
 * by resource name. The one-argument inflate is a shortcut for a tree with no parent. The
 * constructor only copies the found views into final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

public final class PermissionsAlertDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button anotherButton;

  /**
   * Typed as ConstraintLayout, not Button, because bind looks up and casts the view under
   * btnUpload as a ConstraintLayout; a Button there would throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout uploadButton;

  @NonNull
  public final ConstraintLayout phonePermission;

  @NonNull
  public final ConstraintLayout permissionsContainer;

  @NonNull
  public final ConstraintLayout titlesContainer;

  @NonNull
  public final ImageView contactsIcon;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ScrollView permissionScroll;

  @NonNull
  public final TextView contactsTitle;

  @NonNull
  public final TextView permissionList;

  @NonNull
  public final TextView permissionSubtitle;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView phoneTitle;

  public PermissionsAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull Button anotherButton,
      @NonNull ConstraintLayout uploadButton, @NonNull ConstraintLayout phonePermission,
      @NonNull ConstraintLayout permissionsContainer, @NonNull ConstraintLayout titlesContainer,
      @NonNull ImageView contactsIcon, @NonNull ImageView phoneIcon,
      @NonNull ScrollView permissionScroll, @NonNull TextView contactsTitle,
      @NonNull TextView permissionList, @NonNull TextView permissionSubtitle,
      @NonNull TextView permissionTitle, @NonNull TextView phoneTitle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.anotherButton = anotherButton;
    this.uploadButton = uploadButton;
    this.phonePermission = phonePermission;
    this.permissionsContainer = permissionsContainer;
    this.titlesContainer = titlesContainer;
    this.contactsIcon = contactsIcon;
    this.phoneIcon = phoneIcon;
    this.permissionScroll = permissionScroll;
    this.contactsTitle = contactsTitle;
    this.permissionList = permissionList;
    this.permissionSubtitle = permissionSubtitle;
    this.permissionTitle = permissionTitle;
    this.phoneTitle = phoneTitle;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which bind takes from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and nothing is
   * attached; the caller places the returned root itself.
   */
  @NonNull
  public static PermissionsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false so inflate returns the new root rather than parent;
    // attachToParent is honoured by hand on the next lines.
    View root = inflater.inflate(R.layout.permissions_alert_dialog, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The lookups below run in this order; with both btnAccept and tvPhoneTitle absent, the
      // message names btnAccept.
      id = R.id.btnAccept;
      Button acceptButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btnAnother;
      Button anotherButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anotherButton == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      ConstraintLayout uploadButton = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.clPermissionPhone;
      ConstraintLayout phonePermission = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phonePermission == null) {
        break missingId;
      }

      id = R.id.clPermissionSvContainer;
      ConstraintLayout permissionsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionsContainer == null) {
        break missingId;
      }

      id = R.id.clPermissionTitlesContainer;
      ConstraintLayout titlesContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }

      id = R.id.ivContactsIcon;
      ImageView contactsIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactsIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoneIcon;
      ImageView phoneIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // Every cast assumes the declared class; a view of another class under any of these ids
      // throws ClassCastException instead of the missing-view NullPointerException.
      id = R.id.svPermission;
      ScrollView permissionScroll = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionScroll == null) {
        break missingId;
      }

      id = R.id.tvContactsTitle;
      TextView contactsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactsTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionList;
      TextView permissionList = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.tvPermissionSubTitle;
      TextView permissionSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView permissionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView phoneTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views; the root cast needs a
      // ConstraintLayout root.
      return new PermissionsAlertDialogBinding((ConstraintLayout) rootView, acceptButton,
          anotherButton, uploadButton, phonePermission, permissionsContainer, titlesContainer,
          contactsIcon, phoneIcon, permissionScroll, contactsTitle, permissionList,
          permissionSubtitle, permissionTitle, phoneTitle);
    }
    // id still holds the id of the lookup that returned null; getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
