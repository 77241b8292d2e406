/*
 * Binds the collapsing-header variant of the more-options screen. A CoordinatorLayout root holds
 * an app bar with a collapsing toolbar, title, avatar and user-name views, plus two includes bound
 * as StorageSummaryBinding and MoreOptionsBinding. bind runs twelve child lookups in a fixed order
 * and stops at the first absent ID, throwing with its resource name. coordinator is not looked up
 * at all; it is the root itself. Because every field is final and set once in the constructor, one
 * binding always describes one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

@SuppressWarnings("unused")
public final class MoreOptionsCollapsedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Same object as root; the constructor receives the root cast twice.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Nested binding over the include found at R.id.includeHeaderUserInfo.
   */
  @NonNull
  public final StorageSummaryBinding userInfoHeader;

  @NonNull
  public final MoreOptionsBinding moreOptions;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed only as View, so any view type at moreImageviewPlaceholder is accepted.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView editProfileText;

  @NonNull
  public final TextView userNameText;

  /**
   * A Space found by R.id.v_destination_profile_image.
   */
  @NonNull
  public final Space space;

  public MoreOptionsCollapsedBinding(@NonNull CoordinatorLayout root,
      @NonNull ConstraintLayout titleLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull StorageSummaryBinding userInfoHeader, @NonNull MoreOptionsBinding moreOptions,
      @NonNull AppCompatImageView avatar, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View placeholder,
      @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull TextView editProfileText,
      @NonNull TextView userNameText, @NonNull Space space) {
    this.root = root;
    this.titleLayout = titleLayout;
    this.coordinator = coordinator;
    this.userInfoHeader = userInfoHeader;
    this.moreOptions = moreOptions;
    this.avatar = avatar;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.placeholder = placeholder;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.editProfileText = editProfileText;
    this.userNameText = userNameText;
    this.space = space;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static MoreOptionsCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the attach decision below stays under the caller's control.
    View root = inflater.inflate(R.layout.more_options_collapsed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOptionsCollapsedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.clMoreTitle);
      if (titleLayout == null) {
        id = R.id.clMoreTitle;
        break missingId;
      }

      // Not a lookup: the root cast to CoordinatorLayout, so it cannot be missing. A root of
      // another type throws ClassCastException here, after clMoreTitle has already been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Include roots are found as plain Views and handed to the nested binding's bind, which
      // works from the included subtree.
      View includeHeaderUserInfo = ViewBindings.findChildViewById(rootView, R.id.includeHeaderUserInfo);
      if (includeHeaderUserInfo == null) {
        id = R.id.includeHeaderUserInfo;
        break missingId;
      }
      StorageSummaryBinding binding_userInfoHeader = StorageSummaryBinding.bind(includeHeaderUserInfo);

      View includeMoreOptionFragment = ViewBindings.findChildViewById(rootView, R.id.includeMoreOptionFragment);
      if (includeMoreOptionFragment == null) {
        id = R.id.includeMoreOptionFragment;
        break missingId;
      }
      MoreOptionsBinding binding_moreOptions = MoreOptionsBinding.bind(includeMoreOptionFragment);

      // The view at this ID must be an AppCompatImageView or a subclass, or the assignment throws
      // ClassCastException.
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, R.id.ivMoreOptionsUserPicture);
      if (avatar == null) {
        id = R.id.ivMoreOptionsUserPicture;
        break missingId;
      }

      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.moreAppbar);
      if (appBar == null) {
        id = R.id.moreAppbar;
        break missingId;
      }

      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.moreCollapsing);
      if (collapsingToolbar == null) {
        id = R.id.moreCollapsing;
        break missingId;
      }

      View placeholder = ViewBindings.findChildViewById(rootView, R.id.moreImageviewPlaceholder);
      if (placeholder == null) {
        id = R.id.moreImageviewPlaceholder;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.moreTextviewTitle);
      if (titleText == null) {
        id = R.id.moreTextviewTitle;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.moreToolbar);
      if (toolbar == null) {
        id = R.id.moreToolbar;
        break missingId;
      }

      TextView editProfileText = ViewBindings.findChildViewById(rootView, R.id.tvMoreOptionsEditProfile);
      if (editProfileText == null) {
        id = R.id.tvMoreOptionsEditProfile;
        break missingId;
      }

      TextView userNameText = ViewBindings.findChildViewById(rootView, R.id.tvMoreOptionsUserName);
      if (userNameText == null) {
        id = R.id.tvMoreOptionsUserName;
        break missingId;
      }

      // The last required child; once it is found, every field of the binding is non-null.
      Space space = ViewBindings.findChildViewById(rootView, R.id.v_destination_profile_image);
      if (space == null) {
        id = R.id.v_destination_profile_image;
        break missingId;
      }

      // rootView is cast again for root, so root and coordinator refer to the same view.
      return new MoreOptionsCollapsedBinding((CoordinatorLayout) rootView, titleLayout, coordinator,
          binding_userInfoHeader, binding_moreOptions, avatar, appBar, collapsingToolbar, placeholder,
          titleText, toolbar, editProfileText, userNameText, space);
    }
    // Only the first missing ID reaches this point. For example, a layout lacking both moreAppbar
    // and moreToolbar reports moreAppbar, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
