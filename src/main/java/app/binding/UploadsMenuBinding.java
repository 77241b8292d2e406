/*
 * Inflates the uploads_menu_layout layout and binds a ConstraintLayout root with three header
 * rows, each holding a text and a thumbnail, for clear, errors and uploads. bind requires all nine
 * child views. The object keeps only the three header containers and the root, which is exposed
 * both as rootView and as content. Callers work with whole header rows, for example to react to a
 * tap on headerErrors.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class UploadsMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerClear;

  @NonNull
  public final LinearLayout headerErrors;

  @NonNull
  public final LinearLayout headerUploads;

  @NonNull
  public final ConstraintLayout content;

  /**
   * All nine looked-up views arrive here, but only the three headers and the root are stored in
   * fields.
   */
  public UploadsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerClear, @NonNull LinearLayout headerErrors,
      @NonNull LinearLayout headerUploads, @NonNull ConstraintLayout content,
      @NonNull TextView textViewClear, @NonNull TextView textViewErrors,
      @NonNull TextView textViewUploads, @NonNull ImageView thumbnailClear,
      @NonNull ImageView thumbnailErrors, @NonNull ImageView thumbnailUploads) {
    this.rootView = rootView;
    this.headerClear = headerClear;
    this.headerErrors = headerErrors;
    this.headerUploads = headerUploads;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added to parent when requested. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.uploads_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadsMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: the headers, then the text views, then the thumbnails. For
      // example, if textView_errors and thumbnail_clear are both absent, the message names
      // textView_errors, because it is reached first.
      id = R.id.header_clear;
      LinearLayout headerClear = rootView.findViewById(id);
      if (headerClear == null) {
        break missingId;
      }

      id = R.id.header_errors;
      LinearLayout headerErrors = rootView.findViewById(id);
      if (headerErrors == null) {
        break missingId;
      }

      id = R.id.header_uploads;
      LinearLayout headerUploads = rootView.findViewById(id);
      if (headerUploads == null) {
        break missingId;
      }

      // This cast sits between the header lookups and the text lookups. A wrong root type
      // therefore throws ClassCastException only once all three headers exist, and before any text
      // view is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.textView_clear;
      TextView textViewClear = rootView.findViewById(id);
      if (textViewClear == null) {
        break missingId;
      }

      id = R.id.textView_errors;
      TextView textViewErrors = rootView.findViewById(id);
      if (textViewErrors == null) {
        break missingId;
      }

      id = R.id.textView_uploads;
      TextView textViewUploads = rootView.findViewById(id);
      if (textViewUploads == null) {
        break missingId;
      }

      // The thumbnails are checked last, so a missing thumbnail is reported only when every header
      // and text view is present.
      id = R.id.thumbnail_clear;
      ImageView thumbnailClear = rootView.findViewById(id);
      if (thumbnailClear == null) {
        break missingId;
      }

      id = R.id.thumbnail_errors;
      ImageView thumbnailErrors = rootView.findViewById(id);
      if (thumbnailErrors == null) {
        break missingId;
      }

      id = R.id.thumbnail_uploads;
      ImageView thumbnailUploads = rootView.findViewById(id);
      if (thumbnailUploads == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as content.
      return new UploadsMenuBinding(content, headerClear, headerErrors,
          headerUploads, content, textViewClear, textViewErrors, textViewUploads, thumbnailClear,
          thumbnailErrors, thumbnailUploads);
    }
    // The numeric id of the first missing view is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
