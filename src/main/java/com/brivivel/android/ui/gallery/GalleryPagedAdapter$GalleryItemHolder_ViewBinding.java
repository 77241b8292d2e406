/*
 * Connects each GalleryItemHolder field to its view in the item layout and detaches them again.
 * The constructor looks up every view by id under the given source and assigns it to the holder,
 * failing if a required view is absent or of the wrong type. Unbind clears those fields and the
 * stored holder, and can run only once.
 */
package com.brivivel.android.ui.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class GalleryPagedAdapter$GalleryItemHolder_ViewBinding implements Unbinder {
  public GalleryPagedAdapter.GalleryItemHolder target;

  public GalleryPagedAdapter$GalleryItemHolder_ViewBinding(
      GalleryPagedAdapter.GalleryItemHolder target, View source) {
    this.target = target;

    target.ivGalleryImage = Utils.findRequiredViewAsType(source, R.id.ivGalleryImage, "field 'ivGalleryImage'", ImageView.class);
    target.ivSelectedItem = Utils.findRequiredViewAsType(source, R.id.ivGallerySelectedIcon, "field 'ivSelectedItem'", ImageView.class);
    target.clGalleryItem = Utils.findRequiredViewAsType(source, R.id.clGalleryItem, "field 'clGalleryItem'", ConstraintLayout.class);
    // This field is a plain View, so it is looked up without a type check.
    target.viewSelectedItemColorEffect = Utils.findRequiredView(source, R.id.viewSelectedItemColor, "field 'viewSelectedItemColorEffect'");
    target.ivBlackCircle = Utils.findRequiredViewAsType(source, R.id.ivGalleryBlackCircleVideo, "field 'ivBlackCircle'", ImageView.class);
    target.ivPlayVideo = Utils.findRequiredViewAsType(source, R.id.ivGalleryPlayVideo, "field 'ivPlayVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryPagedAdapter.GalleryItemHolder target = this.target;
    // A second unbind finds the holder already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGalleryImage = null;
    target.ivSelectedItem = null;
    target.clGalleryItem = null;
    target.viewSelectedItemColorEffect = null;
    target.ivBlackCircle = null;
    target.ivPlayVideo = null;
  }
}
