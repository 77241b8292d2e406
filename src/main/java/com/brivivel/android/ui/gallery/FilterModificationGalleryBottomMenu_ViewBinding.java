/*
 * Fills and clears the @BindView fields of FilterModificationGalleryBottomMenu: four sort rows,
 * each a container and its text label. The constructor looks every id up under source and writes
 * the view into the fragment's public field; setupDialog needs these before it highlights rows or
 * listens to them. unbind nulls the eight fields and drops the target, so it can run only once.
 */
package com.brivivel.android.ui.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class FilterModificationGalleryBottomMenu_ViewBinding implements Unbinder {

  public FilterModificationGalleryBottomMenu target;

  public FilterModificationGalleryBottomMenu_ViewBinding(FilterModificationGalleryBottomMenu target, View source) {
    this.target = target;

    // Each quoted string names the fragment field being filled; here every field name matches its
    // layout id.
    target.clFilterRecentDesc = Utils.findRequiredViewAsType(source, R.id.clFilterRecentDesc, "field 'clFilterRecentDesc'", ConstraintLayout.class);
    target.tvFilterRecentDesc = Utils.findRequiredViewAsType(source, R.id.tvFilterRecentDesc, "field 'tvFilterRecentDesc'", TextView.class);
    target.clFilterRecentAsc = Utils.findRequiredViewAsType(source, R.id.clFilterRecentAsc, "field 'clFilterRecentAsc'", ConstraintLayout.class);
    target.tvFilterRecentAsc = Utils.findRequiredViewAsType(source, R.id.tvFilterRecentAsc, "field 'tvFilterRecentAsc'", TextView.class);
    target.clFilterModDesc = Utils.findRequiredViewAsType(source, R.id.clFilterModDesc, "field 'clFilterModDesc'", ConstraintLayout.class);
    target.tvFilterModDesc = Utils.findRequiredViewAsType(source, R.id.tvFilterModDesc, "field 'tvFilterModDesc'", TextView.class);
    target.clFilterModAsc = Utils.findRequiredViewAsType(source, R.id.clFilterModAsc, "field 'clFilterModAsc'", ConstraintLayout.class);
    target.tvFilterModAsc = Utils.findRequiredViewAsType(source, R.id.tvFilterModAsc, "field 'tvFilterModAsc'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterModificationGalleryBottomMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw the exception above.
    this.target = null;

    target.clFilterRecentDesc = null;
    target.tvFilterRecentDesc = null;
    target.clFilterRecentAsc = null;
    target.tvFilterRecentAsc = null;
    target.clFilterModDesc = null;
    target.tvFilterModDesc = null;
    target.clFilterModAsc = null;
    target.tvFilterModAsc = null;
  }
}
