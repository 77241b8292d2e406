/*
 * Shows a bottom sheet where the user switches between grid and list views and picks a sort field
 * and direction for a file list. Each choice goes to a FileListPresenterApi callback, which must
 * be set through newInstance before the sheet is shown. onCreateView dismisses the sheet when
 * there is no callback. Otherwise it wires the four sort rows and the view toggle, then displays
 * the callback's current order. Each sort tap flips the shared ascending flag, relabels every row
 * through applySortOrder, and then sends the matching order to the callback. Analytics events
 * carry a screen name taken from the callback's selected item.
 */
package app.filelist2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.binding.SortDialogBinding;

import analytics.BundleParams;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.ui.home.HomeFragment;
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;

import app.util3.FileSorter;

public class SortDialogFragment extends BottomSheetDialogFragment {

    /**
     * Supplies the current view mode and sort order and receives every change. It is set only by
     * setCallback and is not stored in the arguments, so a fragment the system recreates has none
     * and dismisses itself.
     */
    public FileListPresenterApi callback;
    /**
     * Direction shared by all four rows. Each tap flips it, and applySortOrder resets it to match
     * the order shown. For example, after BY_NAME_ASC sets it to true, a tap on the date row flips
     * it to false and picks BY_MODIFICATION_DATE_DESC, not ascending.
     */
    public boolean ascending = true;

    /**
     * Assigned in onCreateView. Every label and click method dereferences it, so they can run only
     * after the view exists.
     */
    public SortDialogBinding binding;

    public SortDialogFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here, before onCreateDialog builds the dialog from it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBottomSheetDialog(savedInstanceState);
    }

    private Dialog createBottomSheetDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expands the sheet once it is shown, so all rows are visible instead of only the sheet's
        // peek height.
        dialog.setOnShowListener(SortDialogFragment::expandBottomSheet);
        return dialog;
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        // Looks up the Material sheet container; if it is not found, the sheet keeps its default
        // state.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The arguments bundle stays empty; the callback is passed only through the field.
     */
    public static SortDialogFragment newInstance(FileListPresenterApi callback) {
        Bundle args = new Bundle();
        SortDialogFragment fragment = new SortDialogFragment();
        fragment.setCallback(callback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SortDialogBinding.inflate(inflater, container, false);
        // The toggle listener captures these resources and uses them on each later click.
        Resources resources = binding.tvSeeAsGridOrList.getContext().getResources();
        binding.seeAsGridOrList.setOnClickListener(v -> onViewToggleClicked(resources, v));

        // Every handler dereferences the callback, so without one the sheet closes and the row
        // listeners are never attached.
        if (callback == null) {
            dismiss();
        } else {
            // Also logs an analytics event, since updateViewModeLabel logs on every call,
            // including this first draw.
            updateViewModeLabel(resources);
            bindNameSort();
            bindDateSort();
            bindSizeSort();
            bindExtensionSort();
            // Shows the callback's current order and syncs ascending to it, so the first tap on
            // any row starts from the opposite direction.
            applySortOrder(callback.getSortOrder2());
        }
        return binding.getRoot();
    }

    /**
     * Toggles through the callback first, so the relabel reads the new isGridView value.
     */
    public final void onViewToggleClicked(Resources resources, View view) {
        callback.toggleViewMode();
        updateViewModeLabel(resources);
    }

    /**
     * Log, flip, relabel, then commit. applySortOrder sets ascending to the same flipped value, so
     * applyDateOrder receives the new direction.
     */
    public final void onDateSortClicked(View view) {
        callback.logEvent(createAnalyticsEvent("Ordenar por fecha"));
        ascending = !ascending;

        applySortOrder(ascending ? FileSorter.SortOrder.BY_MODIFICATION_DATE_ASC
                : FileSorter.SortOrder.BY_MODIFICATION_DATE_DESC);
        applyDateOrder(ascending);
    }

    /**
     * Follows the same flip, relabel, commit sequence, using the extension orders.
     */
    public final void onExtensionSortClicked(View view) {
        ascending = !ascending;

        applySortOrder(ascending ? FileSorter.SortOrder.BY_EXTENSION_ASC
                : FileSorter.SortOrder.BY_EXTENSION_DESC);
        applyExtensionOrder(ascending);
    }

    /**
     * Same sequence with the name orders; the name row also switches its arrow icon.
     */
    public final void onNameSortClicked(View view) {
        callback.logEvent(createAnalyticsEvent("Ordenar por nombre"));
        ascending = !ascending;

        applySortOrder(ascending ? FileSorter.SortOrder.BY_NAME_ASC
                : FileSorter.SortOrder.BY_NAME_DESC);
        applyNameOrder(ascending);
    }

    /**
     * Same sequence with the size orders.
     */
    public final void onSizeSortClicked(View view) {
        callback.logEvent(createAnalyticsEvent("Ordenar por tamaño"));
        ascending = !ascending;

        applySortOrder(ascending ? FileSorter.SortOrder.BY_SIZE_ASC
                : FileSorter.SortOrder.BY_SIZE_DESC);
        applySizeOrder(ascending);
    }

    /**
     * Picks the screen label by checking whether the selected item's toString contains a known
     * class's simple name. The checks run in order: home, then share-by-link, then shared-with-me,
     * and anything else gets the secondary-menu label. For example, text containing
     * "ShareByLinkActivity" yields "Compartidos". getSelectedItem must not return null.
     */
    public final BundleParams createAnalyticsEvent(String eventType) {
        String section = "Archivos";
        String screen;

        if (callback.getSelectedItem().toString().contains(HomeFragment.class.getSimpleName())) {
            screen = "Archivos";
        } else if (callback.getSelectedItem().toString().contains(ShareByLinkActivity.class.getSimpleName())) {
            screen = "Compartidos";
        } else if (callback.getSelectedItem().toString().contains(ShareWithMeActivity.class.getSimpleName())) {
            screen = "Compartidos conmigo";
        } else {
            screen = "Menú Secundario";
        }

        return new BundleParams(section, screen, eventType);
    }

    public void setCallback(FileListPresenterApi callback) {
        this.callback = callback;
    }

    /**
     * Bolds the chosen row's label and appends its direction, sets ascending to match, and resets
     * the other three rows to plain text. It changes only the display; the callback's order is set
     * separately by the apply*Order methods.
     */
    public final void applySortOrder(FileSorter.SortOrder sortOrder) {
        Resources resources = binding.sortByDate.getContext().getResources();

        switch (sortOrder) {
            case BY_MODIFICATION_DATE_ASC: {
                ascending = true;
                String label = "<b>" + resources.getString(R.string.sort_dialog_sort_by_date)
                        + "</b> " + resources.getString(R.string.sort_dialog_old_first);
                // Html.fromHtml renders the <b> tag as bold, so the field name stands out from the
                // direction suffix.
                binding.tvSortByDate.setText(Html.fromHtml(label));
                updateNameLabel(resources);
                updateSizeLabel(resources);
                updateTypeLabel(resources);
                break;
            }
            case BY_MODIFICATION_DATE_DESC: {
                ascending = false;
                String label = "<b>" + resources.getString(R.string.sort_dialog_sort_by_date)
                        + "</b> " + resources.getString(R.string.sort_dialog_recent_first);
                binding.tvSortByDate.setText(Html.fromHtml(label));
                updateNameLabel(resources);
                updateSizeLabel(resources);
                updateTypeLabel(resources);
                break;
            }
            case BY_SIZE_ASC: {
                ascending = true;
                String label = "<b>" + resources.getString(R.string.sort_dialog_sort_by_size)
                        + "</b> " + resources.getString(R.string.sort_dialog_upward);
                binding.tvSortBySize.setText(Html.fromHtml(label));
                updateNameLabel(resources);
                updateDateLabel(resources);
                updateTypeLabel(resources);
                break;
            }
            case BY_SIZE_DESC: {
                ascending = false;
                String label = "<b>" + resources.getString(R.string.sort_dialog_sort_by_size)
                        + "</b> " + resources.getString(R.string.sort_dialog_downward);
                binding.tvSortBySize.setText(Html.fromHtml(label));
                updateNameLabel(resources);
                updateDateLabel(resources);
                updateTypeLabel(resources);
                break;
            }
            case BY_EXTENSION_ASC: {
                ascending = true;
                // The type label is literal text, matching the plain text updateTypeLabel
                // restores.
                String label = "<b>Ordenar por tipo</b> " + resources.getString(R.string.sort_dialog_upward);
                binding.tvSortByExt.setText(Html.fromHtml(label));
                updateNameLabel(resources);
                updateDateLabel(resources);
                updateSizeLabel(resources);
                break;
            }
            case BY_EXTENSION_DESC: {
                ascending = false;
                String label = "<b>Ordenar por tipo</b> " + resources.getString(R.string.sort_dialog_downward);
                binding.tvSortByExt.setText(Html.fromHtml(label));
                updateNameLabel(resources);
                updateDateLabel(resources);
                updateSizeLabel(resources);
                break;
            }
            case BY_NAME_DESC: {
                ascending = false;
                String label = "<b>" + resources.getString(R.string.sort_dialog_sort_by_name)
                        + "</b> " + resources.getString(R.string.sort_dialog_downward);
                // Only the name row has a direction icon; this case shows the down arrow.
                binding.ivSortByName.setImageResource(R.drawable.ic_order_by_name_down);
                binding.tvSortByName.setText(Html.fromHtml(label));
                updateDateLabel(resources);
                updateSizeLabel(resources);
                updateTypeLabel(resources);
                break;
            }
            // Catches BY_NAME_ASC and any order without its own case, showing name ascending with
            // the up arrow.
            default: {
                ascending = true;
                String label = "<b>" + resources.getString(R.string.sort_dialog_sort_by_name)
                        + "</b> " + resources.getString(R.string.sort_dialog_upward);
                binding.ivSortByName.setImageResource(R.drawable.ic_order_by_name_up);
                binding.tvSortByName.setText(Html.fromHtml(label));
                updateDateLabel(resources);
                updateSizeLabel(resources);
                updateTypeLabel(resources);
                break;
            }
        }
    }

    /**
     * The four bind methods attach each row's click handler; onCreateView calls them only when a
     * callback exists.
     */
    public final void bindDateSort() {
        binding.sortByDate.setOnClickListener(this::onDateSortClicked);
    }

    public final void bindExtensionSort() {
        binding.sortByExt.setOnClickListener(this::onExtensionSortClicked);
    }

    public final void bindNameSort() {
        binding.sortByName.setOnClickListener(this::onNameSortClicked);
    }

    public final void bindSizeSort() {
        binding.sortBySize.setOnClickListener(this::onSizeSortClicked);
    }

    /**
     * The update*Label methods restore a row's plain label without a direction. applySortOrder
     * applies them to the three rows that are not selected.
     */
    public final void updateDateLabel(Resources resources) {
        binding.tvSortByDate.setText(resources.getString(R.string.sort_dialog_sort_by_date));
    }

    public final void updateTypeLabel(Resources resources) {
        binding.tvSortByExt.setText("Ordenar por tipo");
    }

    public final void updateNameLabel(Resources resources) {
        // Always resets to the down arrow, whatever the name row showed before.
        binding.ivSortByName.setImageResource(R.drawable.ic_order_by_name_down);
        binding.tvSortByName.setText(resources.getString(R.string.sort_dialog_sort_by_name));
    }

    public final void updateSizeLabel(Resources resources) {
        binding.tvSortBySize.setText(resources.getString(R.string.sort_dialog_sort_by_size));
    }

    /**
     * The row offers the opposite of the current mode: in grid mode it shows the list icon and
     * text, and in list mode the grid ones. The logged event names the offered mode, and every
     * call logs one.
     */
    public final void updateViewModeLabel(Resources resources) {
        String previousView = callback.isGridView() ? "Vista lista" : "Vista cuadrícula";

        binding.ivSeeAsGridOrList.setImageResource(callback.isGridView() ? R.drawable.ic_list : R.drawable.ic_grid);
        binding.tvSeeAsGridOrList.setText(resources.getString(callback.isGridView()
                ? R.string.sort_dialog_see_as_list : R.string.sort_dialog_see_as_grid));

        callback.logEvent(createAnalyticsEvent(previousView));
    }

    /**
     * The apply*Order methods are the only place the sort order reaches the callback. Each takes
     * the already-flipped ascending value.
     */
    public final void applyNameOrder(boolean ascending) {
        if (ascending) {
            callback.setSortOrder(FileSorter.SortOrder.BY_NAME_ASC);
        } else {
            callback.setSortOrder(FileSorter.SortOrder.BY_NAME_DESC);
        }
    }

    /**
     * Maps the direction to the extension ascending or descending order.
     */
    public final void applyExtensionOrder(boolean ascending) {
        if (ascending) {
            callback.setSortOrder(FileSorter.SortOrder.BY_EXTENSION_ASC);
        } else {
            callback.setSortOrder(FileSorter.SortOrder.BY_EXTENSION_DESC);
        }
    }

    /**
     * Maps the direction to the size ascending or descending order.
     */
    public final void applySizeOrder(boolean ascending) {
        if (ascending) {
            callback.setSortOrder(FileSorter.SortOrder.BY_SIZE_ASC);
        } else {
            callback.setSortOrder(FileSorter.SortOrder.BY_SIZE_DESC);
        }
    }

    /**
     * Maps the direction to the modification-date order; descending lists the most recent first,
     * matching the label applySortOrder shows.
     */
    public final void applyDateOrder(boolean ascending) {
        if (ascending) {
            callback.setSortOrder(FileSorter.SortOrder.BY_MODIFICATION_DATE_ASC);
        } else {
            callback.setSortOrder(FileSorter.SortOrder.BY_MODIFICATION_DATE_DESC);
        }
    }
}
