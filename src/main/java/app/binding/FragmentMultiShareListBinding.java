/*
 * Binds the multi-share list fragment layout: a ConstraintLayout root with an included empty-list
 * view, a RecyclerView of shares and a SwipeRefreshLayout. bind finds each child by id, turning
 * the included emptyMessage view into its own EmptyListBinding, and throws naming the first id
 * absent. inflate creates the layout unattached and forwards it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbelor.android.R;
import com.selbelor.android.R;

public final class FragmentMultiShareListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding over the included empty-list layout, built from the child found under
   * emptyMessage rather than held as a plain view.
   */
  @androidx.annotation.NonNull
  public final EmptyListBinding emptyMessage;

  @androidx.annotation.NonNull
  public final RecyclerView shareList;

  @androidx.annotation.NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentMultiShareListBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull EmptyListBinding emptyMessage,
      @androidx.annotation.NonNull RecyclerView shareList,
      @androidx.annotation.NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyMessage = emptyMessage;
    this.shareList = shareList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FragmentMultiShareListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_multi_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentMultiShareListBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.emptyMessage;
      // Looked up as a plain View because the included layout's own binding does the typed lookups
      // of its children.
      View emptyMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }
      // Runs before rvMultiShareList and srlShare are checked, so a missing view inside the
      // included layout throws from EmptyListBinding.bind first.
      EmptyListBinding binding_emptyMessage = EmptyListBinding.bind(emptyMessage);

      id = R.id.rvMultiShareList;
      RecyclerView shareList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.srlShare;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast comes last, after every child and the nested binding exist.
      return new FragmentMultiShareListBinding((ConstraintLayout) rootView, binding_emptyMessage,
          shareList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
