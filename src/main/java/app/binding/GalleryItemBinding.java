/*
 * Binds an already inflated gallery cell, whose root is a ConstraintLayout, to typed fields for
 * its image, a video circle icon, a play icon, a selected icon and a selection overlay view. bind
 * first casts the root to use it as the container and then checks the five child IDs in order. The
 * first missing ID stops the checks with a NullPointerException naming it; otherwise one immutable
 * holder of all views is returned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class GalleryItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The root itself, cast once in bind, so it is the same object as rootView.
   */
  public final ConstraintLayout container;

  public final ImageView videoCircleIcon;

  public final ImageView image;

  public final ImageView playVideoIcon;

  public final ImageView selectedIcon;

  public final View selectedColorOverlay;

  /**
   * Parameters keep the layout ID names; fields rename them, for example ivGalleryBlackCircleVideo
   * to videoCircleIcon and viewSelectedItemColor to selectedColorOverlay.
   */
  public GalleryItemBinding(ConstraintLayout rootView, ConstraintLayout container,
      ImageView ivGalleryBlackCircleVideo, ImageView ivGalleryImage, ImageView ivGalleryPlayVideo,
      ImageView ivGallerySelectedIcon, View viewSelectedItemColor) {
    this.rootView = rootView;
    this.container = container;
    this.videoCircleIcon = ivGalleryBlackCircleVideo;
    this.image = ivGalleryImage;
    this.playVideoIcon = ivGalleryPlayVideo;
    this.selectedIcon = ivGallerySelectedIcon;
    this.selectedColorOverlay = viewSelectedItemColor;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GalleryItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any ID is checked; id is still unset at this point, and this
      // path throws instead of breaking.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivGalleryBlackCircleVideo;
      ImageView ivGalleryBlackCircleVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryBlackCircleVideo == null) {
        break missingId;
      }

      id = R.id.ivGalleryImage;
      ImageView ivGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryImage == null) {
        break missingId;
      }

      id = R.id.ivGalleryPlayVideo;
      ImageView ivGalleryPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivGallerySelectedIcon;
      ImageView ivGallerySelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGallerySelectedIcon == null) {
        break missingId;
      }

      id = R.id.viewSelectedItemColor;
      View viewSelectedItemColor = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedItemColor == null) {
        break missingId;
      }

      return new GalleryItemBinding((ConstraintLayout) rootView, container,
          ivGalleryBlackCircleVideo, ivGalleryImage, ivGalleryPlayVideo, ivGallerySelectedIcon,
          viewSelectedItemColor);
    }
    // Only a break reaches here, and each break comes after an assignment to id, so id is always
    // set when it is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
