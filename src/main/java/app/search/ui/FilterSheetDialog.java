/*
 * Shows a bottom sheet of gallery filter options and passes the user's choice to a search
 * presenter. The sheet opens fully expanded. onCreateView inflates the binding and then wires the
 * views, which needs a presenter set beforehand; without one the sheet dismisses itself. Media
 * filters are highlighted, stored and reported, while places and albums open their screen and only
 * report the filter; every choice closes the sheet.
 */
package app.search.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.GalleryFilterBinding;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.core.content.ContextCompat;

public class FilterSheetDialog extends BottomSheetDialogFragment
{
    public GalleryFilterBinding binding;
    /**
     * Must be set before onCreateView runs. setupViews checks it once, and the listeners it binds
     * then rely on it being non-null.
     */
    public SearchContract presenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createSheetDialog(savedInstanceState);
    }

    private Dialog createSheetDialog(Bundle savedInstanceState) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        sheetDialog.setOnShowListener(dialog -> expandBottomSheet(dialog));
        return sheetDialog;
    }

    /**
     * The cast holds because createSheetDialog registers this only on a BottomSheetDialog. If the
     * container lookup returns null, the sheet keeps its default state.
     */
    public static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The presenter is kept only in the field, not in the empty arguments bundle. An instance
     * built without setPresenter therefore reaches setupViews with a null presenter and closes.
     */
    public static FilterSheetDialog newInstance(SearchContract presenter)
    {
        Bundle args = new Bundle();
        FilterSheetDialog fragment = new FilterSheetDialog();
        fragment.setPresenter(presenter);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews()
    {
        if(presenter == null){
            dismiss();
            return;
        }
        updateFilterColors();
        bindClickListeners();
    }

    public final void bindClickListeners(){
        binding.videoImageOption.setOnClickListener(this::onVideoImageClicked);
        binding.imagesOption.setOnClickListener(this::onImagesClicked);
        binding.videoOption.setOnClickListener(this::onVideoClicked);
        binding.favoritesOption.setOnClickListener(this::onFavoritesClicked);
        // The places option is hidden when disabled. Its listener is still attached, but a GONE
        // view receives no clicks.
        if (!presenter.isPlacesEnabled()) binding.placesOption.setVisibility(View.GONE);
        binding.placesOption.setOnClickListener(this::onPlacesClicked);
        binding.albumOption.setOnClickListener(this::onAlbumClicked);
    }

    public final void onVideoImageClicked(View view) {
        applyFilter(SearchObject.FilterType.VIDEO_IMAGE);
    }
    public final void onImagesClicked(View view) {
        applyFilter(SearchObject.FilterType.IMAGES);
    }
    public final void onVideoClicked(View view) {
        applyFilter(SearchObject.FilterType.VIDEO);
    }
    public final void onFavoritesClicked(View view) {
        applyFilter(SearchObject.FilterType.FAVORITES);
    }
    /**
     * Unlike applyFilter, places and albums never call setFilter or refresh colors, so the stored
     * filter and the highlight stay as they were.
     */
    public final void onPlacesClicked(View view) {
        presenter.openPlaces();
        presenter.onFilterSelected(SearchObject.FilterType.PLACES);
        dismiss();
    }

    public final void onAlbumClicked(View view) {
        presenter.openAlbums();
        presenter.onFilterSelected(SearchObject.FilterType.ALBUM);
        dismiss();
    }


    public final void applyFilter(SearchObject.FilterType filter)
    {
        // Colors are refreshed before setFilter runs, so this call highlights the option for the
        // filter held before the click.
        updateFilterColors();
        presenter.setFilter(filter);
        presenter.onFilterSelected(filter);
        dismiss();
    }

    public final void updateFilterColors()
    {
        // getFilter must not return null, because a switch on a null enum throws
        // NullPointerException. The default branch covers VIDEO_IMAGE and every other value; for
        // example, PLACES highlights the video and image option.
        switch (presenter.getFilter())
        {
            case IMAGES:
                highlightFilter(binding.imagesIcon, binding.imagesLabel);
                break;
            case VIDEO:
                highlightFilter(binding.videoIcon, binding.videoLabel);
                break;
            case FAVORITES:
                highlightFilter(binding.favoritesIcon, binding.favoritesLabel);
                break;
            default:
                highlightFilter(binding.videoImageIcon, binding.videoImageLabel);
                break;
        }
    }

    public final void highlightFilter(ImageView icon, TextView label)
    {
        // Needs the fragment attached, since getContext and getResources come from its host.
        // SRC_IN tints only the icon's shape. Nothing here restores the other options' colors.
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_gallery_filter_select), PorterDuff.Mode.SRC_IN);
        label.setTextColor(getResources().getColor(R.color.color_gallery_filter_select));
    }

    public void setPresenter(SearchContract presenter) {
        this.presenter = presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = GalleryFilterBinding.inflate(inflater, container, false);
        setupViews();
        return binding.getRoot();
    }

}
