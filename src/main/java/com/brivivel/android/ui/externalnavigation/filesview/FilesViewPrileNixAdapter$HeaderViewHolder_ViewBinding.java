/*
 * Wires HeaderViewHolder's three views by id from the inflated header layout into its fields, and
 * clears them again on unbind.
 */
package com.brivivel.android.ui.externalnavigation.filesview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class FilesViewPrileNixAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  public FilesViewPrileNixAdapter.HeaderViewHolder target;

  public FilesViewPrileNixAdapter$HeaderViewHolder_ViewBinding(
      FilesViewPrileNixAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is not in the layout, naming the
    // field in the message, so a layout missing a view fails when the holder is built.
    target.tvFilesHeader = Utils.findRequiredViewAsType(source, R.id.tvFilesHeader, "field \'tvFilesHeader\'", TextView.class);
    target.ivSelectAllType = Utils.findRequiredViewAsType(source, R.id.ivSelectAllType, "field \'ivSelectAllType\'", ImageView.class);
    target.clHeader = Utils.findRequiredView(source, R.id.clHeader, "field \'clHeader\'");
  }

  @Override
  public void unbind() {
    FilesViewPrileNixAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilesHeader = null;
    target.ivSelectAllType = null;
    target.clHeader = null;
  }
}
