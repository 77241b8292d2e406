/*
 * Binds an already inflated contacts-restore screen, whose root is a RelativeLayout, to a restore
 * button, its LinearLayout container, a RecyclerView for contacts and an included empty-list
 * section. There is no inflate here, so callers pass an existing root to bind. bind checks the
 * four IDs in order and wraps the include with EmptyListBinding.bind. The first ID not found ends
 * binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class RestoreContactsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the root to this type.
   */
  public final RelativeLayout rootView;

  public final AppCompatButton btnRestoreSelected;

  /**
   * Holds a nested binding built from the view with ID empty_list, not that view itself.
   */
  public final EmptyListBinding emptyList;

  public final LinearLayout llRestoreSelectedContainer;

  public final RecyclerView rvContactsList;

  public RestoreContactsBinding(RelativeLayout rootView, AppCompatButton btnRestoreSelected,
      EmptyListBinding emptyList, LinearLayout llRestoreSelectedContainer,
      RecyclerView rvContactsList) {
    this.rootView = rootView;
    this.btnRestoreSelected = btnRestoreSelected;
    this.emptyList = emptyList;
    this.llRestoreSelectedContainer = llRestoreSelectedContainer;
    this.rvContactsList = rvContactsList;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RestoreContactsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnRestoreSelected;
      AppCompatButton btnRestoreSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreSelected == null) {
        break missingId;
      }

      id = R.id.empty_list;
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // Binds the include right after finding it, so that binding runs before the last two IDs are
      // checked.
      EmptyListBinding binding_emptyList = EmptyListBinding.bind(emptyList);

      id = R.id.llRestoreSelectedContainer;
      LinearLayout llRestoreSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRestoreSelectedContainer == null) {
        break missingId;
      }

      id = R.id.rvContactsList;
      RecyclerView rvContactsList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RestoreContactsBinding((RelativeLayout) rootView, btnRestoreSelected,
          binding_emptyList, llRestoreSelectedContainer, rvContactsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
