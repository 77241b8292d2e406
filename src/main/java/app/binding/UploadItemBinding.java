/*
 * Binds one row of the uploads list: a ConstraintLayout root with an options button, an options
 * container, a thumbnail, a name text and a progress bar. bind is the only entry point; it looks
 * up each child by id in a fixed order and throws naming the first id not found. The root view is
 * stored twice, as root and as optionsLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

public final class UploadItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView optionsButton;

  /**
   * Not a child lookup: bind sets it to the root view itself, so it is the same object as root.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout optionsLayout;

  @androidx.annotation.NonNull
  public final LinearLayout optionsList;

  @androidx.annotation.NonNull
  public final ImageView thumbnail;

  @androidx.annotation.NonNull
  public final TextView nameText;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  public UploadItemBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView optionsButton,
      @androidx.annotation.NonNull ConstraintLayout optionsLayout,
      @androidx.annotation.NonNull LinearLayout optionsList,
      @androidx.annotation.NonNull ImageView thumbnail, @androidx.annotation.NonNull TextView nameText,
      @androidx.annotation.NonNull ProgressBar progressBar) {
    this.root = root;
    this.optionsButton = optionsButton;
    this.optionsLayout = optionsLayout;
    this.optionsList = optionsList;
    this.thumbnail = thumbnail;
    this.nameText = nameText;
    this.progressBar = progressBar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static UploadItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnOptions;
      ImageView optionsButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      // The root cast happens after btnOptions is found, so a missing btnOptions is reported
      // before a root of the wrong type fails with ClassCastException.
      ConstraintLayout optionsLayout = (ConstraintLayout) rootView;

      // The remaining order is ll_options, thumbnailview, upload_name, upload_progress_bar; id
      // keeps the last one tried, so the message names the first gap.
      id = R.id.ll_options;
      LinearLayout optionsList = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.thumbnailview;
      ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.upload_name;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.upload_progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new UploadItemBinding(optionsLayout, optionsButton, optionsLayout,
          optionsList, thumbnail, nameText, progressBar);
    }
    // Only reached by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
