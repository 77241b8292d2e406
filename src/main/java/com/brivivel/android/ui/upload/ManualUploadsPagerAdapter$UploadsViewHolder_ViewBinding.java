/*
 * Fills an UploadsViewHolder's list, placeholder text and placeholder image fields from the
 * rvUploads, emptyContentUploads and emptyImageUploads views under source. unbind clears target
 * before nulling those fields, so each binding can be released only once and a repeated call
 * raises IllegalStateException.
 */
package com.brivivel.android.ui.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selbelor.android.R;

import butterknife.internal.Utils;

public class ManualUploadsPagerAdapter$UploadsViewHolder_ViewBinding implements Unbinder {
  public ManualUploadsPagerAdapter.UploadsViewHolder target;

  public ManualUploadsPagerAdapter$UploadsViewHolder_ViewBinding(ManualUploadsPagerAdapter.UploadsViewHolder target,
      View source) {
    this.target = target;

    // The same ids are read by the errors page binding, because both holders come from one layout.
    target.rvUploads = Utils.findRequiredViewAsType(source, R.id.rvUploads, "field 'rvUploads'", RecyclerView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.emptyContentUploads, "field 'emptyContent'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImageUploads, "field 'emptyImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManualUploadsPagerAdapter.UploadsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUploads = null;
    target.emptyContent = null;
    target.emptyImage = null;
  }
}
