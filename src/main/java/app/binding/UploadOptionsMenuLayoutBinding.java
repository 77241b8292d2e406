/*
 * Gives typed access to a menu layout with a remove row and a restore row, each made of a header
 * LinearLayout, a text and a thumbnail, under a LinearLayout root. inflate builds the layout and
 * calls bind. bind finds all six views, headers first, then texts, then thumbnails, and returns
 * the instance or throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

/**
 * The root is a LinearLayout, unlike the ConstraintLayout roots elsewhere, so bind casts to
 * LinearLayout and getRoot returns that type.
 */
public final class UploadOptionsMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout removeHeader;

  @NonNull
  public final LinearLayout restoreHeader;

  @NonNull
  public final TextView removeText;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final ImageView removeThumbnail;

  @NonNull
  public final ImageView restoreThumbnail;

  /**
   * Stores references unchecked; only bind guarantees they are all non-null.
   */
  public UploadOptionsMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout removeHeader, @NonNull LinearLayout restoreHeader,
      @NonNull TextView removeText, @NonNull TextView restoreText,
      @NonNull ImageView removeThumbnail, @NonNull ImageView restoreThumbnail) {
    this.rootView = rootView;
    this.removeHeader = removeHeader;
    this.restoreHeader = restoreHeader;
    this.removeText = removeText;
    this.restoreText = restoreText;
    this.removeThumbnail = removeThumbnail;
    this.restoreThumbnail = restoreThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadOptionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadOptionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the menu's own root for bind.
    View root = inflater.inflate(R.layout.upload_options_menu_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadOptionsMenuLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Ids use underscores while fields are camel case, for example header_remove maps to
      // removeHeader.
      id = R.id.header_remove;
      LinearLayout removeHeader = ViewBindings.findChildViewById(rootView, id);
      if (removeHeader == null) {
        break missingId;
      }

      id = R.id.header_restore;
      LinearLayout restoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (restoreHeader == null) {
        break missingId;
      }

      // Texts are checked after both headers; if header_restore and textView_remove are both
      // missing, only header_restore is reported.
      id = R.id.textView_remove;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.textView_restore;
      TextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      // Thumbnails come last, so a missing thumbnail is reported only when every header and text
      // was found.
      id = R.id.thumbnail_remove;
      ImageView removeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (removeThumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_restore;
      ImageView restoreThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (restoreThumbnail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException despite
      // all lookups passing.
      return new UploadOptionsMenuLayoutBinding((LinearLayout) rootView, removeHeader, restoreHeader,
          removeText, restoreText, removeThumbnail, restoreThumbnail);
    }
    // After a break, id holds the failing id, which is turned into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
