/*
 * Binds the views of the albums_fragment layout: a RecyclerView for albums, a SwipeRefreshLayout,
 * and an empty state made of a ConstraintLayout, an icon and a message text. inflate builds the
 * view tree and hands its root to bind. bind finds each view by id in field order, then either
 * constructs the binding or throws an exception naming the first missing id.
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

public final class AlbumsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ConstraintLayout lyEmpty;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvEmptyMessage;

  public AlbumsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmptyIcon,
      @NonNull ConstraintLayout lyEmpty, @NonNull RecyclerView rvAlbums,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.lyEmpty = lyEmpty;
    this.rvAlbums = rvAlbums;
    this.srlRefresh = srlRefresh;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached from parent even when attachToParent is true, so addView
    // below is the only place the view joins its parent. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.albums_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // A break skips to the code after this block with id naming the view that was not found. The
    // five lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.lyEmpty;
      ConstraintLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.rvAlbums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new AlbumsFragmentBinding((ConstraintLayout) rootView, ivEmptyIcon, lyEmpty, rvAlbums,
          srlRefresh, tvEmptyMessage);
    }
    // Reached only through a break. The exception message gives the resource name of id, so a
    // missing srlRefresh is reported by its name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
