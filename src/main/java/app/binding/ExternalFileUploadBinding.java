/*
 * Wraps one upload row built on a ConstraintLayout and keeps direct references to its cancel
 * button, two icons, file name and size labels, title label and progress bar. Callers get an
 * instance through bind, which looks up each child by resource ID once, so later code reads fields
 * instead of searching the view tree. The constructor only stores the views it is given, and
 * getRoot returns the container for display.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class ExternalFileUploadBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView uploadingTitle;

  @NonNull
  public final ProgressBar uploadProgressBar;

  public ExternalFileUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView statusIcon,
      @NonNull ImageView fileIcon, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull TextView uploadingTitle, @NonNull ProgressBar uploadProgressBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.statusIcon = statusIcon;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.uploadingTitle = uploadingTitle;
    this.uploadProgressBar = uploadProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalFileUploadBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Lookups run in a fixed order, and the first one that returns null leaves this block; a
    // missing tvExternalFileName, for example, skips the later lookups and reaches the throw with
    // that ID.
    missingId: {
      id = R.id.btnCancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.ivExternalFileItem;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.tvExternalFileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.tvExternalFileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.tvUploadingInProgressTitle;
      TextView uploadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadingTitle == null) {
        break missingId;
      }

      id = R.id.upload_progress_bar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other view type fails here with a
      // ClassCastException instead of the missing-ID error.
      return new ExternalFileUploadBinding((ConstraintLayout) rootView, cancelButton, statusIcon,
          fileIcon, fileName, fileSize, uploadingTitle, uploadProgressBar);
    }
    // Converts the numeric ID into its resource name, so the exception message says which required
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
