/*
 * Binds an already inflated trash-bin list, whose root is a ConstraintLayout, to an included
 * empty-list section, a RecyclerView and a SwipeRefreshLayout. bind checks the three IDs in order
 * and throws NullPointerException naming the first absent one. Each of the three views is exposed
 * under two field names that hold the same object.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class TrashBinListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as emptyListLayout; the constructor assigns one argument to both fields.
   */
  public final EmptyListBinding includeEmptyList;

  public final EmptyListBinding emptyListLayout;

  public final RecyclerView rvTrashBin;

  /**
   * Same object as rvTrashBin.
   */
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout srlTrashBin;

  /**
   * Same object as srlTrashBin.
   */
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Takes three views and stores each twice, so the seven fields hold only four distinct objects,
   * counting rootView.
   */
  public TrashBinListBinding(ConstraintLayout rootView, EmptyListBinding includeEmptyList,
      RecyclerView rvTrashBin, SwipeRefreshLayout srlTrashBin) {
    this.rootView = rootView;
    this.includeEmptyList = includeEmptyList;
    this.emptyListLayout = includeEmptyList;
    this.rvTrashBin = rvTrashBin;
    this.recyclerView = rvTrashBin;
    this.srlTrashBin = srlTrashBin;
    this.swipeRefresh = srlTrashBin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TrashBinListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includeEmptyList;
      View includeEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyList == null) {
        break missingId;
      }
      // Wraps the include in its own binding before the list and refresh views are checked.
      EmptyListBinding binding_includeEmptyList = EmptyListBinding.bind(includeEmptyList);

      id = R.id.rvTrashBin;
      RecyclerView rvTrashBin = ViewBindings.findChildViewById(rootView, id);
      if (rvTrashBin == null) {
        break missingId;
      }

      id = R.id.srlTrashBin;
      SwipeRefreshLayout srlTrashBin = ViewBindings.findChildViewById(rootView, id);
      if (srlTrashBin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TrashBinListBinding((ConstraintLayout) rootView, binding_includeEmptyList,
          rvTrashBin, srlTrashBin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
