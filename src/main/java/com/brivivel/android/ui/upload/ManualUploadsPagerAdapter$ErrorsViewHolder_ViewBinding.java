/*
 * Fills an ErrorsViewHolder's rvErrors, emptyContent and emptyImage fields from views under
 * source, using the same rvUploads and placeholder ids as the uploads page. unbind sets the fields
 * back to null. target is kept so unbind can reach the holder; after the first unbind it is null,
 * and a second call throws IllegalStateException.
 */
package com.brivivel.android.ui.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selbelor.android.R;

import butterknife.internal.Utils;

public class ManualUploadsPagerAdapter$ErrorsViewHolder_ViewBinding implements Unbinder {
  public ManualUploadsPagerAdapter.ErrorsViewHolder target;

  public ManualUploadsPagerAdapter$ErrorsViewHolder_ViewBinding(ManualUploadsPagerAdapter.ErrorsViewHolder target,
      View source) {
    this.target = target;

    target.rvErrors = Utils.findRequiredViewAsType(source, R.id.rvUploads, "field 'rvErrors'", RecyclerView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.emptyContentUploads, "field 'emptyContent'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImageUploads, "field 'emptyImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManualUploadsPagerAdapter.ErrorsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvErrors = null;
    target.emptyContent = null;
    target.emptyImage = null;
  }
}
