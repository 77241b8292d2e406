/*
 * Holds the views of a gallery filter panel: six option rows, each with an icon and a label,
 * eighteen views in all. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up all eighteen ids in a fixed order, six rows, then six icons, then six labels, and
 * throws naming the first one that is absent. The constructor takes parameters named after the ids
 * and stores several of them under different field names, so code using the fields must follow
 * that mapping, not the id names.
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

public final class GalleryFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * albumOption holds the row found under clFilterAlbums. The other option fields map the same
   * way: videoImageOption takes clFilterAll, favoritesOption clFilterFavorite, imagesOption
   * clFilterPhotos, placesOption clFilterPlaces and videoOption clFilterVideo.
   */
  @NonNull
  public final ConstraintLayout albumOption;

  @NonNull
  public final ConstraintLayout videoImageOption;

  @NonNull
  public final ConstraintLayout favoritesOption;

  @NonNull
  public final ConstraintLayout imagesOption;

  @NonNull
  public final ConstraintLayout placesOption;

  @NonNull
  public final ConstraintLayout videoOption;

  /**
   * ivFilterAlbumsIcon, ivFilterPlacesIcon, tvFilterAlbums and tvFilterPlaces keep their id names,
   * unlike the other eight icons and labels.
   */
  @NonNull
  public final ImageView ivFilterAlbumsIcon;

  /**
   * videoImageIcon and videoImageLabel come from ivFilterAllIcon and tvFilterAll, so they sit in
   * the same row as videoImageOption, not in the videoOption row.
   */
  @NonNull
  public final ImageView videoImageIcon;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final ImageView imagesIcon;

  @NonNull
  public final ImageView ivFilterPlacesIcon;

  /**
   * videoIcon and videoLabel come from ivFilterVideoIcon and tvFilterVideo, which pair with
   * videoOption.
   */
  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView tvFilterAlbums;

  @NonNull
  public final TextView videoImageLabel;

  @NonNull
  public final TextView favoritesLabel;

  @NonNull
  public final TextView imagesLabel;

  @NonNull
  public final TextView tvFilterPlaces;

  @NonNull
  public final TextView videoLabel;

  /**
   * Parameters follow the lookup order in bind, and each one is assigned to exactly one field. All
   * six rows share one type, as do the icons and the labels, so swapping two arguments would
   * compile but bind the wrong views.
   */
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
    this.albumOption = clFilterAlbums;
    this.videoImageOption = clFilterAll;
    this.favoritesOption = clFilterFavorite;
    this.imagesOption = clFilterPhotos;
    this.placesOption = clFilterPlaces;
    this.videoOption = clFilterVideo;
    this.ivFilterAlbumsIcon = ivFilterAlbumsIcon;
    this.videoImageIcon = ivFilterAllIcon;
    this.favoritesIcon = ivFilterFavoriteIcon;
    this.imagesIcon = ivFilterPhotosIcon;
    this.ivFilterPlacesIcon = ivFilterPlacesIcon;
    this.videoIcon = ivFilterVideoIcon;
    this.tvFilterAlbums = tvFilterAlbums;
    this.videoImageLabel = tvFilterAll;
    this.favoritesLabel = tvFilterFavorite;
    this.imagesLabel = tvFilterPhotos;
    this.tvFilterPlaces = tvFilterPlaces;
    this.videoLabel = tvFilterVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The root is added only after inflation finishes.
    View root = inflater.inflate(R.layout.gallery_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, but the cast happens only in the return, after all
   * eighteen lookups have succeeded.
   */
  @NonNull
  public static GalleryFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // Rows are checked first. If clFilterPlaces is absent, for example, control leaves the block
      // at the fifth lookup and no icon or label is searched.
      id = R.id.clFilterAlbums;
      ConstraintLayout clFilterAlbums = ViewBindings.findChildViewById(rootView, R.id.clFilterAlbums);
      if (clFilterAlbums == null) {
        break missingId;
      }

      id = R.id.clFilterAll;
      ConstraintLayout clFilterAll = ViewBindings.findChildViewById(rootView, R.id.clFilterAll);
      if (clFilterAll == null) {
        break missingId;
      }

      id = R.id.clFilterFavorite;
      ConstraintLayout clFilterFavorite = ViewBindings.findChildViewById(rootView, R.id.clFilterFavorite);
      if (clFilterFavorite == null) {
        break missingId;
      }

      id = R.id.clFilterPhotos;
      ConstraintLayout clFilterPhotos = ViewBindings.findChildViewById(rootView, R.id.clFilterPhotos);
      if (clFilterPhotos == null) {
        break missingId;
      }

      id = R.id.clFilterPlaces;
      ConstraintLayout clFilterPlaces = ViewBindings.findChildViewById(rootView, R.id.clFilterPlaces);
      if (clFilterPlaces == null) {
        break missingId;
      }

      id = R.id.clFilterVideo;
      ConstraintLayout clFilterVideo = ViewBindings.findChildViewById(rootView, R.id.clFilterVideo);
      if (clFilterVideo == null) {
        break missingId;
      }

      // Icons are checked next. They are reached only when all six rows were found.
      id = R.id.ivFilterAlbumsIcon;
      ImageView ivFilterAlbumsIcon = ViewBindings.findChildViewById(rootView, R.id.ivFilterAlbumsIcon);
      if (ivFilterAlbumsIcon == null) {
        break missingId;
      }

      id = R.id.ivFilterAllIcon;
      ImageView ivFilterAllIcon = ViewBindings.findChildViewById(rootView, R.id.ivFilterAllIcon);
      if (ivFilterAllIcon == null) {
        break missingId;
      }

      id = R.id.ivFilterFavoriteIcon;
      ImageView ivFilterFavoriteIcon = ViewBindings.findChildViewById(rootView, R.id.ivFilterFavoriteIcon);
      if (ivFilterFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.ivFilterPhotosIcon;
      ImageView ivFilterPhotosIcon = ViewBindings.findChildViewById(rootView, R.id.ivFilterPhotosIcon);
      if (ivFilterPhotosIcon == null) {
        break missingId;
      }

      id = R.id.ivFilterPlacesIcon;
      ImageView ivFilterPlacesIcon = ViewBindings.findChildViewById(rootView, R.id.ivFilterPlacesIcon);
      if (ivFilterPlacesIcon == null) {
        break missingId;
      }

      id = R.id.ivFilterVideoIcon;
      ImageView ivFilterVideoIcon = ViewBindings.findChildViewById(rootView, R.id.ivFilterVideoIcon);
      if (ivFilterVideoIcon == null) {
        break missingId;
      }

      // Labels are checked last. A missing tvFilterVideo is reported only when all seventeen
      // earlier views exist.
      id = R.id.tvFilterAlbums;
      TextView tvFilterAlbums = ViewBindings.findChildViewById(rootView, R.id.tvFilterAlbums);
      if (tvFilterAlbums == null) {
        break missingId;
      }

      id = R.id.tvFilterAll;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, R.id.tvFilterAll);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tvFilterFavorite;
      TextView tvFilterFavorite = ViewBindings.findChildViewById(rootView, R.id.tvFilterFavorite);
      if (tvFilterFavorite == null) {
        break missingId;
      }

      id = R.id.tvFilterPhotos;
      TextView tvFilterPhotos = ViewBindings.findChildViewById(rootView, R.id.tvFilterPhotos);
      if (tvFilterPhotos == null) {
        break missingId;
      }

      id = R.id.tvFilterPlaces;
      TextView tvFilterPlaces = ViewBindings.findChildViewById(rootView, R.id.tvFilterPlaces);
      if (tvFilterPlaces == null) {
        break missingId;
      }

      id = R.id.tvFilterVideo;
      TextView tvFilterVideo = ViewBindings.findChildViewById(rootView, R.id.tvFilterVideo);
      if (tvFilterVideo == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's exact order, because neighbouring arguments share
      // a type and a mix-up would not be caught by the compiler.
      return new GalleryFilterBinding((ConstraintLayout) rootView, clFilterAlbums, clFilterAll,
          clFilterFavorite, clFilterPhotos, clFilterPlaces, clFilterVideo, ivFilterAlbumsIcon,
          ivFilterAllIcon, ivFilterFavoriteIcon, ivFilterPhotosIcon, ivFilterPlacesIcon,
          ivFilterVideoIcon, tvFilterAlbums, tvFilterAll, tvFilterFavorite, tvFilterPhotos,
          tvFilterPlaces, tvFilterVideo);
    }
    // The message names the single failing id. For the clFilterPlaces case above, the name ends in
    // id/clFilterPlaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
