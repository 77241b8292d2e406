/*
 * Wraps the views of the add-files-to-album layout so callers reach them through typed fields
 * instead of repeated lookups. inflate builds the view tree detached, adds it to the parent only
 * when asked, then hands it to bind. bind looks up each required child by ID in a fixed order and
 * stops at the first one that is absent. All fields are final and set once in the constructor, so
 * a binding reflects one inflated tree for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

@SuppressWarnings("unused")
public final class AddFilesToAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ToolbarBinding appbarInclude;

  @NonNull
  public final ImageView emptyIcon;
  /**
   * Not annotated, but the constructor stores the same ImageView here as in emptyIcon, so both
   * fields name one view.
   */
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView albumsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyMessage;

  public AddFilesToAlbumBinding(@NonNull ConstraintLayout root,
      @NonNull ToolbarBinding appbarInclude, @NonNull ImageView emptyIcon,
      @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView albumsList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyMessage) {
    this.root = root;
    this.appbarInclude = appbarInclude;
    this.emptyIcon = emptyIcon;
    this.ivEmptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.albumsList = albumsList;
    this.refreshLayout = refreshLayout;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddFilesToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.add_files_to_album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFilesToAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this labeled block, so only a fully
    // resolved tree reaches the return inside it.
    missingId: {
      // The appbar include is checked first and bound as a nested ToolbarBinding; if it is absent,
      // the else branch reports R.id.appbar.
      View appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar != null) {
        ToolbarBinding appbarInclude = ToolbarBinding.bind(appbar);
        // Looked up by R.id.ivEmptyIcon; the result fills both emptyIcon and ivEmptyIcon.
        ImageView emptyIcon = ViewBindings.findChildViewById(rootView, R.id.ivEmptyIcon);
        if (emptyIcon == null) {
          id = R.id.ivEmptyIcon;
          break missingId;
        }

        ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.lyEmpty);
        if (emptyLayout == null) {
          id = R.id.lyEmpty;
          break missingId;
        }

        RecyclerView albumsList = ViewBindings.findChildViewById(rootView, R.id.rvAlbums);
        if (albumsList == null) {
          id = R.id.rvAlbums;
          break missingId;
        }

        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.srlRefresh);
        if (refreshLayout == null) {
          id = R.id.srlRefresh;
          break missingId;
        }

        TextView emptyMessage = ViewBindings.findChildViewById(rootView, R.id.tvEmptyMessage);
        if (emptyMessage == null) {
          id = R.id.tvEmptyMessage;
          break missingId;
        }

        // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new AddFilesToAlbumBinding((ConstraintLayout) rootView, appbarInclude, emptyIcon,
            emptyLayout, albumsList, refreshLayout, emptyMessage);
      }
      else {
        id = R.id.appbar;
        break missingId;
      }
    }
    // getResourceName turns the recorded integer ID into its package:type/entry name, so the
    // exception names the absent view, e.g. lyEmpty, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
