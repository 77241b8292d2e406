/*
 * Binds the fragment_activity_details layout, whose root is a FrameLayout holding an empty-list
 * include, a RecyclerView and a SwipeRefreshLayout. inflate creates the layout and calls bind.
 * bind finds the three ids in order, wraps the include in EmptyListBinding, and throws naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class ActivityDetailsBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public final EmptyListBinding emptyInclude;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout srlActivity;

  public ActivityDetailsBinding2(FrameLayout rootView, EmptyListBinding emptyInclude,
      RecyclerView recyclerView, SwipeRefreshLayout srlActivity) {
    this.rootView = rootView;
    this.emptyInclude = emptyInclude;
    this.recyclerView = recyclerView;
    this.srlActivity = srlActivity;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly. addView follows only when attachToParent is true, which
   * needs a non-null parent.
   */
  public static ActivityDetailsBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDetailsBinding2 bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyInclude;
      View emptyInclude = rootView.findViewById(id);
      if (emptyInclude == null) {
        break missingId;
      }
      // The include's root view is handed to the wrapper. The field keeps the wrapper, so the
      // include's inner views are reached through emptyInclude.
      EmptyListBinding binding_emptyInclude = EmptyListBinding.bind(emptyInclude);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlActivity;
      SwipeRefreshLayout srlActivity = rootView.findViewById(id);
      if (srlActivity == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout roots elsewhere in this package, the root here is cast to
      // FrameLayout. A root of any other class throws ClassCastException at this point.
      return new ActivityDetailsBinding2((FrameLayout) rootView, binding_emptyInclude, recyclerView,
          srlActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
