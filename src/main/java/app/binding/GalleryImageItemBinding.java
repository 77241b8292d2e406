/*
 * Binds an already inflated view whose root is a ConstraintLayout and whose single required child
 * is the image with ID ivGalleryImage, throwing NullPointerException naming that ID when it is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class GalleryImageItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivGalleryImage;

  public GalleryImageItemBinding(ConstraintLayout rootView, ImageView ivGalleryImage) {
    this.rootView = rootView;
    this.ivGalleryImage = ivGalleryImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one lookup, any break here always reports ivGalleryImage.
   */
  public static GalleryImageItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivGalleryImage;
      ImageView ivGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GalleryImageItemBinding((ConstraintLayout) rootView, ivGalleryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
