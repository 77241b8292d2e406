/*
 * Binds a screen layout whose root is a ConstraintLayout holding a FragmentContainerView and an
 * included toolbar. inflate builds the view tree from the layout resource and calls bind. bind
 * finds the fragment container, then finds the included view's root and hands its children to
 * ToolbarBinding.bind, storing the resulting nested binding. Either failure stops binding with an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadsConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ToolbarBinding includeToolbar;
  /**
   * toolbar is the same ToolbarBinding object as includeToolbar.
   */
  public final ToolbarBinding toolbar;

  public UploadsConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ToolbarBinding includeToolbar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.includeToolbar = includeToolbar;
    this.toolbar = includeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadsConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout parameters
    // from a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadsConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uploads_config, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadsConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // The include is found as a plain View by its own id; its children are resolved by
      // ToolbarBinding.bind, and anything that call throws propagates unchanged out of this
      // method.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      return new UploadsConfigBinding((ConstraintLayout) rootView, fragmentContainerView,
          binding_includeToolbar);
    }
    // Example: if fragmentContainerView is missing, includeToolbar is never checked and the
    // message names fragmentContainerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
