/*
 * Binds the thumbnail, the name field and its TextInputLayout of an ExternalFilesViewHolder row by
 * id, and sets them back to null on unbind.
 */
package com.brivivel.android.ui.external;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ExternalFilesAdapter$ExternalFilesViewHolder_ViewBinding implements Unbinder {
  public ExternalFilesAdapter.ExternalFilesViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails with the quoted field name in its message
   * when the row layout lacks the id or holds a view of another type.
   */
  public ExternalFilesAdapter$ExternalFilesViewHolder_ViewBinding(
      ExternalFilesAdapter.ExternalFilesViewHolder target, View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.ivExternalFileItem, "field 'ivItemImage'", ImageView.class);
    target.etExternalFile = Utils.findRequiredViewAsType(source, R.id.etExternalFile, "field 'etExternalFile'", TextInputEditText.class);
    target.tilExternalFile = Utils.findRequiredViewAsType(source, R.id.tilExternalFile, "field 'tilExternalFile'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ExternalFilesAdapter.ExternalFilesViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.etExternalFile = null;
    target.tilExternalFile = null;
  }
}
