/*
 * Fills the recent-files holder's view fields from its layout by id, and nulls them on unbind.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class RecentFilesViewHolder_ViewBinding implements Unbinder {
  public RecentFilesViewHolder target;

  /**
   * The lookups run in a different order from the field declarations. This has no effect, since
   * each lookup is independent, and any absent view throws with its field name.
   */
  public RecentFilesViewHolder_ViewBinding(RecentFilesViewHolder target, View source) {
    this.target = target;

    target.tvUploadsCounter = Utils.findRequiredViewAsType(source, R.id.tvHomeUploadsCounter, "field 'tvUploadsCounter'", TextView.class);
    target.ivAutoUploadsIcon = Utils.findRequiredViewAsType(source, R.id.ivHomeAutoUploadsIcon, "field 'ivAutoUploadsIcon'", ImageView.class);
    target.rvRecentFiles = Utils.findRequiredViewAsType(source, R.id.rvRecentFiles, "field 'rvRecentFiles'", RecyclerView.class);
    target.clAutoUpload = Utils.findRequiredView(source, R.id.clAutoUpload, "field 'clAutoUpload'");
  }

  @Override
  public void unbind() {
    RecentFilesViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This includes the RecyclerView, so the holder no longer references it after unbind.
    target.tvUploadsCounter = null;
    target.ivAutoUploadsIcon = null;
    target.rvRecentFiles = null;
    target.clAutoUpload = null;
  }
}
