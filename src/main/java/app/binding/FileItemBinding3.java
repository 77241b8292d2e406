/*
 * Holds the views of one row of file_item_layout, whose root is a ConstraintLayout: a name, a size
 * line, a thumbnail, several status icons, an options button, a checkbox and a background view.
 * inflate builds the row under a parent and hands its root to bind. bind checks thirteen child IDs
 * one after another, and the root itself serves as the item container. The first ID not found ends
 * the checks with a NullPointerException that names it; otherwise every view is returned together
 * in one immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class FileItemBinding3 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView btnOptions;

  public final ImageView checkbox;

  public final TextView fileName;

  public final ImageView favoriteIcon;

  public final ImageView lockIcon;

  /**
   * Holds the view with ID ivFileShared. sharedIcon is filled from its own lookup of the ID
   * sharedIcon, so the two fields come from different IDs.
   */
  public final ImageView shareIcon;

  public final ImageView syncIcon;

  public final ImageView thumbnail;

  public final ImageView validateIcon;

  public final LinearLayout llIndicators;

  /**
   * The root view itself, cast in bind, so it is the same object as rootView.
   */
  public final ConstraintLayout itemContainer;

  public final ImageView sharedIcon;

  public final TextView lastModifiedAndSize;

  public final View hiddenBackground;

  /**
   * Parameters keep the layout ID names while fields use shorter ones, for example ivFileFavorite
   * is stored as favoriteIcon, ivFileThumbnail as thumbnail and tvFileLastModificationAndSize as
   * lastModifiedAndSize.
   */
  public FileItemBinding3(ConstraintLayout rootView, ImageView btnOptions, ImageView checkbox,
      TextView fileName, ImageView ivFileFavorite, ImageView ivFileLock, ImageView ivFileShared,
      ImageView ivFileSynced, ImageView ivFileThumbnail, ImageView ivFileValidate,
      LinearLayout llIndicators, ConstraintLayout itemContainer, ImageView sharedIcon,
      TextView tvFileLastModificationAndSize, View vHiddenBackground) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.checkbox = checkbox;
    this.fileName = fileName;
    this.favoriteIcon = ivFileFavorite;
    this.lockIcon = ivFileLock;
    this.shareIcon = ivFileShared;
    this.syncIcon = ivFileSynced;
    this.thumbnail = ivFileThumbnail;
    this.validateIcon = ivFileValidate;
    this.llIndicators = llIndicators;
    this.itemContainer = itemContainer;
    this.sharedIcon = sharedIcon;
    this.lastModifiedAndSize = tvFileLastModificationAndSize;
    this.hiddenBackground = vHiddenBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FileItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; parent must be
    // non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.file_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FileItemBinding3 bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // absent view for the message below.
    missingId: {
      id = R.id.btnOptions;
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.ivFileFavorite;
      ImageView ivFileFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFileFavorite == null) {
        break missingId;
      }

      id = R.id.ivFileLock;
      ImageView ivFileLock = ViewBindings.findChildViewById(rootView, id);
      if (ivFileLock == null) {
        break missingId;
      }

      id = R.id.ivFileShared;
      ImageView ivFileShared = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShared == null) {
        break missingId;
      }

      id = R.id.ivFileSynced;
      ImageView ivFileSynced = ViewBindings.findChildViewById(rootView, id);
      if (ivFileSynced == null) {
        break missingId;
      }

      id = R.id.ivFileThumbnail;
      ImageView ivFileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFileThumbnail == null) {
        break missingId;
      }

      id = R.id.ivFileValidate;
      ImageView ivFileValidate = ViewBindings.findChildViewById(rootView, id);
      if (ivFileValidate == null) {
        break missingId;
      }

      id = R.id.llIndicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      // The root is reused as the item container rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, before sharedIcon is checked.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.sharedIcon;
      ImageView sharedIcon = ViewBindings.findChildViewById(rootView, id);
      if (sharedIcon == null) {
        break missingId;
      }

      id = R.id.tvFileLastModificationAndSize;
      TextView tvFileLastModificationAndSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLastModificationAndSize == null) {
        break missingId;
      }

      id = R.id.vHiddenBackground;
      View vHiddenBackground = ViewBindings.findChildViewById(rootView, id);
      if (vHiddenBackground == null) {
        break missingId;
      }

      return new FileItemBinding3((ConstraintLayout) rootView, btnOptions, checkbox, fileName,
          ivFileFavorite, ivFileLock, ivFileShared, ivFileSynced, ivFileThumbnail, ivFileValidate,
          llIndicators, itemContainer, sharedIcon, tvFileLastModificationAndSize, vHiddenBackground);
    }
    // Builds the message from the resource name of the ID that caused the break, not from its
    // numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
