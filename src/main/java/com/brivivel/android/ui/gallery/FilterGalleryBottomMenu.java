/*
 * Shows a bottom sheet for choosing which media the gallery search shows: everything, photos,
 * videos or favorites. The SearchPresenter passed to newInstance both supplies and receives the
 * choice. On setup, the row for the presenter's current filter is drawn in black. Tapping a row
 * hands the matching FileType to the presenter and closes the sheet. Each time the sheet appears
 * it is forced fully open.
 */
package com.brivivel.android.ui.gallery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.search.ui.SearchPresenter;

public class FilterGalleryBottomMenu extends BottomSheetDialogFragment {
  /**
   * Kept only in this field and not in the arguments bundle: set by newInstance, or in onAttach
   * from the gallery of a sheet the system rebuilt; updateFilterIcons and applyFilter both read it.
   */
  public SearchPresenter viewModel;
  @BindView(R.id.clFilterAll)
  public ConstraintLayout clFilterAll;
  @BindView(R.id.ivFilterAllIcon)
  public ImageView ivFilterAllIcon;
  @BindView(R.id.tvFilterAll)
  public TextView tvFilterAllLabel;
  @BindView(R.id.clFilterPhotos)
  public ConstraintLayout clFilterPhoto;
  @BindView(R.id.ivFilterPhotosIcon)
  public ImageView ivFilterPhotoIcon;
  @BindView(R.id.tvFilterPhotos)
  public TextView tvFilterPhotoLabel;
  @BindView(R.id.clFilterVideo)
  public ConstraintLayout clFilterVideo;
  @BindView(R.id.ivFilterVideoIcon)
  public ImageView ivFilterVideoIcon;
  @BindView(R.id.tvFilterVideo)
  public TextView tvFilterVideoLabel;
  @BindView(R.id.clFilterFavorite)
  public ConstraintLayout clFilterFavorite;
  @BindView(R.id.ivFilterFavoriteIcon)
  public ImageView ivFilterFavoriteIcon;
  @BindView(R.id.tvFilterFavorite)
  public TextView tvFilterFavoriteLabel;
  /**
   * Stored by setupDialog so applyFilter can close the sheet; it is null until then.
   */
  public Dialog dialog;

  /**
   * The All row selects VIDEO_IMAGE, which updateFilterIcons also draws as the All row.
   */
  private void onAllFilterClicked(View view) {
    applyFilter(SearchObject.FileType.VIDEO_IMAGE);
  }

  private void onPhotoFilterClicked(View view) {
    applyFilter(SearchObject.FileType.IMAGES);
  }

  private void onVideoFilterClicked(View view) {
    applyFilter(SearchObject.FileType.VIDEO);
  }

  private void onFavoriteFilterClicked(View view) {
    applyFilter(SearchObject.FileType.FAVORITES);
  }

  /**
   * The arguments bundle stays empty; the presenter is passed through setViewModel.
   */
  public static FilterGalleryBottomMenu newInstance(SearchPresenter viewModel) {
    Bundle bundle = new Bundle();
    FilterGalleryBottomMenu filterGalleryBottomMenu = new FilterGalleryBottomMenu();
    filterGalleryBottomMenu.setViewModel(viewModel);
    filterGalleryBottomMenu.setArguments(bundle);
    return filterGalleryBottomMenu;
  }

  public final Dialog createBottomSheetDialog(Bundle saveInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(saveInstanceState);
    // On every show, the frame with the Material design_bottom_sheet id is switched to
    // STATE_EXPANDED, so the whole menu opens at once instead of at peek height. If the frame is
    // missing, the sheet keeps its default state.
    dialog.setOnShowListener(d -> {
      BottomSheetDialog dialogInterface = (BottomSheetDialog) d;
      FrameLayout bottomSheet = dialogInterface.findViewById(R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });

    return dialog;
  }

  public final void setupClickListeners() {
    clFilterAll.setOnClickListener(this::onAllFilterClicked);
    clFilterPhoto.setOnClickListener(this::onPhotoFilterClicked);
    clFilterVideo.setOnClickListener(this::onVideoFilterClicked);
    clFilterFavorite.setOnClickListener(this::onFavoriteFilterClicked);
  }

  /**
   * Albums and places are screens of their own in the main navigation graph, not filters.
   */
  private void openScreen(int destination) {
    NavController navController = NavHostFragment.findNavController(this);
    dialog.dismiss();
    navController.navigate(destination);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Rebuilt after rotation or process death, the sheet lacks the presenter that newInstance set:
    // it takes the one of the gallery that showed it, held by the same fragment manager.
    if (viewModel == null) {
      for (Fragment fragment : getParentFragmentManager().getFragments()) {
        if (fragment instanceof GalleryFragment) viewModel = ((GalleryFragment) fragment).getPresenter();
      }
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return createBottomSheetDialog(savedInstanceState);
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    View viewBottomSheet = View.inflate(getContext(), R.layout.gallery_filter_layout, null);
    ButterKnife.bind(this, viewBottomSheet);
    dialog.setContentView(viewBottomSheet);
    this.dialog = dialog;
    updateFilterIcons();
    setupClickListeners();
    viewBottomSheet.findViewById(R.id.clFilterAlbums).setOnClickListener(view -> openScreen(R.id.galleryAlbums));
    viewBottomSheet.findViewById(R.id.clFilterPlaces).setOnClickListener(view -> openScreen(R.id.galleryPlaces));
  }

  /**
   * Redraws the rows from the presenter, stores the new filter, then dismisses the dialog kept by
   * setupDialog.
   */
  public final void applyFilter(SearchObject.FileType fileType) {
    updateFilterIcons();
    viewModel.setFilter(fileType);
    dialog.dismiss();
  }

  /**
   * Only the row matching the filter is recoloured; the others keep their layout colours. Any type
   * not listed falls back to the All row. For example, FAVORITES turns the favorite icon and label
   * black.
   */
  public final void updateFilterIcons() {
    switch (viewModel.getFilter()) {
      case VIDEO_IMAGE: {
        highlightFilter(ivFilterAllIcon, tvFilterAllLabel);
        break;
      }
      case IMAGES: {
        highlightFilter(ivFilterPhotoIcon, tvFilterPhotoLabel);
        break;
      }
      case VIDEO: {
        highlightFilter(ivFilterVideoIcon, tvFilterVideoLabel);
        break;
      }
      case FAVORITES: {
        highlightFilter(ivFilterFavoriteIcon, tvFilterFavoriteLabel);
        break;
      }
      default: {
        highlightFilter(ivFilterAllIcon, tvFilterAllLabel);
        break;
      }
    }
  }

  public void setViewModel(SearchPresenter viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * SRC_IN keeps the icon's shape but replaces its colours with black.
   */
  public final void highlightFilter(ImageView imageView, TextView textView) {
    imageView.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
    textView.setTextColor(getResources().getColor(android.R.color.black));
  }
}
