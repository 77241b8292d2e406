/*
 * Fills and clears the @BindView fields of FilterGalleryBottomMenu. The constructor looks up the
 * four filter rows under source, each with a container, an icon and a label, and stores them in
 * the fragment's public fields. setupDialog needs these before it highlights rows or adds click
 * listeners. unbind nulls all twelve fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.brivivel.android.ui.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class FilterGalleryBottomMenu_ViewBinding implements Unbinder {

  public FilterGalleryBottomMenu target;

  public FilterGalleryBottomMenu_ViewBinding(FilterGalleryBottomMenu target, View source) {
    this.target = target;

    // Each quoted string names the fragment field that the lookup fills.
    target.clFilterAll = Utils.findRequiredViewAsType(source, R.id.clFilterAll, "field 'clFilterAll'", ConstraintLayout.class);
    target.ivFilterAllIcon = Utils.findRequiredViewAsType(source, R.id.ivFilterAllIcon, "field 'ivFilterAllIcon'", ImageView.class);
    // Ids and field names do not always match. R.id.tvFilterAll fills tvFilterAllLabel, and the
    // photo ids say Photos where the fields say Photo.
    target.tvFilterAllLabel = Utils.findRequiredViewAsType(source, R.id.tvFilterAll, "field 'tvFilterAllLabel'", TextView.class);
    target.clFilterPhoto = Utils.findRequiredViewAsType(source, R.id.clFilterPhotos, "field 'clFilterPhoto'", ConstraintLayout.class);
    target.ivFilterPhotoIcon = Utils.findRequiredViewAsType(source, R.id.ivFilterPhotosIcon, "field 'ivFilterPhotoIcon'", ImageView.class);
    target.tvFilterPhotoLabel = Utils.findRequiredViewAsType(source, R.id.tvFilterPhotos, "field 'tvFilterPhotoLabel'", TextView.class);
    target.clFilterVideo = Utils.findRequiredViewAsType(source, R.id.clFilterVideo, "field 'clFilterVideo'", ConstraintLayout.class);
    target.ivFilterVideoIcon = Utils.findRequiredViewAsType(source, R.id.ivFilterVideoIcon, "field 'ivFilterVideoIcon'", ImageView.class);
    target.tvFilterVideoLabel = Utils.findRequiredViewAsType(source, R.id.tvFilterVideo, "field 'tvFilterVideoLabel'", TextView.class);
    target.clFilterFavorite = Utils.findRequiredViewAsType(source, R.id.clFilterFavorite, "field 'clFilterFavorite'", ConstraintLayout.class);
    target.ivFilterFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.ivFilterFavoriteIcon, "field 'ivFilterFavoriteIcon'", ImageView.class);
    target.tvFilterFavoriteLabel = Utils.findRequiredViewAsType(source, R.id.tvFilterFavorite, "field 'tvFilterFavoriteLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterGalleryBottomMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.clFilterAll = null;
    target.ivFilterAllIcon = null;
    target.tvFilterAllLabel = null;
    target.clFilterPhoto = null;
    target.ivFilterPhotoIcon = null;
    target.tvFilterPhotoLabel = null;
    target.clFilterVideo = null;
    target.ivFilterVideoIcon = null;
    target.tvFilterVideoLabel = null;
    target.clFilterFavorite = null;
    target.ivFilterFavoriteIcon = null;
    target.tvFilterFavoriteLabel = null;
  }
}
