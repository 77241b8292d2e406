/*
 * Gives typed access to the views of the more options list item: an icon, a name label, and close
 * and up arrow images inside a ConstraintLayout root. No inflate is offered. Callers inflate the
 * layout themselves and pass its root to bind, which takes the root as rootLayout and then looks
 * up the four children by id, throwing on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class MoreOptionsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root into this field, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeArrow;

  @NonNull
  public final ImageView ivMoreOptionsIcon;

  @NonNull
  public final TextView tvMoreOptionsItemName;

  @NonNull
  public final ImageView upArrow;

  public MoreOptionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView closeArrow,
      @NonNull ImageView ivMoreOptionsIcon, @NonNull TextView tvMoreOptionsItemName,
      @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.closeArrow = closeArrow;
    this.ivMoreOptionsIcon = ivMoreOptionsIcon;
    this.tvMoreOptionsItemName = tvMoreOptionsItemName;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOptionsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails with ClassCastException
      // before any child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // id is assigned before each lookup, so a break leaves it naming the missing view.
      id = R.id.close_arrow;
      ImageView closeArrow = ViewBindings.findChildViewById(rootView, id);
      if (closeArrow == null) {
        break missingId;
      }

      id = R.id.ivMoreOptionsIcon;
      ImageView ivMoreOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptionsIcon == null) {
        break missingId;
      }

      id = R.id.tvMoreOptionsItemName;
      TextView tvMoreOptionsItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOptionsItemName == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      return new MoreOptionsItemBinding((ConstraintLayout) rootView, rootLayout, closeArrow,
          ivMoreOptionsIcon, tvMoreOptionsItemName, upArrow);
    }
    // For example, a missing up arrow is reported with its up_arrow resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
