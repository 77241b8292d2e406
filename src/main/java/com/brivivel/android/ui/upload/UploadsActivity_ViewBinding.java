/*
 * Binds the activity's view fields to views found by id under a given root view, and clears those
 * fields again on unbind.
 */
package com.brivivel.android.ui.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

public class UploadsActivity_ViewBinding implements Unbinder {
  public UploadsActivity target;

  /**
   * Every lookup searches the same source view, and each label names its field for error messages.
   */
  public UploadsActivity_ViewBinding(UploadsActivity target, View source) {
    this.target = target;

    target.mImgActionBar = Utils.findOptionalViewAsType(source, R.id.imgActionBar, "field 'mImgActionBar'", ImageView.class);
    target.clIncludeAUC = Utils.findRequiredViewAsType(source, R.id.includeAUCUploads, "field 'clIncludeAUC'", ConstraintLayout.class);
    target.ivAUCIcon = Utils.findRequiredViewAsType(source, R.id.ivAUCIcon, "field 'ivAUCIcon'", ImageView.class);
    target.tvAUSubHeader = Utils.findRequiredViewAsType(source, R.id.tvAUSubHeader, "field 'tvAUSubHeader'", TextView.class);
    target.swAutomaticUploads = Utils.findRequiredViewAsType(source, R.id.swAutomaticUploads, "field 'swAutomaticUploads'", SwitchMaterial.class);
    target.tvAutoUploadsCounter = Utils.findRequiredViewAsType(source, R.id.tvUploadsAUCounter, "field 'tvAutoUploadsCounter'", TextView.class);
    target.ivUploadsAutoUploadsIcon = Utils.findRequiredViewAsType(source, R.id.ivUploadsAutoUploadsIcon, "field 'ivUploadsAutoUploadsIcon'", ImageView.class);
    target.tvUploadsAutoUploadsLabel = Utils.findRequiredViewAsType(source, R.id.tvUploadsAutoUploadsLabel, "field 'tvUploadsAutoUploadsLabel'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  /**
   * Allowed only once: a second call throws because target was already cleared. Nulling the fields
   * stops the activity from holding on to the views after unbinding.
   */
  @Override
  public void unbind() {
    UploadsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgActionBar = null;
    target.clIncludeAUC = null;
    target.ivAUCIcon = null;
    target.tvAUSubHeader = null;
    target.swAutomaticUploads = null;
    target.tvAutoUploadsCounter = null;
    target.ivUploadsAutoUploadsIcon = null;
    target.tvUploadsAutoUploadsLabel = null;
    target.viewPager = null;
    target.tabs = null;
  }
}
