/*
 * Binds a layout whose root is a ConstraintLayout holding four nested ConstraintLayouts and four
 * ImageViews. bind checks the eight children in a fixed order, casting the root for container
 * partway through, and builds the instance or throws naming the first id not found. All fields are
 * final and set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadOptionsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four btn fields are typed ConstraintLayout, not Button, so the layout must declare
   * ConstraintLayout or a subclass at those ids or the lookup assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnCreateUploadFiles;

  @NonNull
  public final ConstraintLayout btnNewFolder;

  @NonNull
  public final ConstraintLayout btnScanner;

  @NonNull
  public final ConstraintLayout btnUploadPhotoVideo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivCreateUploadFolder;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivScanner;

  @NonNull
  public final ImageView ivUploadPhotoVideo;

  /**
   * Ten parameters come in runs of the same type, so swapping two ConstraintLayout or two
   * ImageView arguments compiles but binds the wrong views; keep the order in step with the call
   * in bind.
   */
  public UploadOptionsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCreateUploadFiles, @NonNull ConstraintLayout btnNewFolder,
      @NonNull ConstraintLayout btnScanner, @NonNull ConstraintLayout btnUploadPhotoVideo,
      @NonNull ConstraintLayout container, @NonNull ImageView ivCreateUploadFolder,
      @NonNull ImageView ivFolder, @NonNull ImageView ivScanner,
      @NonNull ImageView ivUploadPhotoVideo) {
    this.rootView = rootView;
    this.btnCreateUploadFiles = btnCreateUploadFiles;
    this.btnNewFolder = btnNewFolder;
    this.btnScanner = btnScanner;
    this.btnUploadPhotoVideo = btnUploadPhotoVideo;
    // container is the root itself, as bind passes the cast root for both rootView and container.
    this.container = container;
    this.ivCreateUploadFolder = ivCreateUploadFolder;
    this.ivFolder = ivFolder;
    this.ivScanner = ivScanner;
    this.ivUploadPhotoVideo = ivUploadPhotoVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadOptionsBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCreateUploadFiles;
      ConstraintLayout btnCreateUploadFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateUploadFiles == null) {
        break missingId;
      }

      id = R.id.btnNewFolder;
      ConstraintLayout btnNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnNewFolder == null) {
        break missingId;
      }

      id = R.id.btnScanner;
      ConstraintLayout btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.btnUploadPhotoVideo;
      ConstraintLayout btnUploadPhotoVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPhotoVideo == null) {
        break missingId;
      }

      // The root is cast after the four ConstraintLayout lookups, so those missing views are
      // reported before a root of the wrong type raises ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivCreateUploadFolder;
      ImageView ivCreateUploadFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateUploadFolder == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.ivScanner;
      ImageView ivScanner = ViewBindings.findChildViewById(rootView, id);
      if (ivScanner == null) {
        break missingId;
      }

      id = R.id.ivUploadPhotoVideo;
      ImageView ivUploadPhotoVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadPhotoVideo == null) {
        break missingId;
      }

      return new UploadOptionsBinding2((ConstraintLayout) rootView, btnCreateUploadFiles,
          btnNewFolder, btnScanner, btnUploadPhotoVideo, container, ivCreateUploadFolder, ivFolder,
          ivScanner, ivUploadPhotoVideo);
    }
    // Example: if ivScanner is missing after the earlier views were found, ivUploadPhotoVideo is
    // never checked and the message names ivScanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
