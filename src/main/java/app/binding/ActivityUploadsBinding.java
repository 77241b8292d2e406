/*
 * Gives typed access to the views of R.layout.activity_uploads: an empty-state include, a toolbar
 * include, a TabLayout and a ViewPager2 under a ConstraintLayout root. inflate builds the tree and
 * delegates to bind. bind resolves each child by id in a fixed order and stores them in final
 * fields. The two includes are returned as nested bindings, while the tab strip and the pager are
 * plain views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.selbelor.android.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUploadsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyContentBinding emptyRecentInclude;

  @NonNull
  public final ToolbarBinding includeToolbarUploads;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  public ActivityUploadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentBinding emptyRecentInclude,
      @NonNull ToolbarBinding includeToolbarUploads, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.emptyRecentInclude = emptyRecentInclude;
    this.includeToolbarUploads = includeToolbarUploads;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, nothing is added to a container and the root gets no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so root is always the
    // layout's own root view. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_uploads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // The lookup order is emptyRecentInclude, includeToolbarUploads, tabs, viewpager. If tabs and
    // viewpager are both absent, the exception names tabs, because id still holds R.id.tabs when
    // the break runs.
    missingId: {
      id = R.id.emptyRecentInclude;
      View emptyRecentInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecentInclude == null) {
        break missingId;
      }
      EmptyContentBinding binding_emptyRecentInclude = EmptyContentBinding.bind(emptyRecentInclude);

      id = R.id.includeToolbarUploads;
      View includeToolbarUploads = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarUploads == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbarUploads = ToolbarBinding.bind(includeToolbarUploads);

      id = R.id.tabs;
      // findChildViewById is generic, so its result is assigned straight to TabLayout. A view of
      // another class under this id throws ClassCastException at this assignment.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a ConstraintLayout but has all four children
      // throws ClassCastException, not the absent-id exception.
      return new ActivityUploadsBinding((ConstraintLayout) rootView, binding_emptyRecentInclude,
          binding_includeToolbarUploads, tabs, viewpager);
    }
    // This runs only on the failure path. getResourceName gives the package:type/entry form of the
    // id that failed, which the message then ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
