/*
 * Binds ReceiveExternalFileActivity's list, folder name, scroll view and save view. Clicks on the
 * save, cancel and select-folder views are routed to save, cancel and showSelectFolder. The
 * clicked views are kept in fields so that unbind can detach their listeners as well as clear the
 * activity's fields.
 */
package com.brivivel.android.ui.external;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class ReceiveExternalFileActivity_ViewBinding implements Unbinder {
  public ReceiveExternalFileActivity target;

  /**
   * saveView, cancelView and selectFolderView are kept only so that unbind can remove the click
   * listeners set below.
   */
  public View saveView;

  public View cancelView;

  public View selectFolderView;

  public ReceiveExternalFileActivity_ViewBinding(final ReceiveExternalFileActivity target,
      View source) {
    this.target = target;

    target.rvExternalFiles = Utils.findRequiredViewAsType(source, R.id.rvExternalFile, "field 'rvExternalFiles'", RecyclerView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tvFolderName, "field 'tvFolderName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.svExternalFile, "field 'scrollView'", ScrollView.class);
    View view;
    // The save view is both an activity field and a click target, so one lookup serves both; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tvExternalFileSave, "field 'tvExternalFileSave' and method 'save'");
    target.tvExternalFileSave = view;
    saveView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run again,
    // so a quick double tap calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExternalFileCancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.clExternalFileSelectFolder, "method 'showSelectFolder'");
    selectFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSelectFolder();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveExternalFileActivity target = this.target;
    // Like the other bindings, unbind works once and throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExternalFiles = null;
    target.tvFolderName = null;
    target.scrollView = null;
    target.tvExternalFileSave = null;

    // Clearing the listeners stops clicks on views that outlive the binding from reaching the
    // activity.
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    selectFolderView.setOnClickListener(null);
    selectFolderView = null;
  }
}
