/*
 * Bottom sheet that switches the grid/list row and picks a name, date or size sort for the
 * FileListPresenterApi it is given. Each choice is logged as a Firebase event. onCreateView binds
 * the views, wires the four click listeners, then calls applySortOrder with the presenter's
 * current order. That call draws the row labels and seeds the shared ascending flag. A sort click
 * flips the flag, redraws the rows through applySortOrder, then sends the matching SortType
 * through a notify method. The presenter must be set before the view is created, because every
 * handler dereferences it.
 */
package com.brivivel.android.ui.files;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.media.BundleParams;
import ui.filelist.FileListPresenterApi;
import app.util2.FileSorter;

public class BottomSortMenu extends BottomSheetDialogFragment {



    @BindView(R.id.clSeeAsGridOrList)
    public ConstraintLayout clSeeAsGridOrList;
    @BindView(R.id.ivSeeAsGridOrList)
    public ImageView ivSeeAsGridOrList;
    @BindView(R.id.tvSeeAsGridOrList)
    public TextView tvSeeAsGridOrList;

    @BindView(R.id.clSortByName)
    public ConstraintLayout clSortByName;
    @BindView(R.id.ivSortByName)
    public ImageView ivSortByName;
    @BindView(R.id.tvSortByName)
    public TextView tvSortByName;

    @BindView(R.id.clSortByDate)
    public ConstraintLayout clSortByDate;
    @BindView(R.id.ivSortByDate)
    public ImageView ivSortByDate;
    @BindView(R.id.tvSortByDate)
    public TextView tvSortByDate;

    @BindView(R.id.clSortBySize)
    public ConstraintLayout clSortBySize;
    @BindView(R.id.ivSortBySize)
    public ImageView ivSortBySize;
    @BindView(R.id.tvSortBySize)
    public TextView tvSortBySize;


    /**
     * Held only in this field; newInstance does not put it in the arguments bundle, so a sheet the
     * system rebuilt takes it again in onCreateView.
     */
    public FileListPresenterApi viewModel;
    /**
     * One flag shared by all three sort rows. For example, after date descending it is false, so
     * tapping name flips it to true and yields BY_NAME_ASC, not name descending.
     */
    public boolean ascending = true;


    private void onSeeAsGridOrListClick(Resources resources, View view) {
        // The row's icon and label are read back from isShowingHiddenFiles, so the toggle must run
        // before the redraw.
        viewModel.toggleShowHidden();

        updateSeeAsGridOrListView(resources);
    }

    private void onSortByDateClick(View view) {
        viewModel.logFirebaseEvent(newFirebaseEvent("Ordenar por fecha"));
        // Flipping first means the first tap after opening reverses the order that applySortOrder
        // seeded in onCreateView.
        this.ascending = !this.ascending;
        final FileSorter.SortType typeOrder = this.ascending ? FileSorter.SortType.BY_MODIFICATION_DATE_ASC
                : FileSorter.SortType.BY_MODIFICATION_DATE_DESC;

        // Redraws the date row and resets the name and size rows to plain labels; ascending is set
        // again to the same value.
        applySortOrder(typeOrder);

        // The presenter hears about the new order only after the sheet has been redrawn.
        notifySortByDate(this.ascending);
    }

    private void onSortByNameClick(View view) {
        viewModel.logFirebaseEvent(newFirebaseEvent("Ordenar por nombre"));
        this.ascending = !this.ascending;
        final FileSorter.SortType typeOrder = this.ascending ? FileSorter.SortType.BY_NAME_ASC
                : FileSorter.SortType.BY_NAME_DESC;

        applySortOrder(typeOrder);

        notifySortByName(this.ascending);
    }

    private void onSortBySizeClick(View view) {
        viewModel.logFirebaseEvent(newFirebaseEvent("Ordenar por tamaño"));
        this.ascending = !this.ascending;
        final FileSorter.SortType typeOrder = this.ascending ? FileSorter.SortType.BY_SIZE_ASC
                : FileSorter.SortType.BY_SIZE_DESC;

        applySortOrder(typeOrder);

        notifySortBySize(this.ascending);
    }

    /**
     * The arguments bundle stays empty; the presenter goes in through the setter.
     */
    public static BottomSortMenu newInstance(FileListPresenterApi viewModel) {
        Bundle bd = new Bundle();
        BottomSortMenu fragment = new BottomSortMenu();
        fragment.setViewModel(viewModel);
        fragment.setArguments(bd);
        return fragment;
    }

    public final void updateSeeAsGridOrListView(Resources resources) {

        // The logged label is fixed text, while the shown label comes from resources. Both are
        // chosen from the same hidden-files flag, so they always agree.
        final String label = viewModel.isShowingHiddenFiles() ? "Ver como lista" : "Vista en cuadrícula";
        ivSeeAsGridOrList.setImageResource(viewModel.isShowingHiddenFiles() ? R.drawable.ic_list : R.drawable.ic_grid);
        tvSeeAsGridOrList.setText(
                resources.getString(viewModel.isShowingHiddenFiles() ? R.string.sort_dialog_see_as_list : R.string.sort_dialog_see_as_grid)
        );

        // Also runs from onCreateView, so an event is logged each time the sheet opens, not only
        // on a tap.
        viewModel.logFirebaseEvent(newFirebaseEvent(label));
    }

    public void setViewModel(FileListPresenterApi viewModel) {
        this.viewModel = viewModel;
    }

    public final void notifySortByDate(boolean ascending) {
        // Notificar la nueva opción
        if (ascending) {
            // BY_MODIFICATION_DATE_ASC when ascending is true, BY_MODIFICATION_DATE_DESC
            // otherwise. Name and size follow the same pattern.
            viewModel.applySortOrder(FileSorter.SortType.BY_MODIFICATION_DATE_ASC);
        } else {
            viewModel.applySortOrder(FileSorter.SortType.BY_MODIFICATION_DATE_DESC);
        }
    }

    public final void notifySortByName(boolean ascending) {
        // Notificar la nueva opción
        if (ascending) {
            viewModel.applySortOrder(FileSorter.SortType.BY_NAME_ASC);
        } else {
            viewModel.applySortOrder(FileSorter.SortType.BY_NAME_DESC);
        }
    }

    public final void notifySortBySize(boolean ascending) {
        // Notificar la nueva opción
        if (ascending) {
            viewModel.applySortOrder(FileSorter.SortType.BY_SIZE_ASC);
        } else {
            viewModel.applySortOrder(FileSorter.SortType.BY_SIZE_DESC);
        }
    }

    public final Dialog createSheetDialog(Bundle arg0) {
        // Calls the superclass directly, because this class's own onCreateDialog delegates here
        // and calling it would recurse.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(arg0);
        // Open the sheet fully expanded once it is shown
        bottomSheetDialog.setOnShowListener(di -> {
            BottomSheetDialog d = (BottomSheetDialog) di;

            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            // If the sheet container is not found, the sheet keeps its default state instead of
            // failing.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }

        });
        return bottomSheetDialog;

    }

    public final BundleParams newFirebaseEvent(String event) {
        // Every event carries the same two fixed category strings; only the action text varies.
        return new BundleParams("Menú Secundario", "Menú Secundario", event);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createSheetDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Rebuilt after rotation or process death, the sheet lacks the presenter newInstance gave
        // it: it takes the one of the list that opened it, the fragment beside it or the activity.
        if (viewModel == null) {
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof FilesFragment) viewModel = ((FilesFragment<?>) fragment).getPresenter();
            }
            if (getActivity() instanceof FilesActivity) viewModel = ((FilesActivity<?>) getActivity()).getViewModel();
        }
        View rootView = inflater.inflate(R.layout.dialog_sort_layout, container,
                false);
        // Binding must come first: every bound field is null until this call.
        ButterKnife.bind(this, rootView);
        // The layout's sort-by-type row belongs to the other list's sort sheet; this one has no handler for it.
        rootView.findViewById(R.id.clSortByExt).setVisibility(View.GONE);

        // Resources are taken from a bound view's context, which exists once binding is done.
        Resources resources = tvSeeAsGridOrList.getContext().getResources();

        clSeeAsGridOrList.setOnClickListener(view -> {
            onSeeAsGridOrListClick(resources, view);
        });

        // Sets the grid/list row to match the presenter's current state before any tap.
        updateSeeAsGridOrListView(resources);


        bindSortByNameClick();
        bindSortByDateClick();
        bindSortBySizeClick();

        // Runs last, so all rows exist when their labels are written and ascending matches the
        // stored order.
        applySortOrder(viewModel.getSortOrder());

        return rootView;
    }


    /**
     * Sets ascending from the type and writes a bold title plus a direction suffix into the active
     * row through Html.fromHtml. The other two rows are reset to their plain labels.
     */
    public final void applySortOrder(FileSorter.SortType sortType) {


        Resources resources = clSortByDate.getContext().getResources();
        switch (sortType) {

            // The name row is the only row whose icon changes with direction.
            case BY_NAME_DESC: {
                this.ascending = false;
                final String title = "<b>" + resources.getString(R.string.sort_dialog_sort_by_name) + "</b> " + resources.getString(R.string.sort_dialog_downward);
                ivSortByName.setImageResource(R.drawable.ic_order_by_name_down);
                tvSortByName.setText(Html.fromHtml(title));

                updateSortByDateView(resources);
                updateSortBySizeView(resources);

            }
            break;
            case BY_MODIFICATION_DATE_ASC: {
                this.ascending = true;
                final String title = "<b>" + resources.getString(R.string.sort_dialog_sort_by_date) + "</b> " + resources.getString(R.string.sort_dialog_old_first);
                tvSortByDate.setText(Html.fromHtml(title));

                updateSortByNameView(resources);
                updateSortBySizeView(resources);
            }
            break;
            case BY_MODIFICATION_DATE_DESC: {
                this.ascending = false;
                final String title = "<b>" + resources.getString(R.string.sort_dialog_sort_by_date) + "</b> " + resources.getString(R.string.sort_dialog_recent_first);
                tvSortByDate.setText(Html.fromHtml(title));
                updateSortByNameView(resources);
                updateSortBySizeView(resources);
            }
            break;
            case BY_SIZE_ASC: {
                this.ascending = true;
                final String title = "<b>" + resources.getString(R.string.sort_dialog_sort_by_size) + "</b> " + resources.getString(R.string.sort_dialog_upward);
                tvSortBySize.setText(Html.fromHtml(title));
                updateSortByNameView(resources);
                updateSortByDateView(resources);
            }
            break;
            case BY_SIZE_DESC: {
                this.ascending = false;
                final String title = "<b>" + resources.getString(R.string.sort_dialog_sort_by_size) + "</b> " + resources.getString(R.string.sort_dialog_downward);
                tvSortBySize.setText(Html.fromHtml(title));
                updateSortByNameView(resources);
                updateSortByDateView(resources);
            }
            break;

            // Covers BY_NAME_ASC and any other type. For example, a stored BY_NAME_ASC gives the
            // name row the up icon, a bold name label plus the upward suffix, and ascending true.
            default: {
                this.ascending = true;
                final String title = "<b>" + resources.getString(R.string.sort_dialog_sort_by_name) + "</b> " + resources.getString(R.string.sort_dialog_upward);
                ivSortByName.setImageResource(R.drawable.ic_order_by_name_up);
                tvSortByName.setText(Html.fromHtml(title));
                updateSortByDateView(resources);
                updateSortBySizeView(resources);

            }
            break;
        }
    }

    public final void bindSortByDateClick() {
        clSortByDate.setOnClickListener(view -> {
            onSortByDateClick(view);
        });
    }

    public final void bindSortByNameClick() {
        clSortByName.setOnClickListener(view -> {
            onSortByNameClick(view);
        });
    }

    public final void bindSortBySizeClick() {
        clSortBySize.setOnClickListener(view -> {
            onSortBySizeClick(view);
        });
    }

    public final void updateSortByDateView(Resources resources) {
        tvSortByDate.setText(resources.getString(R.string.sort_dialog_sort_by_date));
    }

    public final void updateSortByNameView(Resources resources) {
        // Resetting the name row always restores the down icon, whatever the previous direction
        // was.
        ivSortByName.setImageResource(R.drawable.ic_order_by_name_down);
        tvSortByName.setText(resources.getString(R.string.sort_dialog_sort_by_name));
    }

    public final void updateSortBySizeView(Resources resources) {
        tvSortBySize.setText(resources.getString(R.string.sort_dialog_sort_by_size));
    }
}
