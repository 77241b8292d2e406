/*
 * Gives typed access to the share screen's layout: inflate builds the view tree from
 * R.layout.activity_share and hands it to bind, which verifies the required children and wraps
 * them. Only the root and the nested toolbar binding are kept; the fragment container view must
 * exist but is not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class ShareActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShareToolbarBinding includeToolbarShare;

  public ShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShareParent, @NonNull ShareToolbarBinding includeToolbarShare,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.includeToolbarShare = includeToolbarShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is never attached; the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent while attaching stays under this method's control; attachToParent true
    // requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActivityBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      ConstraintLayout clShareParent = (ConstraintLayout) rootView;

      id = R.id.includeToolbarShare;
      View includeToolbarShare = rootView.findViewById(id);
      if (includeToolbarShare == null) {
        break missingId;
      }
      // Any exception thrown inside ShareToolbarBinding.bind propagates unchanged, before
      // nav_host_fragment is checked.
      ShareToolbarBinding binding_includeToolbarShare = ShareToolbarBinding.bind(includeToolbarShare);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ShareActivityBinding((ConstraintLayout) rootView, clShareParent,
          binding_includeToolbarShare, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
