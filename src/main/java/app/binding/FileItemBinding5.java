/*
 * Binds a row layout whose root is a LinearLayout. bind looks up six required children under the
 * root, casts the root for container, and builds the instance, or throws naming the first missing
 * id. Three views are stored under two field names each, and the constructor fills both.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileItemBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;
  /**
   * contentRoot aliases container, which is the root itself, so rootView, container and
   * contentRoot all point to one LinearLayout.
   */
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView Filename;
  /**
   * filename is the same TextView as Filename; the two names differ only in case.
   */
  public final TextView filename;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView fileSeparator;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView lastMod;
  /**
   * lastModified is the same TextView as lastMod.
   */
  public final TextView lastModified;

  @NonNull
  public final ImageView thumbnail;

  public FileItemBinding5(@NonNull LinearLayout rootView, @NonNull TextView Filename,
      @NonNull LinearLayout container, @NonNull TextView fileSeparator, @NonNull TextView fileSize,
      @NonNull TextView lastMod, @NonNull LinearLayout lyRoot, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.Filename = Filename;
    this.filename = Filename;
    this.container = container;
    this.contentRoot = container;
    this.fileSeparator = fileSeparator;
    this.fileSize = fileSize;
    this.lastMod = lastMod;
    this.lastModified = lastMod;
    this.lyRoot = lyRoot;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemBinding5 bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.Filename;
      TextView Filename = ViewBindings.findChildViewById(rootView, id);
      if (Filename == null) {
        break missingId;
      }

      // The root is cast here, after the Filename lookup, so a missing Filename is reported before
      // a root of the wrong type raises ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      // These resource ids use underscores (file_separator, file_size, last_mod) while the fields
      // are camel case, so search by the id name when editing the layout.
      id = R.id.file_separator;
      TextView fileSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fileSeparator == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.last_mod;
      TextView lastMod = ViewBindings.findChildViewById(rootView, id);
      if (lastMod == null) {
        break missingId;
      }

      id = R.id.lyRoot;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new FileItemBinding5((LinearLayout) rootView, Filename, container, fileSeparator,
          fileSize, lastMod, lyRoot, thumbnail);
    }
    // The message names only the first missing view in this lookup order; with both file_size and
    // thumbnail absent, it reports file_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
