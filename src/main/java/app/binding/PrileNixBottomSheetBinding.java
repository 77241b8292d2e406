/*
 * Inflates the external navigation bottom sheet and binds the views that drive its states: a
 * loading layout, an expired-link layout, a password layout with its input field, the main
 * container with a fragment host frame, the close button and a nested dialog-buttons binding. bind
 * requires sixteen child views and stops at the first absent one. It stores nine of them plus the
 * root; the other seven, such as expiredMessage, lyToolBar and the password texts, only have to
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PrileNixBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Nested binding for the included button row, produced by DialogButtonsBinding.bind from the
   * view found under commonButtons.
   */
  @NonNull
  public final DialogButtonsBinding commonButtons;

  @NonNull
  public final FrameLayout flENFragmentContainer;

  @NonNull
  public final ConstraintLayout lyExpiredLink;

  @NonNull
  public final ConstraintLayout lyLoading;

  @NonNull
  public final ConstraintLayout lyMainContainer;

  @NonNull
  public final ConstraintLayout lyPassword;

  @NonNull
  public final TextInputEditText tietSectionPassword;

  @NonNull
  public final TextInputLayout tilSectionPassword;

  /**
   * The constructor takes every view bind verified, sixteen arguments in bind's lookup order after
   * the root, but assigns only ten fields; the seven views without fields are dropped here.
   */
  public PrileNixBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull DialogButtonsBinding commonButtons,
      @NonNull TextView expiredMessage, @NonNull FrameLayout flENFragmentContainer,
      @NonNull LottieAnimationView loadingBar, @NonNull ConstraintLayout lyExpiredLink,
      @NonNull ConstraintLayout lyLoading, @NonNull ConstraintLayout lyMainContainer,
      @NonNull ConstraintLayout lyPassword, @NonNull ConstraintLayout lyToolBar,
      @NonNull TextInputEditText tietSectionPassword, @NonNull TextInputLayout tilSectionPassword,
      @NonNull TextView tvPrileNixToolbarText, @NonNull TextView tvPassword,
      @NonNull TextView tvPasswordTitle, @NonNull View viewEN) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.commonButtons = commonButtons;
    this.flENFragmentContainer = flENFragmentContainer;
    this.lyExpiredLink = lyExpiredLink;
    this.lyLoading = lyLoading;
    this.lyMainContainer = lyMainContainer;
    this.lyPassword = lyPassword;
    this.tietSectionPassword = tietSectionPassword;
    this.tilSectionPassword = tilSectionPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrileNixBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists; passing the parent lets the inflater derive layout
    // params for the sheet root without attaching it, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_external_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrileNixBottomSheetBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The label and the String declared after the block share the name missingId without clashing,
    // since Java keeps statement labels and variables in separate namespaces.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.commonButtons;
      View commonButtons = rootView.findViewById(id);
      if (commonButtons == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, ahead of the check for
      // expiredMessage and later views, so a layout missing views in both places reports the
      // nested one.
      DialogButtonsBinding binding_commonButtons = DialogButtonsBinding.bind(commonButtons);

      id = R.id.expiredMessage;
      TextView expiredMessage = rootView.findViewById(id);
      if (expiredMessage == null) {
        break missingId;
      }

      id = R.id.flENFragmentContainer;
      FrameLayout flENFragmentContainer = rootView.findViewById(id);
      if (flENFragmentContainer == null) {
        break missingId;
      }

      // loadingBar must exist even though no field here keeps it, so a layout that drops it fails
      // at this check.
      id = R.id.loadingBar;
      LottieAnimationView loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.lyExpiredLink;
      ConstraintLayout lyExpiredLink = rootView.findViewById(id);
      if (lyExpiredLink == null) {
        break missingId;
      }

      id = R.id.lyLoading;
      ConstraintLayout lyLoading = rootView.findViewById(id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.lyMainContainer;
      ConstraintLayout lyMainContainer = rootView.findViewById(id);
      if (lyMainContainer == null) {
        break missingId;
      }

      id = R.id.lyPassword;
      ConstraintLayout lyPassword = rootView.findViewById(id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.lyToolBar;
      ConstraintLayout lyToolBar = rootView.findViewById(id);
      if (lyToolBar == null) {
        break missingId;
      }

      // Both password views are found by id anywhere under the root; the layout must contain each,
      // and findViewById binds the first match in the tree.
      id = R.id.tietSectionPassword;
      TextInputEditText tietSectionPassword = rootView.findViewById(id);
      if (tietSectionPassword == null) {
        break missingId;
      }

      id = R.id.tilSectionPassword;
      TextInputLayout tilSectionPassword = rootView.findViewById(id);
      if (tilSectionPassword == null) {
        break missingId;
      }

      id = R.id.tvPrileNixToolbarText;
      TextView tvPrileNixToolbarText = rootView.findViewById(id);
      if (tvPrileNixToolbarText == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      TextView tvPasswordTitle = rootView.findViewById(id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.viewEN;
      View viewEN = rootView.findViewById(id);
      if (viewEN == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException once every view is present.
      return new PrileNixBottomSheetBinding((ConstraintLayout) rootView, btnClose, binding_commonButtons, expiredMessage, flENFragmentContainer, loadingBar, lyExpiredLink, lyLoading, lyMainContainer, lyPassword, lyToolBar, tietSectionPassword, tilSectionPassword, tvPrileNixToolbarText, tvPassword, tvPasswordTitle, viewEN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
