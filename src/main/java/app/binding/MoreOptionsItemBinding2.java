/*
 * Binds one options row whose ConstraintLayout root holds an icon and a name label. Only bind
 * exists, and it checks ivMoreOptionsIcon and then tvMoreOptionsItemName before building the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

public final class MoreOptionsItemBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemName;

  public MoreOptionsItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOptionsItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root of another class fails with
      // ClassCastException and never reaches the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivMoreOptionsIcon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvMoreOptionsItemName;
      TextView itemName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is cast a second time here; container already holds the same reference.
      return new MoreOptionsItemBinding2((ConstraintLayout) rootView, container, icon, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
