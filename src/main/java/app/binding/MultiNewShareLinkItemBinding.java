/*
 * Gives typed access to the views of the share-link list item: a folder image, lock, validation,
 * favorite, shared and selection icons, two text lines, an options button and two background
 * views. inflate inflates the layout resource, adds the root to the parent only when asked, and
 * calls bind. bind walks the ids in a fixed order inside a labeled block and leaves it on the
 * first null. It builds the binding only when every child is found, and takes the root itself as
 * rootLayout.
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
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class MultiNewShareLinkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final LinearLayout clIcons;

  /**
   * A child found by its own id, distinct from the root. The root is held in rootView and
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout cvFolderRoot;

  @NonNull
  public final ImageView ivFileLock;

  @NonNull
  public final ImageView ivFileValidate;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivFolderFavoriteIcon;

  @NonNull
  public final ImageView ivFolderSelect;

  @NonNull
  public final ImageView ivFolderSharedItem;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvFolderFirstLine;

  @NonNull
  public final TextView tvFolderSecondLine;

  @NonNull
  public final View vFolderSelectedBackground;

  @NonNull
  public final View vHiddenBackground;

  public MultiNewShareLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnOptions, @NonNull LinearLayout clIcons,
      @NonNull ConstraintLayout cvFolderRoot, @NonNull ImageView ivFileLock,
      @NonNull ImageView ivFileValidate, @NonNull ImageView ivFolder,
      @NonNull ImageView ivFolderFavoriteIcon, @NonNull ImageView ivFolderSelect,
      @NonNull ImageView ivFolderSharedItem, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvFolderFirstLine, @NonNull TextView tvFolderSecondLine,
      @NonNull View vFolderSelectedBackground, @NonNull View vHiddenBackground) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.clIcons = clIcons;
    this.cvFolderRoot = cvFolderRoot;
    this.ivFileLock = ivFileLock;
    this.ivFileValidate = ivFileValidate;
    this.ivFolder = ivFolder;
    this.ivFolderFavoriteIcon = ivFolderFavoriteIcon;
    this.ivFolderSelect = ivFolderSelect;
    this.ivFolderSharedItem = ivFolderSharedItem;
    this.rootLayout = rootLayout;
    this.tvFolderFirstLine = tvFolderFirstLine;
    this.tvFolderSecondLine = tvFolderSecondLine;
    this.vFolderSelectedBackground = vFolderSelectedBackground;
    this.vHiddenBackground = vHiddenBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiNewShareLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Adding the root is done
    // next, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_new_share_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiNewShareLinkItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup. After a break, id names the first view that was not
      // found.
      id = R.id.btnOptions;
      // The generic lookup casts to ImageView at this assignment. A view of another class under
      // this id throws ClassCastException here.
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.clIcons;
      LinearLayout clIcons = ViewBindings.findChildViewById(rootView, id);
      if (clIcons == null) {
        break missingId;
      }

      id = R.id.cvFolderRoot;
      ConstraintLayout cvFolderRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvFolderRoot == null) {
        break missingId;
      }

      id = R.id.ivFileLock;
      ImageView ivFileLock = ViewBindings.findChildViewById(rootView, id);
      if (ivFileLock == null) {
        break missingId;
      }

      id = R.id.ivFileValidate;
      ImageView ivFileValidate = ViewBindings.findChildViewById(rootView, id);
      if (ivFileValidate == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.ivFolderFavoriteIcon;
      ImageView ivFolderFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.ivFolderSelect;
      ImageView ivFolderSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSelect == null) {
        break missingId;
      }

      id = R.id.ivFolderSharedItem;
      ImageView ivFolderSharedItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSharedItem == null) {
        break missingId;
      }

      // The root cast comes after nine lookups. A missing view among those is reported before a
      // root of the wrong type would fail here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvFolderFirstLine;
      TextView tvFolderFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderFirstLine == null) {
        break missingId;
      }

      id = R.id.tvFolderSecondLine;
      TextView tvFolderSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSecondLine == null) {
        break missingId;
      }

      id = R.id.vFolderSelectedBackground;
      View vFolderSelectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (vFolderSelectedBackground == null) {
        break missingId;
      }

      id = R.id.vHiddenBackground;
      View vHiddenBackground = ViewBindings.findChildViewById(rootView, id);
      if (vHiddenBackground == null) {
        break missingId;
      }

      // Arguments are matched by position. Many are ImageView, so swapping two would still compile
      // but bind icons to the wrong fields.
      return new MultiNewShareLinkItemBinding((ConstraintLayout) rootView, btnOptions, clIcons,
          cvFolderRoot, ivFileLock, ivFileValidate, ivFolder, ivFolderFavoriteIcon, ivFolderSelect,
          ivFolderSharedItem, rootLayout, tvFolderFirstLine, tvFolderSecondLine,
          vFolderSelectedBackground, vHiddenBackground);
    }
    // Reached only by a break. getResourceName turns the int id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
