/*
 * Copies the twelve bound view references of a BottomSortMenu from a source view and later clears
 * them. The constructor assigns each field from source using the layout id of the same name, in
 * declaration order. unbind releases them. The target is kept only between those two calls.
 */
package com.brivivel.android.ui.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class BottomSortMenu_ViewBinding implements Unbinder {
  public BottomSortMenu target;

  @UiThread
  public BottomSortMenu_ViewBinding(BottomSortMenu target, View source) {
    this.target = target;

    target.clSeeAsGridOrList = Utils.findRequiredViewAsType(source, R.id.clSeeAsGridOrList, "field 'clSeeAsGridOrList'", ConstraintLayout.class);
    target.ivSeeAsGridOrList = Utils.findRequiredViewAsType(source, R.id.ivSeeAsGridOrList, "field 'ivSeeAsGridOrList'", ImageView.class);
    target.tvSeeAsGridOrList = Utils.findRequiredViewAsType(source, R.id.tvSeeAsGridOrList, "field 'tvSeeAsGridOrList'", TextView.class);
    target.clSortByName = Utils.findRequiredViewAsType(source, R.id.clSortByName, "field 'clSortByName'", ConstraintLayout.class);
    target.ivSortByName = Utils.findRequiredViewAsType(source, R.id.ivSortByName, "field 'ivSortByName'", ImageView.class);
    target.tvSortByName = Utils.findRequiredViewAsType(source, R.id.tvSortByName, "field 'tvSortByName'", TextView.class);
    target.clSortByDate = Utils.findRequiredViewAsType(source, R.id.clSortByDate, "field 'clSortByDate'", ConstraintLayout.class);
    target.ivSortByDate = Utils.findRequiredViewAsType(source, R.id.ivSortByDate, "field 'ivSortByDate'", ImageView.class);
    target.tvSortByDate = Utils.findRequiredViewAsType(source, R.id.tvSortByDate, "field 'tvSortByDate'", TextView.class);
    target.clSortBySize = Utils.findRequiredViewAsType(source, R.id.clSortBySize, "field 'clSortBySize'", ConstraintLayout.class);
    target.ivSortBySize = Utils.findRequiredViewAsType(source, R.id.ivSortBySize, "field 'ivSortBySize'", ImageView.class);
    target.tvSortBySize = Utils.findRequiredViewAsType(source, R.id.tvSortBySize, "field 'tvSortBySize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSortMenu target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure while clearing still
    // leaves this binding marked as used.
    this.target = null;

    // Clearing every view field keeps the fragment from holding on to views after they are torn
    // down.
    target.clSeeAsGridOrList = null;
    target.ivSeeAsGridOrList = null;
    target.tvSeeAsGridOrList = null;
    target.clSortByName = null;
    target.ivSortByName = null;
    target.tvSortByName = null;
    target.clSortByDate = null;
    target.ivSortByDate = null;
    target.tvSortByDate = null;
    target.clSortBySize = null;
    target.ivSortBySize = null;
    target.tvSortBySize = null;
  }
}
