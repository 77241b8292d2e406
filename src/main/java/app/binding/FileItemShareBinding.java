/*
 * Binds the file_item_layout_share layout to typed fields for its images, two text views, an icon
 * container and two background views. inflate builds the view tree without attaching it, adds it
 * to the parent if asked, and calls bind. bind checks each required child by id in a fixed order,
 * reuses the root as rootContainer, and either builds the binding or throws a NullPointerException
 * naming the first missing id. All fields are final and set once in the constructor.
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

import com.selbelor.android.R;

public final class FileItemShareBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final ImageView checkbox;

  /**
   * Declared and cast as LinearLayout, so the view with this id in the layout must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout clIcons;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView ivFileLock;

  @NonNull
  public final ImageView ivFileThumbnail;

  @NonNull
  public final ImageView ivFileValidate;

  /**
   * Same object as rootView; bind casts the root for it instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView sharedIcon;

  @NonNull
  public final TextView tvFileLastModificationAndSize;

  /**
   * Typed as plain View, like vSelectedBackground, so any view class with this id passes; only a
   * missing view can fail its lookup.
   */
  @NonNull
  public final View vHiddenBackground;

  @NonNull
  public final View vSelectedBackground;

  /**
   * Stores its arguments without checks; bind is what ensures that none of them is null.
   */
  public FileItemShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnOptions,
      @NonNull ImageView checkbox, @NonNull LinearLayout clIcons, @NonNull TextView fileName,
      @NonNull ImageView ivFileLock, @NonNull ImageView ivFileThumbnail,
      @NonNull ImageView ivFileValidate, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView sharedIcon, @NonNull TextView tvFileLastModificationAndSize,
      @NonNull View vHiddenBackground, @NonNull View vSelectedBackground) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.checkbox = checkbox;
    this.clIcons = clIcons;
    this.fileName = fileName;
    this.ivFileLock = ivFileLock;
    this.ivFileThumbnail = ivFileThumbnail;
    this.ivFileValidate = ivFileValidate;
    this.rootContainer = rootContainer;
    this.sharedIcon = sharedIcon;
    this.tvFileLastModificationAndSize = tvFileLastModificationAndSize;
    this.vHiddenBackground = vHiddenBackground;
    this.vSelectedBackground = vSelectedBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null because addView is called on it.
   */
  @NonNull
  public static FileItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's own root, which bind then casts; a
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.file_item_layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so when several views are missing only the first one in this order
   * is reported.
   */
  @NonNull
  public static FileItemShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnOptions;
      ImageView btnOptions = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.clIcons;
      LinearLayout clIcons = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clIcons == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.ivFileLock;
      ImageView ivFileLock = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFileLock == null) {
        break missingId;
      }

      id = R.id.ivFileThumbnail;
      ImageView ivFileThumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFileThumbnail == null) {
        break missingId;
      }

      id = R.id.ivFileValidate;
      ImageView ivFileValidate = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFileValidate == null) {
        break missingId;
      }

      // Cast before sharedIcon and the later lookups, so a root of the wrong type fails with
      // ClassCastException before any later missing view is reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sharedIcon;
      ImageView sharedIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sharedIcon == null) {
        break missingId;
      }

      id = R.id.tvFileLastModificationAndSize;
      TextView tvFileLastModificationAndSize = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFileLastModificationAndSize == null) {
        break missingId;
      }

      id = R.id.vHiddenBackground;
      View vHiddenBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vHiddenBackground == null) {
        break missingId;
      }

      id = R.id.vSelectedBackground;
      View vSelectedBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vSelectedBackground == null) {
        break missingId;
      }

      // root and the cast rootView are one object and fill both rootView and rootContainer.
      return new FileItemShareBinding((ConstraintLayout) rootView, btnOptions, checkbox, clIcons,
          fileName, ivFileLock, ivFileThumbnail, ivFileValidate, root, sharedIcon,
          tvFileLastModificationAndSize, vHiddenBackground, vSelectedBackground);
    }
    // id names the view whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
