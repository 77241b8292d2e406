/*
 * Gives typed access to the views of the create_public_link_fragment layout, so callers need no
 * findViewById calls of their own. inflate builds the view tree without attaching it, adds it to
 * the parent if asked, and then calls bind. bind looks up each required child by id and wraps the
 * three included sections in their own binding classes. It passes everything to the constructor,
 * or stops at the first gap and throws a NullPointerException naming that id's resource, so a
 * returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Meets the ViewBinding contract by returning the layout's top-level ConstraintLayout from
 * getRoot.
 */
public final class CreatePublicLinkFragmentBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's top view, which bind casts to ConstraintLayout, so the layout root must be that
   * class or a subclass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPeopleAccess;

  @NonNull
  public final ConstraintLayout clShareEnablePassword;

  @NonNull
  public final ConstraintLayout clShareEnableValidity;

  @NonNull
  public final ConstraintLayout clShareFileName;

  @NonNull
  public final ConstraintLayout clSharePermissionsContainer;

  @NonNull
  public final ConstraintLayout clShareSvContainer;

  /**
   * Nested binding for the included link share section, built by ShareButtonsBinding.bind from the
   * include's root view; its children are reached through this object, not through fields here.
   */
  @NonNull
  public final ShareButtonsBinding includeLinkShareSection;

  /**
   * Nested binding for the included password section, built the same way from its include's root
   * view.
   */
  @NonNull
  public final ShareSectionPasswordBinding includePasswordShareSection;

  @NonNull
  public final ImageView ivPreviewType;

  @NonNull
  public final ImageView ivShareWithOtherApps;

  /**
   * Nested binding over the included view with id lyExpired; the field is named after that id and
   * holds a binding, not a View.
   */
  @NonNull
  public final ShareSelectLinkValidityBinding lyExpired;

  @NonNull
  public final RecyclerView rvAddPeopleAccess;

  @NonNull
  public final ScrollView svShare;

  @NonNull
  public final SwitchMaterial swShareEnablePassword;

  @NonNull
  public final SwitchMaterial swShareEnableValidity;

  @NonNull
  public final TextView tvAccentPermissions;

  @NonNull
  public final TextView tvAdvanceOption;

  @NonNull
  public final TextView tvFileNameShare;

  @NonNull
  public final TextView tvPeopleAccess;

  /**
   * Only stores its arguments and checks nothing, so the non-null fields depend on bind, which
   * rejects any missing view before it gets here.
   */
  public CreatePublicLinkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPeopleAccess,
      @NonNull ConstraintLayout clShareEnablePassword,
      @NonNull ConstraintLayout clShareEnableValidity,
      @NonNull ConstraintLayout clShareFileName,
      @NonNull ConstraintLayout clSharePermissionsContainer,
      @NonNull ConstraintLayout clShareSvContainer,
      @NonNull ShareButtonsBinding includeLinkShareSection,
      @NonNull ShareSectionPasswordBinding includePasswordShareSection,
      @NonNull ImageView ivPreviewType, @NonNull ImageView ivShareWithOtherApps,
      @NonNull ShareSelectLinkValidityBinding lyExpired, @NonNull RecyclerView rvAddPeopleAccess,
      @NonNull ScrollView svShare, @NonNull SwitchMaterial swShareEnablePassword,
      @NonNull SwitchMaterial swShareEnableValidity, @NonNull TextView tvAccentPermissions,
      @NonNull TextView tvAdvanceOption, @NonNull TextView tvFileNameShare,
      @NonNull TextView tvPeopleAccess) {
    this.rootView = rootView;
    this.clPeopleAccess = clPeopleAccess;
    this.clShareEnablePassword = clShareEnablePassword;
    this.clShareEnableValidity = clShareEnableValidity;
    this.clShareFileName = clShareFileName;
    this.clSharePermissionsContainer = clSharePermissionsContainer;
    this.clShareSvContainer = clShareSvContainer;
    this.includeLinkShareSection = includeLinkShareSection;
    this.includePasswordShareSection = includePasswordShareSection;
    this.ivPreviewType = ivPreviewType;
    this.ivShareWithOtherApps = ivShareWithOtherApps;
    this.lyExpired = lyExpired;
    this.rvAddPeopleAccess = rvAddPeopleAccess;
    this.svShare = svShare;
    this.swShareEnablePassword = swShareEnablePassword;
    this.swShareEnableValidity = swShareEnableValidity;
    this.tvAccentPermissions = tvAccentPermissions;
    this.tvAdvanceOption = tvAdvanceOption;
    this.tvFileNameShare = tvFileNameShare;
    this.tvPeopleAccess = tvPeopleAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, unchanged.
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent may be null and the returned root stays detached.
   */
  @NonNull
  public static CreatePublicLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own top view rather than the parent,
    // which bind needs for its ConstraintLayout cast. A parent, if given, still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.create_public_link_fragment, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating builds the same tree as inflating attached, and
      // root still refers to the new layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and gives up at the first failure. For example,
   * if clPeopleAccess is found but clShareEnablePassword is not, id still holds
   * R.id.clShareEnablePassword when the block is left, so the message names that resource and no
   * later lookup runs.
   */
  @NonNull
  public static CreatePublicLinkFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Labelled block: a break from any lookup skips the constructor call and falls through to the
    // error reporting after the block; the return at the end is its only normal exit.
    missingId: {
      id = R.id.clPeopleAccess;
      // Searches the views under rootView for the id. A view with the right id but the wrong class
      // fails the cast with a ClassCastException and never reaches the null check.
      ConstraintLayout clPeopleAccess = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clPeopleAccess == null) {
        break missingId;
      }

      id = R.id.clShareEnablePassword;
      ConstraintLayout clShareEnablePassword = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clShareEnablePassword == null) {
        break missingId;
      }

      id = R.id.clShareEnableValidity;
      ConstraintLayout clShareEnableValidity = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clShareEnableValidity == null) {
        break missingId;
      }

      id = R.id.clShareFileName;
      ConstraintLayout clShareFileName = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clShareFileName == null) {
        break missingId;
      }

      id = R.id.clSharePermissionsContainer;
      ConstraintLayout clSharePermissionsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clSharePermissionsContainer == null) {
        break missingId;
      }

      id = R.id.clShareSvContainer;
      ConstraintLayout clShareSvContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clShareSvContainer == null) {
        break missingId;
      }

      id = R.id.includeLinkShareSection;
      // Included layouts are fetched as a plain View with no cast, because the nested binding
      // class takes the include's root as a View.
      View includeLinkShareSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeLinkShareSection == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself is known to exist.
      ShareButtonsBinding binding_includeLinkShareSection = ShareButtonsBinding.bind(includeLinkShareSection);

      id = R.id.includePasswordShareSection;
      View includePasswordShareSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includePasswordShareSection == null) {
        break missingId;
      }
      ShareSectionPasswordBinding binding_includePasswordShareSection = ShareSectionPasswordBinding.bind(includePasswordShareSection);

      id = R.id.ivPreviewType;
      ImageView ivPreviewType = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewType == null) {
        break missingId;
      }

      id = R.id.ivShareWithOtherApps;
      ImageView ivShareWithOtherApps = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivShareWithOtherApps == null) {
        break missingId;
      }

      id = R.id.lyExpired;
      // Fetched as a plain View and wrapped like the other includes.
      View lyExpired = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lyExpired == null) {
        break missingId;
      }
      ShareSelectLinkValidityBinding binding_lyExpired = ShareSelectLinkValidityBinding.bind(lyExpired);

      id = R.id.rvAddPeopleAccess;
      RecyclerView rvAddPeopleAccess = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvAddPeopleAccess == null) {
        break missingId;
      }

      id = R.id.svShare;
      ScrollView svShare = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (svShare == null) {
        break missingId;
      }

      id = R.id.swShareEnablePassword;
      SwitchMaterial swShareEnablePassword = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swShareEnablePassword == null) {
        break missingId;
      }

      id = R.id.swShareEnableValidity;
      SwitchMaterial swShareEnableValidity = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swShareEnableValidity == null) {
        break missingId;
      }

      id = R.id.tvAccentPermissions;
      TextView tvAccentPermissions = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAccentPermissions == null) {
        break missingId;
      }

      id = R.id.tvAdvanceOption;
      TextView tvAdvanceOption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceOption == null) {
        break missingId;
      }

      id = R.id.tvFileNameShare;
      TextView tvFileNameShare = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFileNameShare == null) {
        break missingId;
      }

      id = R.id.tvPeopleAccess;
      TextView tvPeopleAccess = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleAccess == null) {
        break missingId;
      }

      // Every local is non-null at this point. rootView is cast here, after all lookups, so a root
      // of another type throws ClassCastException only once every child has been found.
      return new CreatePublicLinkFragmentBinding((ConstraintLayout) rootView, clPeopleAccess,
          clShareEnablePassword, clShareEnableValidity, clShareFileName, clSharePermissionsContainer,
          clShareSvContainer, binding_includeLinkShareSection, binding_includePasswordShareSection,
          ivPreviewType, ivShareWithOtherApps, binding_lyExpired, rvAddPeopleAccess, svShare,
          swShareEnablePassword, swShareEnableValidity, tvAccentPermissions, tvAdvanceOption,
          tvFileNameShare, tvPeopleAccess);
    }
    // Reached only through a break, so id is the first required view that was not found;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never need to null-check bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
