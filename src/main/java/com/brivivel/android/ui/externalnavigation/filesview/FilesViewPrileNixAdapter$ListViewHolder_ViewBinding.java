/*
 * Wires ListViewHolder's nine views by id from the inflated file item layout into its fields, and
 * clears them all again on unbind. The binding keeps the holder as its target only until unbind
 * runs.
 */
package com.brivivel.android.ui.externalnavigation.filesview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class FilesViewPrileNixAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; after that any further unbind call fails.
   */
  public FilesViewPrileNixAdapter.ListViewHolder target;

  public FilesViewPrileNixAdapter$ListViewHolder_ViewBinding(
      FilesViewPrileNixAdapter.ListViewHolder target, View source) {
    this.target = target;

    // rootLayout is looked up without a type check because it is used only as a plain View; every
    // other field is also checked against ImageView or TextView.
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field \'rootLayout\'");
    target.ivFileThumbnail = Utils.findRequiredViewAsType(source, R.id.ivFileThumbnail, "field \'ivFileThumbnail\'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field \'checkbox\'", ImageView.class);
    target.ivFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.ivFileFavorite, "field \'ivFavoriteIcon\'", ImageView.class);
    target.ivSyncedIcon = Utils.findRequiredViewAsType(source, R.id.ivFileSynced, "field \'ivSyncedIcon\'", ImageView.class);
    target.sharedIcon = Utils.findRequiredViewAsType(source, R.id.sharedIcon, "field \'sharedIcon\'", ImageView.class);
    target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field \'btnOptions\'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field \'fileName\'", TextView.class);
    target.tvFileLastModificationAndSize = Utils.findRequiredViewAsType(source, R.id.tvFileLastModificationAndSize, "field \'tvFileLastModificationAndSize\'", TextView.class);
  }

  @Override
  public void unbind() {
    FilesViewPrileNixAdapter.ListViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException; the first call copies the target locally
    // before clearing the field so that every view reference can still be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
