/*
 * Binds an AppBarLayout root that must hold an image, a progress bar and a toolbar. bind requires
 * all three children to be present before it succeeds. The resulting object exposes only the root
 * and the image view, so callers reach the other two views through the root if they need them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActionBarProgressBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final ImageView logo;

  public ActionBarProgressBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout actionBarLayout, @NonNull ImageView actionBarImage,
      @NonNull ProgressBar actionBarProgressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.logo = actionBarImage;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException first.
      AppBarLayout actionBarLayout = (AppBarLayout) rootView;

      id = R.id.imgActionBar;
      ImageView actionBarImage = rootView.findViewById(id);
      if (actionBarImage == null) {
        break missingId;
      }

      // The progress bar and the toolbar are both required. A layout lacking either one makes bind
      // throw, even though neither view is kept in a field.
      id = R.id.progressBar;
      ProgressBar actionBarProgressBar = rootView.findViewById(id);
      if (actionBarProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActionBarProgressBinding((AppBarLayout) rootView, actionBarLayout, actionBarImage,
          actionBarProgressBar, toolbar);
    }
    // If, for example, imgActionBar is present but progressBar is absent, id still holds
    // R.id.progressBar here, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
