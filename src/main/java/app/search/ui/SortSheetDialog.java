/*
 * Shows a bottom sheet of four date sort options and applies the chosen order to a target, which
 * may be a search presenter, a search files contract or an album files contract. setupDialog
 * inflates the layout, highlights the target's current order, binds the options and makes the
 * layout the dialog content. A click refreshes the highlight, passes the order to the target's own
 * setter and closes the dialog through the stored reference.
 */
package app.search.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.GalleryFilterModifiedBinding;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.search.SearchFilesContract;
import app.album.AlbumFilesContract;

public class SortSheetDialog extends BottomSheetDialogFragment
{
    public GalleryFilterModifiedBinding binding;
    public Dialog dialog;
    /**
     * Typed as Object so one sheet serves three contracts. updateSortColors and applySort choose
     * by instanceof and test SearchContract first; any other non-null type fails the final cast
     * with ClassCastException.
     */
    public Object target;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before the dialog is created, so the custom theme applies to the sheet dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        binding = GalleryFilterModifiedBinding.inflate(getLayoutInflater());

        // Kept so applySort can close the dialog. It is assigned before any listener is bound, so
        // clicks always find it set.
        this.dialog = dialog;
        // With no target the method returns before setContentView, so the dialog never gets this
        // layout.
        if(target == null){
            dismiss();
            return;
        }
        updateSortColors();
        bindClickListeners();
        dialog.setContentView(binding.getRoot());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createSheetDialog(savedInstanceState);
    }

    private Dialog createSheetDialog(Bundle savedInstanceState) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        sheetDialog.setOnShowListener(dialog -> expandBottomSheet(dialog));
        return sheetDialog;
    }

    private void bindClickListeners(){
        binding.createdDateDescOption.setOnClickListener(this::onCreatedDateDescClicked);
        binding.createdDateAscOption.setOnClickListener(this::onCreatedDateAscClicked);
        binding.modifiedDateDescOption.setOnClickListener(this::onModifiedDateDescClicked);
        binding.modifiedDateAscOption.setOnClickListener(this::onModifiedDateAscClicked);
    }

    /**
     * Expands the Material sheet container to full height when it is found. The cast relies on
     * createSheetDialog registering this only on a BottomSheetDialog.
     */
    public static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onCreatedDateDescClicked(View view) {
        applySort(SearchObject.SortOrder.CREATED_DATE_DESC);
    }

    private void onCreatedDateAscClicked(View view) {
        applySort(SearchObject.SortOrder.CREATED_DATE_ASC);
    }

    private void onModifiedDateDescClicked(View view) {
        applySort(SearchObject.SortOrder.MODIFIED_DATE_DESC);
    }

    private void onModifiedDateAscClicked(View view) {
        applySort(SearchObject.SortOrder.MODIFIED_DATE_ASC);
    }

    public static SortSheetDialog newInstance(Object target)
    {
        Bundle args = new Bundle();
        SortSheetDialog fragment = new SortSheetDialog();
        // The target lives only in the field, not in the empty arguments bundle, so an instance
        // built without setTarget closes itself in setupDialog.
        fragment.setTarget(target);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateSortColors()
    {
        SearchObject.SortOrder sort;
        if(target instanceof SearchContract) sort = ((SearchContract) target).getSortOrder4();
        else if(target instanceof SearchFilesContract) sort = ((SearchFilesContract) target).getSortType();
        else sort = ((AlbumFilesContract)target).getSortType();
        // A null order leaves every label unhighlighted. The default branch falls back to the
        // created date descending label for any other enum value.
        if(sort != null) {
            switch (sort) {
                case CREATED_DATE_DESC: {
                    highlightOption(binding.createdDateDescLabel);
                    break;
                }
                case CREATED_DATE_ASC: {
                    highlightOption(binding.createdDateAscLabel);
                    break;
                }
                case MODIFIED_DATE_DESC: {
                    highlightOption(binding.modifiedDateDescLabel);
                    break;
                }
                case MODIFIED_DATE_ASC: {
                    highlightOption(binding.modifiedDateAscLabel);
                    break;
                }
                default: {
                    highlightOption(binding.createdDateDescLabel);
                    break;
                }
            }
        }
    }

    public final void applySort(SearchObject.SortOrder sortType)
    {
        // The highlight is refreshed from the order held before the click, because the target is
        // updated only on the next line.
        updateSortColors();
        if(target instanceof SearchContract) ((SearchContract) target).setSortOrder(sortType);
        else if(target instanceof SearchFilesContract) ((SearchFilesContract) target).sortBy(sortType);
        else ((AlbumFilesContract)target).changeSortType(sortType);
        dialog.dismiss();
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public final void highlightOption(TextView view)
    {
        // Only sets the select color and never resets earlier highlights. getResources needs the
        // fragment attached.
        view.setTextColor(getResources().getColor(R.color.color_gallery_filter_select));
    }

}
