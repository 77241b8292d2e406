/*
 * Wraps an already inflated view whose root is a ConstraintLayout, exposing a nested cvFileItem
 * container, an ImageView preview and a TextView. With only bind offered, callers inflate the view
 * themselves and pass its root in. bind fails fast with a NullPointerException naming the first
 * absent child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class FileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root by its own id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout cvFileItem;

  @NonNull
  public final ImageView ivFilePreview;

  @NonNull
  public final TextView tvMissingImages;

  public FileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cvFileItem,
      @NonNull ImageView ivFilePreview, @NonNull TextView tvMissingImages) {
    this.rootView = rootView;
    this.cvFileItem = cvFileItem;
    this.ivFilePreview = ivFilePreview;
    this.tvMissingImages = tvMissingImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in the order cvFileItem, ivFilePreview, tvMissingImages; only the
      // first absent one is reported, and those after it are never looked up.
      id = R.id.cvFileItem;
      ConstraintLayout cvFileItem = ViewBindings.findChildViewById(rootView, id);
      if (cvFileItem == null) {
        break missingId;
      }

      id = R.id.ivFilePreview;
      ImageView ivFilePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePreview == null) {
        break missingId;
      }

      id = R.id.tvMissingImages;
      TextView tvMissingImages = ViewBindings.findChildViewById(rootView, id);
      if (tvMissingImages == null) {
        break missingId;
      }

      // The view passed in must itself be the ConstraintLayout root; passing one of its children
      // fails either this cast or the lookups above.
      return new FileItemBinding((ConstraintLayout) rootView, cvFileItem, ivFilePreview,
          tvMissingImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
