/*
 * Gives typed access to the views of R.layout.recent_group_content_fragment. Its fourteen children
 * are six nested ConstraintLayouts, an ImageView, a VerticalSeekBarWrapper, a RecyclerView, a
 * SeekBar, a SwipeRefreshLayout and three TextViews under a ConstraintLayout root. inflate builds
 * the tree and hands it to bind. bind resolves every child by id into final fields. The holder is
 * therefore either complete or not created at all, and the first absent id is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;
import com.brivivel.android.ui.customviews.VerticalSeekBarWrapper;

public final class RecentGroupContentFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMoveChip;

  @NonNull
  public final ConstraintLayout clScroll;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clYears;

  @NonNull
  public final ImageView ivEmptyIcon;

  /**
   * Typed as VerticalSeekBarWrapper. The view under llContainer must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalSeekBarWrapper llContainer;

  @NonNull
  public final ConstraintLayout lyEmpty;

  @NonNull
  public final ConstraintLayout lyGallery;

  @NonNull
  public final RecyclerView rvPhotosPlaces;

  /**
   * sbScroll and llContainer are separate lookups. bind checks only that each id exists below the
   * root, not how the two views are nested.
   */
  @NonNull
  public final SeekBar sbScroll;

  /**
   * srlPhotos and rvPhotosPlaces are stored independently, and bind sets up no link between them.
   */
  @NonNull
  public final SwipeRefreshLayout srlPhotos;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvMoveTitle;

  @NonNull
  public final TextView tvSelectPhotos;

  public RecentGroupContentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMoveChip, @NonNull ConstraintLayout clScroll,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clYears,
      @NonNull ImageView ivEmptyIcon, @NonNull VerticalSeekBarWrapper llContainer,
      @NonNull ConstraintLayout lyEmpty, @NonNull ConstraintLayout lyGallery,
      @NonNull RecyclerView rvPhotosPlaces, @NonNull SeekBar sbScroll,
      @NonNull SwipeRefreshLayout srlPhotos, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvMoveTitle, @NonNull TextView tvSelectPhotos) {
    this.rootView = rootView;
    this.clMoveChip = clMoveChip;
    this.clScroll = clScroll;
    this.clTop = clTop;
    this.clYears = clYears;
    this.ivEmptyIcon = ivEmptyIcon;
    this.llContainer = llContainer;
    this.lyEmpty = lyEmpty;
    this.lyGallery = lyGallery;
    this.rvPhotosPlaces = rvPhotosPlaces;
    this.sbScroll = sbScroll;
    this.srlPhotos = srlPhotos;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvMoveTitle = tvMoveTitle;
    this.tvSelectPhotos = tvSelectPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form takes a parent. Passing the container lets the root take layout params
   * from it without being added, unless attachToParent is true.
   */
  @NonNull
  public static RecentGroupContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always this layout's root. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recent_group_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentGroupContentFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups follow field order, with clMoveChip first and tvSelectPhotos last. A layout lacking
    // both lyEmpty and rvPhotosPlaces reports lyEmpty, the earlier of the two, because the block
    // is left at the first failure.
    missingId: {
      id = R.id.clMoveChip;
      ConstraintLayout clMoveChip = ViewBindings.findChildViewById(rootView, id);
      if (clMoveChip == null) {
        break missingId;
      }

      id = R.id.clScroll;
      ConstraintLayout clScroll = ViewBindings.findChildViewById(rootView, id);
      if (clScroll == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clYears;
      ConstraintLayout clYears = ViewBindings.findChildViewById(rootView, id);
      if (clYears == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.llContainer;
      // The generic return is cast to VerticalSeekBarWrapper at this assignment. This is the one
      // custom view type checked in bind.
      VerticalSeekBarWrapper llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.lyEmpty;
      ConstraintLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.lyGallery;
      ConstraintLayout lyGallery = ViewBindings.findChildViewById(rootView, id);
      if (lyGallery == null) {
        break missingId;
      }

      id = R.id.rvPhotosPlaces;
      RecyclerView rvPhotosPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotosPlaces == null) {
        break missingId;
      }

      id = R.id.sbScroll;
      SeekBar sbScroll = ViewBindings.findChildViewById(rootView, id);
      if (sbScroll == null) {
        break missingId;
      }

      id = R.id.srlPhotos;
      // SwipeRefreshLayout is resolved on its own id like the other children. Its position
      // relative to rvPhotosPlaces does not affect the lookup.
      SwipeRefreshLayout srlPhotos = ViewBindings.findChildViewById(rootView, id);
      if (srlPhotos == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvMoveTitle;
      TextView tvMoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectPhotos;
      TextView tvSelectPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPhotos == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all fourteen lookups succeed. A root of
      // another class with every child present throws ClassCastException here instead of the
      // absent-id exception.
      return new RecentGroupContentFragmentBinding((ConstraintLayout) rootView, clMoveChip, clScroll,
          clTop, clYears, ivEmptyIcon, llContainer, lyEmpty, lyGallery, rvPhotosPlaces, sbScroll,
          srlPhotos, tvEmptyMessage, tvMoveTitle, tvSelectPhotos);
    }
    // This is reached only by a break, with id still set to the lookup that failed. The message
    // appends that id's package:type/entry name via concat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
