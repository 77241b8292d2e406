/*
 * Connects FolderSyncActivity's @BindView fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks each id up under source and writes the view straight
 * into the activity's public field. unbind nulls the same fields so the activity no longer refers
 * to those views. Each instance serves one activity once: after unbind it holds no target.
 */
package com.brivivel.android.ui.foldersync;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class FolderSyncActivity_ViewBinding implements Unbinder {

  public FolderSyncActivity target;

  public FolderSyncActivity_ViewBinding(FolderSyncActivity target, View source) {
    this.target = target;

    // Each quoted string names the activity field that the lookup fills.
    target.mImgActionBar = Utils.findOptionalViewAsType(source, R.id.imgActionBar, "field 'mImgActionBar'", ImageView.class);
    target.rvFolderSync = Utils.findRequiredViewAsType(source, R.id.rvFolderSync, "field 'rvFolderSync'", RecyclerView.class);
    target.llEmptyListContainer = Utils.findRequiredViewAsType(source, R.id.llEmptyListContainer, "field 'llEmptyListContainer'", LinearLayout.class);
    target.tvEmptyListMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyListDescription, "field 'tvEmptyListMessage'", TextView.class);
    target.tvEmptyListHeadline = Utils.findRequiredViewAsType(source, R.id.tvEmptyListHeadline, "field 'tvEmptyListHeadline'", TextView.class);
    target.ivEmptyListIcon = Utils.findRequiredViewAsType(source, R.id.ivEmptyListIcon, "field 'ivEmptyListIcon'", ImageView.class);
    // vEmptyListProgress is declared as a plain View, so this lookup passes no class to cast to.
    target.vEmptyListProgress = Utils.findRequiredView(source, R.id.lottieEmptyListProgress, "field 'vEmptyListProgress'");
    target.clSyncAll = Utils.findRequiredViewAsType(source, R.id.clSyncAll, "field 'clSyncAll'", ConstraintLayout.class);
    target.swSyncAll = Utils.findRequiredViewAsType(source, R.id.swSyncAll, "field 'swSyncAll'", SwitchMaterial.class);
  }

  @Override
  public void unbind() {
    FolderSyncActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so a repeated unbind fails at the check
    // above with IllegalStateException.
    this.target = null;

    target.mImgActionBar = null;
    target.rvFolderSync = null;
    target.llEmptyListContainer = null;
    target.tvEmptyListMessage = null;
    target.tvEmptyListHeadline = null;
    target.ivEmptyListIcon = null;
    target.vEmptyListProgress = null;
    target.clSyncAll = null;
    target.swSyncAll = null;
  }
}
