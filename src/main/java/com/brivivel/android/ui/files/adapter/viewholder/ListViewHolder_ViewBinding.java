/*
 * Fills the row holder's public view fields from the item layout by id, and clears them again on
 * unbind.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class ListViewHolder_ViewBinding implements Unbinder {
  public ListViewHolder target;

  /**
   * All nine views are required. An absent id, or a view that is not of the named class in a typed
   * lookup, throws with the field name in the message. The ivFileFavorite view goes to
   * ivFavoriteIcon and ivFileSynced goes to ivSyncedIcon, so these field names differ from their
   * ids.
   */
  public ListViewHolder_ViewBinding(ListViewHolder target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.ivFileThumbnail = Utils.findRequiredViewAsType(source, R.id.ivFileThumbnail, "field 'ivFileThumbnail'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.ivFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.ivFileFavorite, "field 'ivFavoriteIcon'", ImageView.class);
    target.ivSyncedIcon = Utils.findRequiredViewAsType(source, R.id.ivFileSynced, "field 'ivSyncedIcon'", ImageView.class);
    target.sharedIcon = Utils.findRequiredViewAsType(source, R.id.sharedIcon, "field 'sharedIcon'", ImageView.class);
    target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field 'btnOptions'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.tvFileLastModificationAndSize = Utils.findRequiredViewAsType(source, R.id.tvFileLastModificationAndSize, "field 'tvFileLastModificationAndSize'", TextView.class);
  }

  @Override
  public void unbind() {
    ListViewHolder target = this.target;
    // Setting target to null before clearing the fields makes the binding single-use; a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer keeps the row's views alive after
    // unbind.
    target.rootLayout = null;
    target.ivFileThumbnail = null;
    target.checkbox = null;
    target.ivFavoriteIcon = null;
    target.ivSyncedIcon = null;
    target.sharedIcon = null;
    target.btnOptions = null;
    target.fileName = null;
    target.tvFileLastModificationAndSize = null;
  }
}
