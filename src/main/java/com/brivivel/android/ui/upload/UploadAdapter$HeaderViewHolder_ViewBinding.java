/*
 * Assigns a HeaderViewHolder's title and btnCancel fields from views under source; the title id
 * comes from butterknife.R and the btnCancel id from the app's own R class. unbind throws
 * IllegalStateException whenever target is null and otherwise sets both fields to null.
 */
package com.brivivel.android.ui.upload;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class UploadAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public UploadAdapter.HeaderViewHolder target;

  public UploadAdapter$HeaderViewHolder_ViewBinding(UploadAdapter.HeaderViewHolder target, View source) {
    // the holder is stored so that unbind can clear its fields
    this.target = target;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, com.selbelor.android.R.id.btnCancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btnCancel = null;
  }
}
