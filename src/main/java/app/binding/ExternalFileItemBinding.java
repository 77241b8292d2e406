/*
 * Wraps an item view that has already been inflated. The class offers bind but no inflate method,
 * so callers must inflate the layout themselves and pass its root. bind finds an edit text, two
 * image views and a text input layout under that root and stores them in final fields. It throws
 * as soon as one of them is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExternalFileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under id etExternalFile; the field name differs from the id.
   */
  @NonNull
  public final TextInputEditText externalFileEditText;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView ivExternalFileItem;

  /**
   * Holds the view found under id tilExternalFile; the field name differs from the id.
   */
  @NonNull
  public final TextInputLayout externalFileLayout;

  /**
   * Parameter names follow the layout ids and are mapped to the longer field names in the
   * assignments below.
   */
  public ExternalFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etExternalFile, @NonNull ImageView imageView17,
      @NonNull ImageView ivExternalFileItem, @NonNull TextInputLayout tilExternalFile) {
    this.rootView = rootView;
    this.externalFileEditText = etExternalFile;
    this.imageView17 = imageView17;
    this.ivExternalFileItem = ivExternalFileItem;
    this.externalFileLayout = tilExternalFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalFileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is looked up before its layout, so if both etExternalFile and
      // tilExternalFile are missing, the message names etExternalFile.
      id = R.id.etExternalFile;
      TextInputEditText etExternalFile = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etExternalFile == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.ivExternalFileItem;
      ImageView ivExternalFileItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExternalFileItem == null) {
        break missingId;
      }

      id = R.id.tilExternalFile;
      TextInputLayout tilExternalFile = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilExternalFile == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the item's root is not a ConstraintLayout.
      return new ExternalFileItemBinding((ConstraintLayout) rootView, etExternalFile, imageView17,
          ivExternalFileItem, tilExternalFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as one ending in ":id/imageView17".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
