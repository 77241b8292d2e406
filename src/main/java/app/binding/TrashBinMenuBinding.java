/*
 * Gives typed access to the trash_bin_menu_layout, a LinearLayout holding two parallel entries,
 * remove and restore, each built from a header layout, a text and a thumbnail. The inflate
 * overloads create the tree and then call bind. bind checks all six IDs, with the remove entry
 * before the restore one for each kind of view. The first missing ID ends binding with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class TrashBinMenuBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Header container of the remove entry; headerRestore is its counterpart for restore.
   */
  public final LinearLayout headerRemove;

  public final LinearLayout headerRestore;

  public final TextView textViewRemove;

  public final TextView textViewRestore;

  /**
   * Image of the remove entry; thumbnailRestore is the restore counterpart.
   */
  public final ImageView thumbnailRemove;

  public final ImageView thumbnailRestore;

  public TrashBinMenuBinding(LinearLayout rootView, LinearLayout headerRemove,
      LinearLayout headerRestore, TextView textViewRemove, TextView textViewRestore,
      ImageView thumbnailRemove, ImageView thumbnailRestore) {
    this.rootView = rootView;
    this.headerRemove = headerRemove;
    this.headerRestore = headerRestore;
    this.textViewRemove = textViewRemove;
    this.textViewRestore = textViewRestore;
    this.thumbnailRemove = thumbnailRemove;
    this.thumbnailRestore = thumbnailRestore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TrashBinMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrashBinMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added to parent only if requested; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.trash_bin_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrashBinMenuBinding bind(View rootView) {
    int id;
    // The order is headers, texts, then thumbnails, so if several views are missing, the message
    // names the earliest in that order.
    missingId: {
      id = R.id.header_remove;
      LinearLayout headerRemove = ViewBindings.findChildViewById(rootView, id);
      if (headerRemove == null) {
        break missingId;
      }

      id = R.id.header_restore;
      LinearLayout headerRestore = ViewBindings.findChildViewById(rootView, id);
      if (headerRestore == null) {
        break missingId;
      }

      id = R.id.textView_remove;
      TextView textViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemove == null) {
        break missingId;
      }

      id = R.id.textView_restore;
      TextView textViewRestore = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestore == null) {
        break missingId;
      }

      id = R.id.thumbnail_remove;
      ImageView thumbnailRemove = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRemove == null) {
        break missingId;
      }

      id = R.id.thumbnail_restore;
      ImageView thumbnailRestore = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRestore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TrashBinMenuBinding((LinearLayout) rootView, headerRemove, headerRestore,
          textViewRemove, textViewRestore, thumbnailRemove, thumbnailRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
