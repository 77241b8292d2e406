/*
 * Connects MainActivity's view fields to views looked up by ID in the given source view, and
 * routes taps on the read-only alert to readOnlyAlertClick. The action-bar image is optional,
 * while the other views are required and missing ones throw. unbind undoes all of this exactly
 * once.
 */
package com.brivivel.android.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Kept apart from target.lyReadOnlyAlert so that unbind can still remove the click listener
   * after the target reference has been cleared.
   */
  public View lyReadOnlyAlertView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no view with this ID, unlike
    // the required lookups below.
    target.mImgActionBar = Utils.findOptionalViewAsType(source, R.id.imgActionBar, "field 'mImgActionBar'", ImageView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.bnvMainActivityNavView, "field 'navView'", BottomNavigationView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lyReadOnlyAlert, "field 'lyReadOnlyAlert' and method 'readOnlyAlertClick'");
    target.lyReadOnlyAlert = view;
    lyReadOnlyAlertView = view;
    // The debouncing listener drops rapid repeat taps, so readOnlyAlertClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.readOnlyAlertClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgActionBar = null;
    target.navView = null;
    target.progressBar = null;
    target.lyReadOnlyAlert = null;

    lyReadOnlyAlertView.setOnClickListener(null);
    lyReadOnlyAlertView = null;
  }
}
