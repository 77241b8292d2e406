/*
 * Fills a FileViewHolder's thumbnail, name and description fields from views in the row layout,
 * and releases them on unbind. A second unbind throws IllegalStateException because the first one
 * clears the target.
 */
package com.brivivel.android.ui.chooser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class FilesChooserAdapter$FileViewHolder_ViewBinding implements Unbinder {
  public FilesChooserAdapter.FileViewHolder target;

  public FilesChooserAdapter$FileViewHolder_ViewBinding(FilesChooserAdapter.FileViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names only describe a missing or wrongly typed view in the failure message.
    target.ivFileThumbnail = Utils.findRequiredViewAsType(source, R.id.ivFileThumbnail, "field 'ivFileThumbnail'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.tvFileLastModificationAndSize = Utils.findRequiredViewAsType(source, R.id.tvFileLastModificationAndSize, "field 'tvFileLastModificationAndSize'", TextView.class);
  }

  @Override
  public void unbind() {
    FilesChooserAdapter.FileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFileThumbnail = null;
    target.fileName = null;
    target.tvFileLastModificationAndSize = null;
  }
}
