/*
 * Inflates the advanced share options layout and binds its permission radio group and buttons, the
 * can-edit checkbox, the scroll view and three included sections (dialog buttons, password
 * section, expiry section) into one object. bind requires thirteen child views and stops at the
 * first absent one; clSharePermissionsContainer and loadingBar are only checked for
 * presence and not kept. The included sections are bound by delegating to their own bind methods,
 * so those run before this object is constructed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;

public final class AdvanceOptionsFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox cbShareCanEdit;

  /**
   * Holds the view bound from clContainer.
   */
  public final ConstraintLayout container;
  public final ConstraintLayout clLoading;

  public final DialogButtonsBinding includeCancelAddButtons;

  public final PasswordShareSectionBinding includePasswordSection;

  public final ExpiredLinkBinding lyExpired;

  /**
   * Always the same object as rootView, since bind passes the cast root for both constructor
   * arguments.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatRadioButton rbShareCanSee;

  public final AppCompatRadioButton rbShareCanUpload;

  public final AppCompatRadioButton rbShareCanUploadAndEdit;

  public final RadioGroup rgSharePermissions;

  public final ScrollView svContent;

  public AdvanceOptionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbShareCanEdit, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clLoading,
      @NonNull ConstraintLayout clSharePermissionsContainer,
      @NonNull DialogButtonsBinding includeCancelAddButtons,
      @NonNull PasswordShareSectionBinding includePasswordShareSection,
      @NonNull LottieAnimationView loadingBar, @NonNull ExpiredLinkBinding lyExpired,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatRadioButton rbShareCanSee,
      @NonNull AppCompatRadioButton rbShareCanUpload,
      @NonNull AppCompatRadioButton rbShareCanUploadAndEdit,
      @NonNull RadioGroup rgSharePermissions, @NonNull ScrollView svContent) {
    // Only thirteen of the fifteen arguments are stored; clSharePermissionsContainer
    // and loadingBar are accepted and dropped, so anyone calling this constructor directly must
    // still supply them.
    this.rootView = rootView;
    this.cbShareCanEdit = cbShareCanEdit;
    this.container = clContainer;
    this.clLoading = clLoading;
    this.includeCancelAddButtons = includeCancelAddButtons;
    this.includePasswordSection = includePasswordShareSection;
    this.lyExpired = lyExpired;
    this.rootLayout = rootLayout;
    this.rbShareCanSee = rbShareCanSee;
    this.rbShareCanUpload = rbShareCanUpload;
    this.rbShareCanUploadAndEdit = rbShareCanUploadAndEdit;
    this.rgSharePermissions = rgSharePermissions;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and only when asked.
    View root = inflater.inflate(R.layout.advance_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceOptionsFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in a fixed order and the first null leaves the block with id naming that view; a
    // layout lacking both loadingBar and svContent reports loadingBar, since it is checked first.
    missingId: {
      id = R.id.cbShareCanEdit;
      CheckBox cbShareCanEdit = rootView.findViewById(id);
      if (cbShareCanEdit == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clLoading;
      ConstraintLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.clSharePermissionsContainer;
      ConstraintLayout clSharePermissionsContainer = rootView.findViewById(id);
      if (clSharePermissionsContainer == null) {
        break missingId;
      }

      id = R.id.includeCancelAddButtons;
      View includeCancelAddButtons = rootView.findViewById(id);
      if (includeCancelAddButtons == null) {
        break missingId;
      }
      DialogButtonsBinding binding_includeCancelAddButtons = DialogButtonsBinding.bind(includeCancelAddButtons);

      id = R.id.includePasswordShareSection;
      View includePasswordShareSection = rootView.findViewById(id);
      if (includePasswordShareSection == null) {
        break missingId;
      }
      // PasswordShareSectionBinding.bind checks the section's own children and casts the include
      // root to ConstraintLayout, so a missing lock image or password field inside the include
      // throws from there with that view's name.
      PasswordShareSectionBinding binding_includePasswordShareSection = PasswordShareSectionBinding.bind(includePasswordShareSection);

      id = R.id.loadingBar;
      LottieAnimationView loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.lyExpired;
      View lyExpired = rootView.findViewById(id);
      if (lyExpired == null) {
        break missingId;
      }
      ExpiredLinkBinding binding_lyExpired = ExpiredLinkBinding.bind(lyExpired);

      // The root is cast only after the first eight lookups; if it is not a ConstraintLayout this
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rbShareCanSee;
      AppCompatRadioButton rbShareCanSee = rootView.findViewById(id);
      if (rbShareCanSee == null) {
        break missingId;
      }

      id = R.id.rbShareCanUpload;
      AppCompatRadioButton rbShareCanUpload = rootView.findViewById(id);
      if (rbShareCanUpload == null) {
        break missingId;
      }

      id = R.id.rbShareCanUploadAndEdit;
      AppCompatRadioButton rbShareCanUploadAndEdit = rootView.findViewById(id);
      if (rbShareCanUploadAndEdit == null) {
        break missingId;
      }

      id = R.id.rgSharePermissions;
      RadioGroup rgSharePermissions = rootView.findViewById(id);
      if (rgSharePermissions == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      // rootLayout is passed both as the root and as the separate rootLayout argument.
      return new AdvanceOptionsFragmentBinding(rootLayout, cbShareCanEdit,
          clContainer, clLoading, clSharePermissionsContainer, binding_includeCancelAddButtons,
          binding_includePasswordShareSection, loadingBar, binding_lyExpired, rootLayout,
          rbShareCanSee, rbShareCanUpload, rbShareCanUploadAndEdit, rgSharePermissions, svContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
