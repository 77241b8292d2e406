/*
 * Fills the eight view fields of an UploadViewHolder from the upload row under source, each looked
 * up by its id, and keeps the holder in target so that unbind can clear them. unbind works only
 * once: it sets target to null first, so a second call finds null and throws IllegalStateException
 * instead of clearing the fields again.
 */
package com.brivivel.android.ui.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbelor.android.R;

import butterknife.internal.Utils;

public class UploadAdapter$UploadViewHolder_ViewBinding implements Unbinder {
  public UploadAdapter.UploadViewHolder target;

  public UploadAdapter$UploadViewHolder_ViewBinding(UploadAdapter.UploadViewHolder target, View source) {
    this.target = target;

    // view is the only field filled through Utils.findRequiredView, which takes no class argument, because it is
    // declared as a plain View rather than a widget subclass.
    target.view = Utils.findRequiredView(source, R.id.lyRoot, "field 'view'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.upload_name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.upload_file_size, "field 'size'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.upload_status, "field 'status'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.upload_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadAdapter.UploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.thumbnail = null;
    target.name = null;
    target.size = null;
    target.status = null;
    target.progressBar = null;
    target.btnCancel = null;
    target.btnRetry = null;
  }
}
