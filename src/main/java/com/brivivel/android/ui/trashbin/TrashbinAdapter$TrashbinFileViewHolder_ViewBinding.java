/*
 * Connects a TrashbinFileViewHolder to its row views: the constructor fills each holder field with
 * the c.d or c.c result for that field's id under source, and unbind later sets the same fields
 * back to null. unbind works once per binding; it clears target first, so a second call finds null
 * and throws IllegalStateException.
 */
package com.brivivel.android.ui.trashbin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbelor.android.R;

import butterknife.internal.Utils;

public class TrashbinAdapter$TrashbinFileViewHolder_ViewBinding implements Unbinder {
  public TrashbinAdapter.TrashbinFileViewHolder target;

  public TrashbinAdapter$TrashbinFileViewHolder_ViewBinding(TrashbinAdapter.TrashbinFileViewHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.Filename, "field 'fileName'", TextView.class);
    target.fileDetail = Utils.findRequiredViewAsType(source, R.id.file_detail, "field 'fileDetail'", TextView.class);
    // Unlike the other fields, item is declared as a plain View and is filled through c.c, which
    // takes no class argument.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.customCheckbox = Utils.findRequiredViewAsType(source, R.id.custom_checkbox, "field 'customCheckbox'", ImageView.class);
    target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field 'btnOptions'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrashbinAdapter.TrashbinFileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.fileName = null;
    target.fileDetail = null;
    target.item = null;
    target.customCheckbox = null;
    target.btnOptions = null;
  }
}
