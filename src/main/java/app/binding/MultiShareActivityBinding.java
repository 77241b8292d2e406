/*
 * Binds the activity_multi_share layout to typed fields, including four included layouts that are
 * each wrapped in their own binding class. The one-argument inflate passes no parent and no
 * attaching to the three-argument form. That form inflates without attaching, adds the view to the
 * parent if asked, and calls bind. bind looks up every required child in a fixed order and builds
 * each nested binding as soon as its include is found, then calls the constructor. A missing view
 * ends the walk with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Meets the ViewBinding contract through getRoot, which returns the root ConstraintLayout.
 */
public final class MultiShareActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnShareWithApps;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clLink;

  @NonNull
  public final ConstraintLayout clShareEnablePassword;

  @NonNull
  public final ConstraintLayout clShareEnableValidity;

  @NonNull
  public final ConstraintLayout clShareFileName;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Cast to EditText in bind, so the view with this id must be an EditText or a subclass.
   */
  @NonNull
  public final EditText etShareLink;

  @NonNull
  public final ImageView imageView14;

  /**
   * Nested binding built by ShareButtonsBinding.bind from the include's root view.
   */
  @NonNull
  public final ShareButtonsBinding includeLinkShareSection;

  /**
   * Nested binding built by ShareSectionPasswordBinding.bind from its include's root view.
   */
  @NonNull
  public final ShareSectionPasswordBinding includePasswordShareSection;

  /**
   * Nested binding for the included toolbar, built by ShareToolbarBinding.bind from the include's
   * root view; the toolbar's views are reached through it.
   */
  @NonNull
  public final ShareToolbarBinding includeToolbarShare;

  @NonNull
  public final ImageView ivPreviewType;

  @NonNull
  public final ImageView ivShareCopyLink;

  /**
   * Nested binding over the include with id lyExpired; despite the field name, it holds a binding,
   * not a View.
   */
  @NonNull
  public final ShareSelectLinkValidityBinding lyExpired;

  /**
   * Typed as the androidx NestedScrollView, not the platform ScrollView, so the layout must
   * declare that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final SwitchMaterial swShareEnablePassword;

  @NonNull
  public final SwitchMaterial swShareEnableShareLink;

  @NonNull
  public final SwitchMaterial swShareEnableValidity;

  @NonNull
  public final TextView tvFileNameShare;

  /**
   * Stores all twenty-one arguments without checking; bind is the path that guarantees none is
   * null.
   */
  public MultiShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnShareWithApps, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clLink, @NonNull ConstraintLayout clShareEnablePassword,
      @NonNull ConstraintLayout clShareEnableValidity, @NonNull ConstraintLayout clShareFileName,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText etShareLink,
      @NonNull ImageView imageView14, @NonNull ShareButtonsBinding includeLinkShareSection,
      @NonNull ShareSectionPasswordBinding includePasswordShareSection,
      @NonNull ShareToolbarBinding includeToolbarShare, @NonNull ImageView ivPreviewType,
      @NonNull ImageView ivShareCopyLink, @NonNull ShareSelectLinkValidityBinding lyExpired,
      @NonNull NestedScrollView svContent, @NonNull SwitchMaterial swShareEnablePassword,
      @NonNull SwitchMaterial swShareEnableShareLink,
      @NonNull SwitchMaterial swShareEnableValidity, @NonNull TextView tvFileNameShare) {
    this.rootView = rootView;
    this.btnShareWithApps = btnShareWithApps;
    this.clContainer = clContainer;
    this.clLink = clLink;
    this.clShareEnablePassword = clShareEnablePassword;
    this.clShareEnableValidity = clShareEnableValidity;
    this.clShareFileName = clShareFileName;
    this.constraintLayout2 = constraintLayout2;
    this.etShareLink = etShareLink;
    this.imageView14 = imageView14;
    this.includeLinkShareSection = includeLinkShareSection;
    this.includePasswordShareSection = includePasswordShareSection;
    this.includeToolbarShare = includeToolbarShare;
    this.ivPreviewType = ivPreviewType;
    this.ivShareCopyLink = ivShareCopyLink;
    this.lyExpired = lyExpired;
    this.svContent = svContent;
    this.swShareEnablePassword = swShareEnablePassword;
    this.swShareEnableShareLink = swShareEnableShareLink;
    this.swShareEnableValidity = swShareEnableValidity;
    this.tvFileNameShare = tvFileNameShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static MultiShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind casts to
    // ConstraintLayout; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_multi_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the children in field order and stops at the first one missing. For example, if
   * etShareLink is found but imageView14 is not, id holds R.id.imageView14 when the block is left,
   * so that id is reported and no include is ever bound.
   */
  @NonNull
  public static MultiShareActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Labelled block whose only normal exit is the return; any break leads straight to the error
    // reporting after it.
    missingId: {
      id = R.id.btnShareWithApps;
      ImageView btnShareWithApps = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnShareWithApps == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clLink;
      ConstraintLayout clLink = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clLink == null) {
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

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.etShareLink;
      EditText etShareLink = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etShareLink == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.includeLinkShareSection;
      // Includes are fetched as a plain View with no cast, because the nested binding class takes
      // the include's root as a View.
      View includeLinkShareSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeLinkShareSection == null) {
        break missingId;
      }
      // The nested bind runs only once the include is known to exist, and before the lookups that
      // follow it.
      ShareButtonsBinding binding_includeLinkShareSection = ShareButtonsBinding.bind(includeLinkShareSection);

      id = R.id.includePasswordShareSection;
      View includePasswordShareSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includePasswordShareSection == null) {
        break missingId;
      }
      ShareSectionPasswordBinding binding_includePasswordShareSection = ShareSectionPasswordBinding.bind(includePasswordShareSection);

      id = R.id.includeToolbarShare;
      // The toolbar include follows the same pattern: find its root, and only then build its
      // nested binding.
      View includeToolbarShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarShare == null) {
        break missingId;
      }
      ShareToolbarBinding binding_includeToolbarShare = ShareToolbarBinding.bind(includeToolbarShare);

      id = R.id.ivPreviewType;
      ImageView ivPreviewType = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewType == null) {
        break missingId;
      }

      id = R.id.ivShareCopyLink;
      ImageView ivShareCopyLink = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivShareCopyLink == null) {
        break missingId;
      }

      id = R.id.lyExpired;
      View lyExpired = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lyExpired == null) {
        break missingId;
      }
      // Binds the lyExpired include right after it is found, like the other includes.
      ShareSelectLinkValidityBinding binding_lyExpired = ShareSelectLinkValidityBinding.bind(lyExpired);

      id = R.id.svContent;
      NestedScrollView svContent = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.swShareEnablePassword;
      SwitchMaterial swShareEnablePassword = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swShareEnablePassword == null) {
        break missingId;
      }

      id = R.id.swShareEnableShareLink;
      SwitchMaterial swShareEnableShareLink = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swShareEnableShareLink == null) {
        break missingId;
      }

      id = R.id.swShareEnableValidity;
      SwitchMaterial swShareEnableValidity = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swShareEnableValidity == null) {
        break missingId;
      }

      id = R.id.tvFileNameShare;
      TextView tvFileNameShare = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFileNameShare == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after every child lookup has succeeded.
      return new MultiShareActivityBinding((ConstraintLayout) rootView, btnShareWithApps, clContainer,
          clLink, clShareEnablePassword, clShareEnableValidity, clShareFileName, constraintLayout2,
          etShareLink, imageView14, binding_includeLinkShareSection, binding_includePasswordShareSection,
          binding_includeToolbarShare, ivPreviewType, ivShareCopyLink, binding_lyExpired, svContent,
          swShareEnablePassword, swShareEnableShareLink, swShareEnableValidity, tvFileNameShare);
    }
    // id is the value left by the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
