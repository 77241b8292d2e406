/*
 * Binds a layout that shows an icon, a headline and a description, and whose ConstraintLayout root
 * also serves as its content container. bind checks that all three children exist under the root
 * before it builds the object. ExternalNavigationFragmentBinding calls bind on its included
 * lyEmpty view, so that view's subtree must satisfy these checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class EmptyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;
  public final ConstraintLayout emptyListContainer;
  public final ConstraintLayout emptyContainer;
  public final ConstraintLayout clEmptyLayout;

  @NonNull
  public final ImageView ivEmptyListIcon;
  public final ImageView ivEmptyList;
  public final ImageView emptyIcon;

  @NonNull
  public final TextView tvEmptyListDescription;
  public final TextView tvEmptyListMessage;
  public final TextView emptyMessage;
  public final TextView messageView;
  public final TextView tvEmptyListHint;

  @NonNull
  public final TextView tvEmptyListHeadline;
  public final TextView tvEmptyListTitle;
  public final TextView emptyTitle;
  public final TextView titleView;

  @NonNull
  public final ProgressBar loadingView;

  public EmptyListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView ivEmptyListIcon, @NonNull TextView tvEmptyListDescription,
      @NonNull TextView tvEmptyListHeadline, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.content = content;
    this.emptyListContainer = content;
    this.emptyContainer = content;
    this.clEmptyLayout = content;
    this.ivEmptyListIcon = ivEmptyListIcon;
    this.ivEmptyList = ivEmptyListIcon;
    this.emptyIcon = ivEmptyListIcon;
    this.tvEmptyListDescription = tvEmptyListDescription;
    this.tvEmptyListMessage = tvEmptyListDescription;
    this.emptyMessage = tvEmptyListDescription;
    this.messageView = tvEmptyListDescription;
    this.tvEmptyListHint = tvEmptyListDescription;
    this.tvEmptyListHeadline = tvEmptyListHeadline;
    this.tvEmptyListTitle = tvEmptyListHeadline;
    this.emptyTitle = tvEmptyListHeadline;
    this.titleView = tvEmptyListHeadline;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the content, so content and rootView end up as the same object. Because
      // this cast runs before any lookup, a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Lookups run in the order icon, description, headline, loading view. For example, if both text views are
      // absent, the message names tvEmptyListDescription, because it is checked first.
      id = R.id.ivEmptyListIcon;
      ImageView ivEmptyListIcon = rootView.findViewById(id);
      if (ivEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyListDescription;
      TextView tvEmptyListDescription = rootView.findViewById(id);
      if (tvEmptyListDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyListHeadline;
      TextView tvEmptyListHeadline = rootView.findViewById(id);
      if (tvEmptyListHeadline == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new EmptyListBinding((ConstraintLayout) rootView, content, ivEmptyListIcon,
          tvEmptyListDescription, tvEmptyListHeadline, loadingView);
    }
    // The numeric id left in id after the early exit is resolved to its resource name, so the
    // NullPointerException states which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
