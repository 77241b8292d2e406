/*
 * Binds an item layout whose root is a ConstraintLayout, holding a file name text, several image
 * views, an expandable list and a hidden background view. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up thirteen children in a fixed order and
 * passes them to the constructor, or throws naming the first id not found. Parameters carry the
 * layout id names, but several are stored under shorter field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ExpandableListView expandableLV;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView syncedIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView validateIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView sharedIcon;

  @NonNull
  public final TextView lastModifiedAndSize;

  /**
   * hiddenBackground is typed as plain View, so any view class at vHiddenBackground satisfies the
   * lookup.
   */
  @NonNull
  public final View hiddenBackground;

  /**
   * Parameter names follow the layout ids while fields do not: ivFileFavorite becomes
   * favoriteIcon, ivFileThumbnail becomes thumbnail, lyRoot becomes container, and so on. When
   * adding a view, change the parameter, the field and the argument order in bind together.
   */
  public RecentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnOptions,
      @NonNull ImageView checkbox, @NonNull ExpandableListView expandableLV,
      @NonNull TextView fileName, @NonNull ImageView ivFileFavorite, @NonNull ImageView ivFileLock,
      @NonNull ImageView ivFileSynced, @NonNull ImageView ivFileThumbnail,
      @NonNull ImageView ivFileValidate, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout lyRoot, @NonNull ImageView sharedIcon,
      @NonNull TextView tvFileLastModificationAndSize, @NonNull View vHiddenBackground) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.checkbox = checkbox;
    this.expandableLV = expandableLV;
    this.fileName = fileName;
    this.favoriteIcon = ivFileFavorite;
    this.lockIcon = ivFileLock;
    this.syncedIcon = ivFileSynced;
    this.thumbnail = ivFileThumbnail;
    this.validateIcon = ivFileValidate;
    this.linearLayout = linearLayout;
    // container receives lyRoot, which bind obtains by casting the root, so container and rootView
    // are the same object.
    this.container = lyRoot;
    this.sharedIcon = sharedIcon;
    this.lastModifiedAndSize = tvFileLastModificationAndSize;
    this.hiddenBackground = vHiddenBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with parent's layout parameters
    // without attaching it; attaching happens below only on request.
    View root = inflater.inflate(R.layout.recent_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result comes from bind, so a layout lacking any required id throws here instead of
    // returning.
    return bind(root);
  }

  @NonNull
  public static RecentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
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

      id = R.id.expandableLV;
      ExpandableListView expandableLV = ViewBindings.findChildViewById(rootView, id);
      if (expandableLV == null) {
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // This root cast sits between the linearLayout and sharedIcon lookups, so a root of the
      // wrong type throws ClassCastException only after the first ten lookups succeed.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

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

      // The argument order must match the constructor exactly: many neighbours share the type
      // ImageView, so a swap would compile but bind the wrong view.
      return new RecentItemBinding((ConstraintLayout) rootView, btnOptions, checkbox, expandableLV,
          fileName, ivFileFavorite, ivFileLock, ivFileSynced, ivFileThumbnail, ivFileValidate,
          linearLayout, lyRoot, sharedIcon, tvFileLastModificationAndSize, vHiddenBackground);
    }
    // Example: if ivFileLock is absent, the checks stop there, id holds R.id.ivFileLock, and the
    // message names ivFileLock even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
