/*
 * Gives typed access to the views of a bottom sheet layout. inflate builds the view tree from
 * R.layout.bottom_sheet_external_nav and hands it to bind, which looks up each required child by
 * id, fails on the first one that is absent, and passes the results to the constructor. The
 * constructor only stores its arguments, so every public field refers to a view inside the tree
 * whose root is rootView, including a nested binding for the included commonButtons view. Callers
 * either inflate a new tree or bind one they already hold, and the final fields never change after
 * construction.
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

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetPrileNixBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Holds the binding built from the included view with id commonButtons, not the raw View, so
   * that view's own children are reached through this object.
   */
  @NonNull
  public final CommonOkCancelBinding commonButtons;

  @NonNull
  public final TextView expiredMessage;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LottieAnimationView loadingBar;

  @NonNull
  public final ConstraintLayout expiredLinkLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Filled from the child with id viewEN; it is typed as plain View, so bind does no cast and a
   * view of any class under that id is accepted.
   */
  @NonNull
  public final View prileNixView;

  /**
   * Stores each argument in the field of the same name with no null checks of its own; bind
   * supplies all seventeen views from one tree.
   */
  public BottomSheetPrileNixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull CommonOkCancelBinding commonButtons,
      @NonNull TextView expiredMessage, @NonNull FrameLayout fragmentContainer,
      @NonNull LottieAnimationView loadingBar, @NonNull ConstraintLayout expiredLinkLayout,
      @NonNull ConstraintLayout loadingLayout, @NonNull ConstraintLayout mainContainer,
      @NonNull ConstraintLayout passwordLayout, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextInputEditText passwordEdit, @NonNull TextInputLayout passwordInput,
      @NonNull TextView toolbarTitle, @NonNull TextView passwordText,
      @NonNull TextView passwordTitle, @NonNull View prileNixView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commonButtons = commonButtons;
    this.expiredMessage = expiredMessage;
    this.fragmentContainer = fragmentContainer;
    this.loadingBar = loadingBar;
    this.expiredLinkLayout = expiredLinkLayout;
    this.loadingLayout = loadingLayout;
    this.mainContainer = mainContainer;
    this.passwordLayout = passwordLayout;
    this.toolbarLayout = toolbarLayout;
    this.passwordEdit = passwordEdit;
    this.passwordInput = passwordInput;
    this.toolbarTitle = toolbarTitle;
    this.passwordText = passwordText;
    this.passwordTitle = passwordTitle;
    this.prileNixView = prileNixView;
  }

  /**
   * Returns the root passed to the constructor, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPrileNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag fixed to false still lets parent supply layout params for the
    // root, and it returns the inflated root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_external_nav, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPrileNixBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each step records the id before the lookup, so when a lookup returns null and the block is
      // left, id names exactly that child; with btnClose and viewEN both absent, only btnClose is
      // reported.
      id = R.id.btnClose;
      // The casts assume the layout declares each id with the matching class; a different class
      // fails here with ClassCastException, not with the missing-view message.
      ImageView closeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commonButtons;
      View commonButtons = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commonButtons == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, so any exception thrown by
      // CommonOkCancelBinding.bind propagates before expiredMessage or any later id is checked.
      CommonOkCancelBinding binding_commonButtons = CommonOkCancelBinding.bind(commonButtons);

      id = R.id.expiredMessage;
      TextView expiredMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expiredMessage == null) {
        break missingId;
      }

      id = R.id.flENFragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      LottieAnimationView loadingBar = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.lyExpiredLink;
      ConstraintLayout expiredLinkLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expiredLinkLayout == null) {
        break missingId;
      }

      id = R.id.lyLoading;
      ConstraintLayout loadingLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lyMainContainer;
      ConstraintLayout mainContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.lyPassword;
      ConstraintLayout passwordLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.lyToolBar;
      ConstraintLayout toolbarLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tietSectionPassword;
      TextInputEditText passwordEdit = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.tilSectionPassword;
      TextInputLayout passwordInput = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tvPrileNixToolbarText;
      TextView toolbarTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView passwordText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      TextView passwordTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.viewEN;
      View viewEN = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewEN == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; rootView itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new BottomSheetPrileNixBinding((ConstraintLayout) rootView, closeButton,
          binding_commonButtons, expiredMessage, fragmentContainer, loadingBar,
          expiredLinkLayout, loadingLayout, mainContainer, passwordLayout, toolbarLayout,
          passwordEdit, passwordInput, toolbarTitle, passwordText, passwordTitle, viewEN);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the thrown
    // NullPointerException names the child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
