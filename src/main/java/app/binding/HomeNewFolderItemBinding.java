/*
 * Gives typed access to the views of R.layout.home_new_folder_item_layout. These are fifteen
 * children under a ConstraintLayout root: nine ImageViews including btnOptions, two nested
 * ConstraintLayouts, two TextViews and two plain Views. inflate, whose only form takes a parent
 * argument, builds the tree and hands it to bind. bind checks each child id in field order and
 * wraps them all in one holder whose fields are final. If any id is absent, binding stops with a
 * NullPointerException naming that id. The failure therefore shows at bind time rather than when a
 * field is first used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class HomeNewFolderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnOptions;

  /**
   * clIcons is found by an id lookup, unlike rootView, which is the bound view itself.
   */
  @NonNull
  public final ConstraintLayout clIcons;

  /**
   * Like clIcons, cvFolderRoot is resolved by id inside bind. Its value is whatever view carries
   * R.id.cvFolderRoot, which is separate from the rootView field.
   */
  @NonNull
  public final ConstraintLayout cvFolderRoot;

  @NonNull
  public final ImageView ivFileLock;

  @NonNull
  public final ImageView ivFileShare;

  @NonNull
  public final ImageView ivFileSynced;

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
  public final TextView tvFolderFirstLine;

  @NonNull
  public final TextView tvFolderSecondLine;

  /**
   * Typed as plain View, so only View methods such as setVisibility or setBackground are available
   * on it without a cast.
   */
  @NonNull
  public final View vFolderSelectedBackground;

  /**
   * Also a plain View. bind checks only that the id exists, not what kind of widget sits there.
   */
  @NonNull
  public final View vHiddenBackground;

  public HomeNewFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnOptions, @NonNull ConstraintLayout clIcons,
      @NonNull ConstraintLayout cvFolderRoot, @NonNull ImageView ivFileLock,
      @NonNull ImageView ivFileShare, @NonNull ImageView ivFileSynced,
      @NonNull ImageView ivFileValidate, @NonNull ImageView ivFolder,
      @NonNull ImageView ivFolderFavoriteIcon, @NonNull ImageView ivFolderSelect,
      @NonNull ImageView ivFolderSharedItem, @NonNull TextView tvFolderFirstLine,
      @NonNull TextView tvFolderSecondLine, @NonNull View vFolderSelectedBackground,
      @NonNull View vHiddenBackground) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.clIcons = clIcons;
    this.cvFolderRoot = cvFolderRoot;
    this.ivFileLock = ivFileLock;
    this.ivFileShare = ivFileShare;
    this.ivFileSynced = ivFileSynced;
    this.ivFileValidate = ivFileValidate;
    this.ivFolder = ivFolder;
    this.ivFolderFavoriteIcon = ivFolderFavoriteIcon;
    this.ivFolderSelect = ivFolderSelect;
    this.ivFolderSharedItem = ivFolderSharedItem;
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

  /**
   * The parent must be given explicitly. Passing the container lets the root take layout params
   * from it, and attachToParent true also adds the row to that container at once.
   */
  @NonNull
  public static HomeNewFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the row's own root and not the parent. Attaching,
    // when asked for, happens by the addView below. That addView requires a non-null parent.
    View root = inflater.inflate(R.layout.home_new_folder_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewFolderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Fifteen lookups run in field order, and each assigns id before searching, so id names the
    // failing child when a break runs. For example, if ivFileSynced is absent, btnOptions through
    // ivFileShare succeed and the sixth lookup breaks. The message then names ivFileSynced even if
    // later children are also absent.
    missingId: {
      id = R.id.btnOptions;
      // findChildViewById returns null when nothing under rootView has this id, and that null is
      // the only trigger for the break. A view of the wrong class throws ClassCastException at the
      // assignment instead.
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.clIcons;
      ConstraintLayout clIcons = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivFileShare;
      ImageView ivFileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShare == null) {
        break missingId;
      }

      id = R.id.ivFileSynced;
      ImageView ivFileSynced = ViewBindings.findChildViewById(rootView, id);
      if (ivFileSynced == null) {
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
      // The target type is View, so any widget under this id passes the assignment.
      View vFolderSelectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (vFolderSelectedBackground == null) {
        break missingId;
      }

      id = R.id.vHiddenBackground;
      View vHiddenBackground = ViewBindings.findChildViewById(rootView, id);
      if (vHiddenBackground == null) {
        break missingId;
      }

      // The root cast comes only after all fifteen children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the absent-id exception.
      return new HomeNewFolderItemBinding((ConstraintLayout) rootView, btnOptions, clIcons,
          cvFolderRoot, ivFileLock, ivFileShare, ivFileSynced, ivFileValidate, ivFolder,
          ivFolderFavoriteIcon, ivFolderSelect, ivFolderSharedItem, tvFolderFirstLine,
          tvFolderSecondLine, vFolderSelectedBackground, vHiddenBackground);
    }
    // This is reached only by a break. getResourceName converts the last assigned id into a
    // package:type/entry string, which concat appends to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
