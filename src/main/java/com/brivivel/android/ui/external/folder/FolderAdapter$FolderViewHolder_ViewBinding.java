/*
 * Fills a FolderViewHolder's five view fields from a row view and clears them again. The
 * constructor does every lookup once. unbind may run only once, and afterwards all of the holder's
 * fields are null.
 */
package com.brivivel.android.ui.external.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class FolderAdapter$FolderViewHolder_ViewBinding implements Unbinder {
  public FolderAdapter.FolderViewHolder target;

  public FolderAdapter$FolderViewHolder_ViewBinding(FolderAdapter.FolderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView is passed a string naming the field, so its error can say which binding
    // failed when the id is missing.
    target.root = Utils.findRequiredView(source, R.id.lyRoot, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.Filename, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.fileLastMod = Utils.findRequiredViewAsType(source, R.id.last_mod, "field 'fileLastMod'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderAdapter.FolderViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.fileName = null;
    target.fileSize = null;
    target.fileLastMod = null;
  }
}
