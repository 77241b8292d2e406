/*
 * Shows a bottom sheet for choosing how gallery search results are sorted: by created or modified
 * date, newest or oldest first. The SearchPresenter comes from newInstance (in a sheet the system
 * rebuilt, from the gallery). When the sheet is set up, the row for the presenter's current
 * SortOrder gets black text. Tapping a row stores the matching order on the presenter and closes
 * the sheet. The sheet always opens fully expanded.
 */
package com.brivivel.android.ui.gallery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.search.ui.SearchPresenter;

public class FilterModificationGalleryBottomMenu extends BottomSheetDialogFragment {

  /**
   * Set through newInstance or setViewModel, or in onAttach from the gallery of a sheet the system
   * rebuilt; it is not kept in the arguments bundle.
   */
  public SearchPresenter viewModel;
  @BindView(R.id.clFilterRecentDesc)
  public ConstraintLayout clFilterRecentDesc;
  @BindView(R.id.tvFilterRecentDesc)
  public TextView tvFilterRecentDesc;
  @BindView(R.id.clFilterRecentAsc)
  public ConstraintLayout clFilterRecentAsc;
  @BindView(R.id.tvFilterRecentAsc)
  public TextView tvFilterRecentAsc;
  @BindView(R.id.clFilterModDesc)
  public ConstraintLayout clFilterModDesc;
  @BindView(R.id.tvFilterModDesc)
  public TextView tvFilterModDesc;
  @BindView(R.id.clFilterModAsc)
  public ConstraintLayout clFilterModAsc;
  @BindView(R.id.tvFilterModAsc)
  public TextView tvFilterModAsc;

  /**
   * Stored by setupDialog and dismissed by applyFilter.
   */
  public Dialog dialog;

  /**
   * Row ids use Recent for created date and Mod for modified date, so Recent Desc maps to
   * CREATED_DATE_DESC, Mod Asc to MODIFIED_DATE_ASC, and so on.
   */
  public final void setupClickListeners() {
    clFilterRecentDesc.setOnClickListener(this::onCreatedDescClicked);
    clFilterRecentAsc.setOnClickListener(this::onCreatedAscClicked);
    clFilterModDesc.setOnClickListener(this::onModifiedDescClicked);
    clFilterModAsc.setOnClickListener(this::onModifiedAscClicked);
  }

  private void onCreatedDescClicked(View view) {
    applyFilter(SearchObject.SortOrder.CREATED_DATE_DESC);
  }

  private void onCreatedAscClicked(View view) {
    applyFilter(SearchObject.SortOrder.CREATED_DATE_ASC);
  }

  private void onModifiedDescClicked(View view) {
    applyFilter(SearchObject.SortOrder.MODIFIED_DATE_DESC);
  }

  private void onModifiedAscClicked(View view) {
    applyFilter(SearchObject.SortOrder.MODIFIED_DATE_ASC);
  }

  public static FilterModificationGalleryBottomMenu newInstance(SearchPresenter viewModel) {
    Bundle bundle = new Bundle();

    FilterModificationGalleryBottomMenu filterBottomMenu = new FilterModificationGalleryBottomMenu();
    filterBottomMenu.setViewModel(viewModel);
    filterBottomMenu.setArguments(bundle);

    return filterBottomMenu;
  }

  public final Dialog createBottomSheetDialog(Bundle saveInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(saveInstanceState);

    // Forces STATE_EXPANDED each time the sheet appears so all four rows are visible. This is
    // skipped if the design_bottom_sheet frame is not found.
    dialog.setOnShowListener(dialogInterface -> {
      BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
      FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });
    return dialog;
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

  /**
   * Binding comes before updateFilterIcons and setupClickListeners, because their view fields are
   * null until ButterKnife.bind fills them from the inflated layout.
   */
  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    View viewBottomSheet = View.inflate(getContext(), R.layout.gallery_filter_modified_layout, null);
    ButterKnife.bind(this, viewBottomSheet);
    dialog.setContentView(viewBottomSheet);
    this.dialog = dialog;
    updateFilterIcons();
    setupClickListeners();
  }

  /**
   * Redraws from the presenter, stores the new order, then closes the dialog kept by setupDialog.
   */
  public final void applyFilter(SearchObject.SortOrder sortOrder) {
    updateFilterIcons();
    viewModel.setSortOrder(sortOrder);
    dialog.dismiss();
  }

  /**
   * Only the matching row's text turns black. CREATED_DATE_DESC and any order not listed both mark
   * the Recent Desc row.
   */
  public final void updateFilterIcons() {
    switch (viewModel.getSortOrder()) {
      case CREATED_DATE_ASC: {
        highlightText(tvFilterRecentAsc);
        break;
      }
      case MODIFIED_DATE_DESC: {
        highlightText(tvFilterModDesc);
        break;
      }
      case MODIFIED_DATE_ASC: {
        highlightText(tvFilterModAsc);
        break;
      }
      case CREATED_DATE_DESC: {
        highlightText(tvFilterRecentDesc);
        break;
      }
      default: {
        highlightText(tvFilterRecentDesc);
        break;
      }
    }
  }

  public void setViewModel(SearchPresenter viewModel) {
    this.viewModel = viewModel;
  }

  public final void highlightText(TextView textView) {
    textView.setTextColor(getResources().getColor(android.R.color.black));
  }
}
