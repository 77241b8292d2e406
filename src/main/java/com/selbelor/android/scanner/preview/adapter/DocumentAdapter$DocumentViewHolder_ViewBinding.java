/*
 * Fills the three ImageView fields of a DocumentViewHolder from the row layout by id, failing at
 * once if an id is missing or holds another view type, and nulls them again on unbind.
 */
package com.selbelor.android.scanner.preview.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.scanner.R;

public class DocumentAdapter$DocumentViewHolder_ViewBinding implements Unbinder {
  private DocumentAdapter.DocumentViewHolder target;

  public DocumentAdapter$DocumentViewHolder_ViewBinding(DocumentAdapter.DocumentViewHolder target,
      View source) {
    this.target = target;

    target.ivDocument = Utils.findRequiredViewAsType(source, R.id.ivDocument, "field 'ivDocument'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    target.btnRotate = Utils.findRequiredViewAsType(source, R.id.btnRotate, "field 'btnRotate'", ImageView.class);
  }

  @Override
  public void unbind() {
    DocumentAdapter.DocumentViewHolder target = this.target;
    // target is cleared before the fields, so unbind works once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDocument = null;
    target.btnDelete = null;
    target.btnRotate = null;
  }
}
