/*
 * Binds the photo_places_fragment layout: a ConstraintLayout root with nineteen children. They
 * include containers, images, a RecyclerView, a SeekBar, a SwipeRefreshLayout, text labels, a
 * VerticalSeekBarWrapper and an include wrapped in EmptyFolderBinding. Only the three-argument
 * inflate is offered, so callers always state the parent and whether to attach. inflate hands the
 * tree to bind, which resolves children in field order and throws NullPointerException naming the
 * first missing id.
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

/** View binding for {@code photo_places_fragment} layout. */
public final class PhotoPlacesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddFiles;

  @NonNull
  public final ConstraintLayout clFilterModPhotos;

  @NonNull
  public final ConstraintLayout clMoveChip;

  @NonNull
  public final ConstraintLayout clScroll;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clYears;

  /**
   * Holds the include as its own binding, so its children are reached through emptyRecentInclude
   * rather than through fields here.
   */
  @NonNull
  public final EmptyFolderBinding emptyRecentInclude;

  @NonNull
  public final ImageView imageViewMod;

  /**
   * Backed by the id img_add; the field name differs from the id spelling, so searching for the id
   * text will not find this field.
   */
  @NonNull
  public final ImageView imgAdd;

  /**
   * Typed as VerticalSeekBarWrapper, so the view with id llContainer must be that class or a
   * subclass.
   */
  @NonNull
  public final VerticalSeekBarWrapper llContainer;

  @NonNull
  public final ConstraintLayout lyEmpty;

  @NonNull
  public final ConstraintLayout lyGallery;

  @NonNull
  public final RecyclerView rvPhotosPlaces;

  @NonNull
  public final SeekBar sbScroll;

  @NonNull
  public final SwipeRefreshLayout srlPhotos;

  @NonNull
  public final TextView tvAddFiles;

  @NonNull
  public final TextView tvFilterMod;

  @NonNull
  public final TextView tvMoveTitle;

  @NonNull
  public final TextView tvSelectPhotos;

  /**
   * Twenty parameters arrive by position from bind. Many share the ConstraintLayout or TextView
   * type, so reordering them without changing that call still compiles but binds the wrong views.
   */
  public PhotoPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddFiles, @NonNull ConstraintLayout clFilterModPhotos,
      @NonNull ConstraintLayout clMoveChip, @NonNull ConstraintLayout clScroll,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clYears,
      @NonNull EmptyFolderBinding emptyRecentInclude, @NonNull ImageView imageViewMod,
      @NonNull ImageView imgAdd, @NonNull VerticalSeekBarWrapper llContainer,
      @NonNull ConstraintLayout lyEmpty, @NonNull ConstraintLayout lyGallery,
      @NonNull RecyclerView rvPhotosPlaces, @NonNull SeekBar sbScroll,
      @NonNull SwipeRefreshLayout srlPhotos, @NonNull TextView tvAddFiles,
      @NonNull TextView tvFilterMod, @NonNull TextView tvMoveTitle,
      @NonNull TextView tvSelectPhotos) {
    this.rootView = rootView;
    this.clAddFiles = clAddFiles;
    this.clFilterModPhotos = clFilterModPhotos;
    this.clMoveChip = clMoveChip;
    this.clScroll = clScroll;
    this.clTop = clTop;
    this.clYears = clYears;
    this.emptyRecentInclude = emptyRecentInclude;
    this.imageViewMod = imageViewMod;
    this.imgAdd = imgAdd;
    this.llContainer = llContainer;
    this.lyEmpty = lyEmpty;
    this.lyGallery = lyGallery;
    this.rvPhotosPlaces = rvPhotosPlaces;
    this.sbScroll = sbScroll;
    this.srlPhotos = srlPhotos;
    this.tvAddFiles = tvAddFiles;
    this.tvFilterMod = tvFilterMod;
    this.tvMoveTitle = tvMoveTitle;
    this.tvSelectPhotos = tvSelectPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching is decided by
    // the flag below.
    View root = inflater.inflate(R.layout.photo_places_fragment, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPlacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup result is cast to its declared type on assignment. A child whose id matches
      // but whose class differs therefore fails with ClassCastException, not the missing-id error
      // at the end.
      id = R.id.clAddFiles;
      ConstraintLayout clAddFiles = ViewBindings.findChildViewById(rootView, id);
      if (clAddFiles == null) {
        break missingId;
      }

      id = R.id.clFilterModPhotos;
      ConstraintLayout clFilterModPhotos = ViewBindings.findChildViewById(rootView, id);
      if (clFilterModPhotos == null) {
        break missingId;
      }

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

      id = R.id.emptyRecentInclude;
      View emptyRecentInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecentInclude == null) {
        break missingId;
      }
      // Built once emptyRecentInclude is found, ahead of the remaining twelve lookups; a later
      // miss still throws and this nested binding is discarded.
      EmptyFolderBinding binding_emptyRecentInclude = EmptyFolderBinding.bind(emptyRecentInclude);

      id = R.id.imageViewMod;
      ImageView imageViewMod = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMod == null) {
        break missingId;
      }

      // The one lookup here whose id spelling differs from its local name, so a missing view is
      // reported as img_add.
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.llContainer;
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
      SwipeRefreshLayout srlPhotos = ViewBindings.findChildViewById(rootView, id);
      if (srlPhotos == null) {
        break missingId;
      }

      id = R.id.tvAddFiles;
      TextView tvAddFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFiles == null) {
        break missingId;
      }

      id = R.id.tvFilterMod;
      TextView tvFilterMod = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterMod == null) {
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

      // The root must be a ConstraintLayout, and the nested EmptyFolderBinding is passed in place
      // of the raw include view.
      return new PhotoPlacesBinding((ConstraintLayout) rootView, clAddFiles, clFilterModPhotos,
          clMoveChip, clScroll, clTop, clYears, binding_emptyRecentInclude, imageViewMod, imgAdd,
          llContainer, lyEmpty, lyGallery, rvPhotosPlaces, sbScroll, srlPhotos, tvAddFiles,
          tvFilterMod, tvMoveTitle, tvSelectPhotos);
    }
    // If only tvMoveTitle is missing, id holds R.id.tvMoveTitle here and the message ends with its
    // resource name; tvSelectPhotos is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
