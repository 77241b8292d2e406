/*
 * Gives typed access to a content area: an inner container, a nested empty-folder binding, a list
 * and a swipe-to-refresh container. Only bind is offered, so an instance comes from a view that is
 * already inflated, such as an include's root passed in by another binding. bind finds each child
 * in order, binds the empty state through EmptyFolderBinding.bind, and throws naming the first
 * missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

/**
 * Without an inflate method, this binding is built only by calling bind on an existing root.
 */
public final class HomeContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeContainer;

  /**
   * Nested binding built by EmptyFolderBinding.bind from the view found under emptyContent.
   */
  @NonNull
  public final EmptyFolderBinding emptyContent;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public HomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeContainer, @NonNull EmptyFolderBinding emptyContent,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.clHomeContainer = clHomeContainer;
    this.emptyContent = emptyContent;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clHomeContainer;
      ConstraintLayout clHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHomeContainer == null) {
        break missingId;
      }

      id = R.id.emptyContent;
      View emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }
      EmptyFolderBinding binding_emptyContent = EmptyFolderBinding.bind(emptyContent);

      // The list uses the platform id android.R.id.list rather than an app id. If it is missing,
      // the message names it in the android package, as android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The id swipe_containing_list maps to the field swipeRefresh.
      id = R.id.swipe_containing_list;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass, even when all children exist.
      return new HomeContentBinding((ConstraintLayout) rootView, clHomeContainer,
          binding_emptyContent, list, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
