/*
 * Connects the activity's three view fields to views under the given root, and detaches them once
 * on unbind.
 */
package com.brivivel.android.ui.chooser;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class FileChooserActivity_ViewBinding implements Unbinder {
  public FileChooserActivity target;

  public FileChooserActivity_ViewBinding(FileChooserActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredView(source, R.id.lyEmpty, "field 'lyEmpty'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FileChooserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is cleared first, a second unbind throws instead of nulling the fields
    // again.
    this.target = null;

    target.recyclerView = null;
    target.lyEmpty = null;
    target.progressBar = null;
  }
}
