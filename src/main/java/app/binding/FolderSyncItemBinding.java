/*
 * Binds an item layout that is already inflated and rooted in a ConstraintLayout to five typed
 * child views; only bind is offered, so inflating is left to the caller. bind checks counter,
 * counterLayout, the two thumbnail images and the identifier image in that order, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

public final class FolderSyncItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ConstraintLayout counterLayout;

  @NonNull
  public final ImageView ivFolderSyncThumbnail;

  @NonNull
  public final ImageView ivIdentifier;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final ImageView thumbnailDarkener;

  public FolderSyncItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counter,
      @NonNull ConstraintLayout counterLayout, @NonNull ImageView ivFolderSyncThumbnail,
      @NonNull ImageView ivIdentifier, @NonNull ImageView thumbnailDarkener) {
    this.rootView = rootView;
    this.counter = counter;
    this.counterLayout = counterLayout;
    this.ivFolderSyncThumbnail = ivFolderSyncThumbnail;
    this.ivIdentifier = ivIdentifier;
    this.thumbnailDarkener = thumbnailDarkener;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here, so the view passed in comes from elsewhere and must be a
   * ConstraintLayout. The root is cast only at construction, after all five lookups succeed, so a
   * wrong root type surfaces as ClassCastException only when every child exists.
   */
  @NonNull
  public static FolderSyncItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counterLayout;
      ConstraintLayout counterLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      id = R.id.ivFolderSyncThumbnail;
      ImageView ivFolderSyncThumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSyncThumbnail == null) {
        break missingId;
      }

      id = R.id.ivIdentifier;
      ImageView ivIdentifier = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifier == null) {
        break missingId;
      }

      id = R.id.thumbnailDarkener;
      ImageView thumbnailDarkener = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnailDarkener == null) {
        break missingId;
      }

      // All five children are non-null here; the root cast is the last thing that can still fail.
      return new FolderSyncItemBinding((ConstraintLayout) rootView, counter, counterLayout,
          ivFolderSyncThumbnail, ivIdentifier, thumbnailDarkener);
    }
    // Reached only by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
