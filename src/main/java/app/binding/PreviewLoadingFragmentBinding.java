/*
 * Binds the preview_loading_fragment layout to a holder with a single required child, a Lottie
 * animation view. inflate loads the layout, and bind finds the view by id or throws a
 * NullPointerException naming lavClaroLoader. getRoot returns the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;

public final class PreviewLoadingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoader;

  public PreviewLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieLoader) {
    this.rootView = rootView;
    this.lottieLoader = lottieLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; when attaching, it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.preview_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLoadingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is only one lookup, so the failure message can only ever name lavClaroLoader.
    missingId: {
      id = R.id.lavClaroLoader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      // The root is cast only after the loader is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PreviewLoadingFragmentBinding((ConstraintLayout) rootView, lottieLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
