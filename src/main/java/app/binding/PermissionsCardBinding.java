/*
 * Gives typed access to a permissions card view: a ConstraintLayout root with three buttons, four
 * nested ConstraintLayout containers, an error ImageView, four TextViews and one plain View. There
 * is no inflate here, so the caller supplies an inflated root to bind. bind resolves all thirteen
 * children in a fixed order, throws on the first id it cannot find, and otherwise hands them to
 * the constructor by position.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class PermissionsCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllowPerms;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final ConstraintLayout clCardBkpInfo;

  @NonNull
  public final ConstraintLayout clCardPerms;

  @NonNull
  public final ConstraintLayout cvButtons;

  @NonNull
  public final ConstraintLayout cvButtonsPerm;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle1Perm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePerm;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Parameter order must match the argument order of the call in bind. Neighbours often share a
   * type (three Buttons, four ConstraintLayouts, four TextViews), so a swap among them still
   * compiles but binds views to the wrong fields.
   */
  public PermissionsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAllowPerms, @NonNull Button btnEnable, @NonNull Button btnNotNow,
      @NonNull ConstraintLayout clCardBkpInfo, @NonNull ConstraintLayout clCardPerms,
      @NonNull ConstraintLayout cvButtons, @NonNull ConstraintLayout cvButtonsPerm,
      @NonNull ImageView ivErrorIcon, @NonNull TextView tvDescription,
      @NonNull TextView tvSubtitle1Perm, @NonNull TextView tvTitle, @NonNull TextView tvTitlePerm,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnAllowPerms = btnAllowPerms;
    this.btnEnable = btnEnable;
    this.btnNotNow = btnNotNow;
    this.clCardBkpInfo = clCardBkpInfo;
    this.clCardPerms = clCardPerms;
    this.cvButtons = cvButtons;
    this.cvButtonsPerm = cvButtonsPerm;
    this.ivErrorIcon = ivErrorIcon;
    this.tvDescription = tvDescription;
    this.tvSubtitle1Perm = tvSubtitle1Perm;
    this.tvTitle = tvTitle;
    this.tvTitlePerm = tvTitlePerm;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups below decides which id is reported when several children are
      // missing. With btnNotNow and tvTitle both absent, the message names btnNotNow, because the
      // block exits at its check and never reaches tvTitle.
      id = R.id.btnAllowPerms;
      Button btnAllowPerms = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPerms == null) {
        break missingId;
      }

      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.clCardBkpInfo;
      ConstraintLayout clCardBkpInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCardBkpInfo == null) {
        break missingId;
      }

      id = R.id.clCardPerms;
      ConstraintLayout clCardPerms = ViewBindings.findChildViewById(rootView, id);
      if (clCardPerms == null) {
        break missingId;
      }

      id = R.id.cvButtons;
      ConstraintLayout cvButtons = ViewBindings.findChildViewById(rootView, id);
      if (cvButtons == null) {
        break missingId;
      }

      id = R.id.cvButtonsPerm;
      ConstraintLayout cvButtonsPerm = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonsPerm == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1Perm;
      TextView tvSubtitle1Perm = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1Perm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitlePerm;
      TextView tvTitlePerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePerm == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as plain View, so a widget of any type carrying this id passes the lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PermissionsCardBinding((ConstraintLayout) rootView, btnAllowPerms, btnEnable,
          btnNotNow, clCardBkpInfo, clCardPerms, cvButtons, cvButtonsPerm, ivErrorIcon,
          tvDescription, tvSubtitle1Perm, tvTitle, tvTitlePerm, view);
    }
    // Converts the int id of the failing lookup into its resource name, so the error can be traced
    // back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
