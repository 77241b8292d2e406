/*
 * Connects ScanDocumentActivity's view fields to views in its window by id and sends taps on the
 * close icon and its word to closeScanner and on the apply label to applyCrop. A missing id or a
 * wrong view type fails while binding. unbind undoes both the fields and the listeners.
 */
package com.selbelor.android.scanner.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.scanner.R;
import com.selbelor.android.scanner.custom.PolygonView;

public class ScanDocumentActivity_ViewBinding implements Unbinder {
  private ScanDocumentActivity target;

  /**
   * These views are kept so that unbind can remove the click listeners it set.
   */
  private View ivToolbarCancelView;
  private View tvToolbarCloseView;
  private View tvToolbarApplyView;

  public ScanDocumentActivity_ViewBinding(ScanDocumentActivity target) {
    // Looks views up in the decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanDocumentActivity_ViewBinding(ScanDocumentActivity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.pvCropView = Utils.findRequiredViewAsType(source, R.id.pvCropView, "field 'pvCropView'", PolygonView.class);
    // Field names differ from view ids here and below: toolbar uses toolbarEditPhoto and
    // ivToolbarCancel uses ivToolbarClose.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarEditPhoto, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivToolbarClose, "field 'ivToolbarCancel' and method 'closeScanner'");
    target.ivToolbarCancel = Utils.castView(view, R.id.ivToolbarClose, "field 'ivToolbarCancel'", ImageView.class);
    ivToolbarCancelView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToolbarClose, "method 'closeScanner'");
    tvToolbarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToolbarApply, "field 'tvToolbarApply' and method 'applyCrop'");
    target.tvToolbarApply = Utils.castView(view, R.id.tvToolbarApply, "field 'tvToolbarApply'", TextView.class);
    tvToolbarApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyCrop();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanDocumentActivity target = this.target;
    // Clearing target first makes unbind a one-time call; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.pvCropView = null;
    target.toolbar = null;
    target.ivToolbarCancel = null;
    target.tvToolbarApply = null;
    target.tvToolbarTitle = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    ivToolbarCancelView.setOnClickListener(null);
    ivToolbarCancelView = null;
    tvToolbarCloseView.setOnClickListener(null);
    tvToolbarCloseView = null;
    tvToolbarApplyView.setOnClickListener(null);
    tvToolbarApplyView = null;
  }
}
