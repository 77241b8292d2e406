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

/**
 * Holds typed references to the views of the gallery filter layout: six rows, each with a
 * container, an icon and a label. bind sets every field once, and none is null afterwards.
 */
public final class GalleryFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFilterAlbums;

  @NonNull
  public final ConstraintLayout clFilterAll;

  @NonNull
  public final ConstraintLayout clFilterFavorite;

  @NonNull
  public final ConstraintLayout clFilterPhotos;

  @NonNull
  public final ConstraintLayout clFilterPlaces;

  @NonNull
  public final ConstraintLayout clFilterVideo;

  @NonNull
  public final ImageView ivFilterAlbumsIcon;

  @NonNull
  public final ImageView ivFilterAllIcon;

  @NonNull
  public final ImageView ivFilterFavoriteIcon;

  @NonNull
  public final ImageView ivFilterPhotosIcon;

  @NonNull
  public final ImageView ivFilterPlacesIcon;

  @NonNull
  public final ImageView ivFilterVideoIcon;

  @NonNull
  public final TextView tvFilterAlbums;

  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvFilterFavorite;

  @NonNull
  public final TextView tvFilterPhotos;

  @NonNull
  public final TextView tvFilterPlaces;

  @NonNull
  public final TextView tvFilterVideo;

  public GalleryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilterAlbums, @NonNull ConstraintLayout clFilterAll,
      @NonNull ConstraintLayout clFilterFavorite, @NonNull ConstraintLayout clFilterPhotos,
      @NonNull ConstraintLayout clFilterPlaces, @NonNull ConstraintLayout clFilterVideo,
      @NonNull ImageView ivFilterAlbumsIcon, @NonNull ImageView ivFilterAllIcon,
      @NonNull ImageView ivFilterFavoriteIcon, @NonNull ImageView ivFilterPhotosIcon,
      @NonNull ImageView ivFilterPlacesIcon, @NonNull ImageView ivFilterVideoIcon,
      @NonNull TextView tvFilterAlbums, @NonNull TextView tvFilterAll,
      @NonNull TextView tvFilterFavorite, @NonNull TextView tvFilterPhotos,
      @NonNull TextView tvFilterPlaces, @NonNull TextView tvFilterVideo) {
    this.rootView = rootView;
    this.clFilterAlbums = clFilterAlbums;
    this.clFilterAll = clFilterAll;
    this.clFilterFavorite = clFilterFavorite;
    this.clFilterPhotos = clFilterPhotos;
    this.clFilterPlaces = clFilterPlaces;
    this.clFilterVideo = clFilterVideo;
    this.ivFilterAlbumsIcon = ivFilterAlbumsIcon;
    this.ivFilterAllIcon = ivFilterAllIcon;
    this.ivFilterFavoriteIcon = ivFilterFavoriteIcon;
    this.ivFilterPhotosIcon = ivFilterPhotosIcon;
    this.ivFilterPlacesIcon = ivFilterPlacesIcon;
    this.ivFilterVideoIcon = ivFilterVideoIcon;
    this.tvFilterAlbums = tvFilterAlbums;
    this.tvFilterAll = tvFilterAll;
    this.tvFilterFavorite = tvFilterFavorite;
    this.tvFilterPhotos = tvFilterPhotos;
    this.tvFilterPlaces = tvFilterPlaces;
    this.tvFilterVideo = tvFilterVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the view by hand, so the returned root is the
   * layout's own root rather than parent. parent may be null only when attachToParent is false;
   * otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static GalleryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is required here. With true, inflate would return parent, and bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.gallery_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child by ID and stops at the first one absent. Lookups run in field
   * order, so when several views are missing only the first in this order is named.
   */
  @NonNull
  public static GalleryFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id always holds the ID of the view just looked up, so on break it names exactly the view
    // that was not found. Keep each assignment before its lookup.
    missingId: {
      id = R.ViewIds.clFilterAlbums;
      ConstraintLayout clFilterAlbums = ViewBindings.findChildViewById(rootView, R.ViewIds.clFilterAlbums);
      if (clFilterAlbums == null) {
        break missingId;
      }

      id = R.ViewIds.clFilterAll;
      ConstraintLayout clFilterAll = ViewBindings.findChildViewById(rootView, R.ViewIds.clFilterAll);
      if (clFilterAll == null) {
        break missingId;
      }

      id = R.ViewIds.clFilterFavorite;
      ConstraintLayout clFilterFavorite = ViewBindings.findChildViewById(rootView, R.ViewIds.clFilterFavorite);
      if (clFilterFavorite == null) {
        break missingId;
      }

      id = R.ViewIds.clFilterPhotos;
      ConstraintLayout clFilterPhotos = ViewBindings.findChildViewById(rootView, R.ViewIds.clFilterPhotos);
      if (clFilterPhotos == null) {
        break missingId;
      }

      id = R.ViewIds.clFilterPlaces;
      ConstraintLayout clFilterPlaces = ViewBindings.findChildViewById(rootView, R.ViewIds.clFilterPlaces);
      if (clFilterPlaces == null) {
        break missingId;
      }

      id = R.ViewIds.clFilterVideo;
      ConstraintLayout clFilterVideo = ViewBindings.findChildViewById(rootView, R.ViewIds.clFilterVideo);
      if (clFilterVideo == null) {
        break missingId;
      }

      id = R.ViewIds.ivFilterAlbumsIcon;
      ImageView ivFilterAlbumsIcon = ViewBindings.findChildViewById(rootView, R.ViewIds.ivFilterAlbumsIcon);
      if (ivFilterAlbumsIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivFilterAllIcon;
      ImageView ivFilterAllIcon = ViewBindings.findChildViewById(rootView, R.ViewIds.ivFilterAllIcon);
      if (ivFilterAllIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivFilterFavoriteIcon;
      ImageView ivFilterFavoriteIcon = ViewBindings.findChildViewById(rootView, R.ViewIds.ivFilterFavoriteIcon);
      if (ivFilterFavoriteIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivFilterPhotosIcon;
      ImageView ivFilterPhotosIcon = ViewBindings.findChildViewById(rootView, R.ViewIds.ivFilterPhotosIcon);
      if (ivFilterPhotosIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivFilterPlacesIcon;
      ImageView ivFilterPlacesIcon = ViewBindings.findChildViewById(rootView, R.ViewIds.ivFilterPlacesIcon);
      if (ivFilterPlacesIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivFilterVideoIcon;
      ImageView ivFilterVideoIcon = ViewBindings.findChildViewById(rootView, R.ViewIds.ivFilterVideoIcon);
      if (ivFilterVideoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.tvFilterAlbums;
      TextView tvFilterAlbums = ViewBindings.findChildViewById(rootView, R.ViewIds.tvFilterAlbums);
      if (tvFilterAlbums == null) {
        break missingId;
      }

      id = R.ViewIds.tvFilterAll;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, R.ViewIds.tvFilterAll);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.ViewIds.tvFilterFavorite;
      TextView tvFilterFavorite = ViewBindings.findChildViewById(rootView, R.ViewIds.tvFilterFavorite);
      if (tvFilterFavorite == null) {
        break missingId;
      }

      id = R.ViewIds.tvFilterPhotos;
      TextView tvFilterPhotos = ViewBindings.findChildViewById(rootView, R.ViewIds.tvFilterPhotos);
      if (tvFilterPhotos == null) {
        break missingId;
      }

      id = R.ViewIds.tvFilterPlaces;
      TextView tvFilterPlaces = ViewBindings.findChildViewById(rootView, R.ViewIds.tvFilterPlaces);
      if (tvFilterPlaces == null) {
        break missingId;
      }

      id = R.ViewIds.tvFilterVideo;
      TextView tvFilterVideo = ViewBindings.findChildViewById(rootView, R.ViewIds.tvFilterVideo);
      if (tvFilterVideo == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen children are found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view error.
      return new GalleryFilterBinding((ConstraintLayout) rootView, clFilterAlbums, clFilterAll,
          clFilterFavorite, clFilterPhotos, clFilterPlaces, clFilterVideo, ivFilterAlbumsIcon,
          ivFilterAllIcon, ivFilterFavoriteIcon, ivFilterPhotosIcon, ivFilterPlacesIcon,
          ivFilterVideoIcon, tvFilterAlbums, tvFilterAll, tvFilterFavorite, tvFilterPhotos,
          tvFilterPlaces, tvFilterVideo);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing null is dereferenced. Callers
    // catching by type must expect it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
