/*
 * Connects SelectFolderActivity's fields and button clicks to the views inside a source view, and
 * undoes all of it in unbind. Each button's view is also stored in a field of its own, so unbind
 * can still remove its listener after the activity's fields are nulled. Every click goes through a
 * DebouncingOnClickListener that calls move, copy, pick or cancel on the activity.
 */
package com.brivivel.android.ui.external.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class SelectFolderActivity_ViewBinding implements Unbinder {
  public SelectFolderActivity target;

  public View btnMoveView;

  public View btnCopyView;

  public View btnPickView;

  public View btnCancelView;

  public SelectFolderActivity_ViewBinding(final SelectFolderActivity target, View source) {
    this.target = target;

    View view;
    target.mImgActionBar = Utils.findOptionalViewAsType(source, R.id.imgActionBar, "field 'mImgActionBar'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyHeadMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyHeadMessage, "field 'emptyHeadMessage'", TextView.class);
    // The description names both the field and the method, so an error for a missing btnMove
    // points to both bindings.
    view = Utils.findRequiredView(source, R.id.btnMove, "field 'btnMove' and method 'move'");
    target.btnMove = view;
    btnMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.move();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'copy'");
    target.btnCopy = view;
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPick, "field 'btnPick' and method 'pick'");
    target.btnPick = view;
    btnPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pick();
      }
    });
    // Cancel gets only a listener, because the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    SelectFolderActivity target = this.target;
    // target is cleared before anything else is nulled, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgActionBar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.emptyHeadMessage = null;
    target.btnMove = null;
    target.btnCopy = null;
    target.btnPick = null;

    // Listeners are removed through the stored view fields because the activity's button fields
    // were nulled above. Removing them stops later clicks from calling into the activity.
    btnMoveView.setOnClickListener(null);
    btnMoveView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnPickView.setOnClickListener(null);
    btnPickView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
