/*
 * Binds the places screen: a list view, its swipe-to-refresh container, and an included
 * empty-state layout wrapped in its own binding. inflate builds the tree from the layout resource
 * and passes it to bind. bind checks three ids in order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class PlacesFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is named emptyRecent, but its view comes from the id emptyRecentInclude.
   */
  @NonNull
  public final EmptyContentBinding emptyRecent;

  @NonNull
  public final RecyclerView rvPlaces;

  @NonNull
  public final SwipeRefreshLayout srlRefreshPlaces;

  public PlacesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentBinding emptyRecent, @NonNull RecyclerView rvPlaces,
      @NonNull SwipeRefreshLayout srlRefreshPlaces) {
    this.rootView = rootView;
    this.emptyRecent = emptyRecent;
    this.rvPlaces = rvPlaces;
    this.srlRefreshPlaces = srlRefreshPlaces;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.places_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.emptyRecentInclude;
      View emptyRecent = ViewBindings.findChildViewById(rootView, R.id.emptyRecentInclude);
      if (emptyRecent == null) {
        break missingId;
      }
      // The empty-state include is wrapped as soon as it is found, before rvPlaces and
      // srlRefreshPlaces are checked.
      EmptyContentBinding binding_emptyRecent = EmptyContentBinding.bind(emptyRecent);

      id = R.id.rvPlaces;
      RecyclerView rvPlaces = ViewBindings.findChildViewById(rootView, R.id.rvPlaces);
      if (rvPlaces == null) {
        break missingId;
      }

      id = R.id.srlRefreshPlaces;
      SwipeRefreshLayout srlRefreshPlaces = ViewBindings.findChildViewById(rootView, R.id.srlRefreshPlaces);
      if (srlRefreshPlaces == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed.
      return new PlacesFragmentBinding((ConstraintLayout) rootView, binding_emptyRecent, rvPlaces,
          srlRefreshPlaces);
    }
    // The message names emptyRecentInclude, rvPlaces or srlRefreshPlaces, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
