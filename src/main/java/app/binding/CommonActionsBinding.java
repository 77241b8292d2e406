/*
 * Binds an action row whose LinearLayout root holds four ImageViews found by the ids common_fav,
 * common_open, common_share and common_trash. The class offers no inflate method, so the row must
 * already exist as a view before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.selbelor.android.R;

public final class CommonActionsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView trashIcon;

  /**
   * Refers to the same object as rootView; bind casts the root once more and passes it as this
   * argument.
   */
  @NonNull
  public final LinearLayout root;

  public CommonActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView favIcon,
      @NonNull ImageView openIcon, @NonNull ImageView shareIcon, @NonNull ImageView trashIcon,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.favIcon = favIcon;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
    this.trashIcon = trashIcon;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // If several ids are missing, the first in this order (fav, open, share, trash) is the one
      // reported.
      id = R.id.common_fav;
      ImageView favIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.common_open;
      ImageView openIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.common_share;
      ImageView shareIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.common_trash;
      ImageView trashIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trashIcon == null) {
        break missingId;
      }

      // The root itself is reused for the root field; this cast throws ClassCastException if the
      // view is not a LinearLayout, before the constructor is reached.
      LinearLayout root = (LinearLayout) rootView;

      return new CommonActionsBinding((LinearLayout) rootView, favIcon, openIcon, shareIcon,
          trashIcon, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
