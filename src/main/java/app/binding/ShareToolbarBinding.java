/*
 * Binds an AppBarLayout root that must contain a Toolbar, and exposes both through final fields.
 * bind looks up the single required Toolbar and throws with its resource name if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ShareToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  public ShareToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout toolbarShare,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareToolbarBinding bind(@NonNull View rootView) {
    // This cast sits outside the labeled block, so a wrong root type throws ClassCastException
    // before the toolbar is looked up.
    AppBarLayout toolbarShare = (AppBarLayout) rootView;

    int id;
    missingId: {
      id = R.id.toolbarShare;
      // The Toolbar is found under the id toolbarShare, not toolbar. A view with that id that is
      // not a Toolbar fails with ClassCastException on this assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ShareToolbarBinding((AppBarLayout) rootView, toolbarShare, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
