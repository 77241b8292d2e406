/*
 * Runs the gallery screen, which shows a SearchPresenter's results in a grid with full-width date
 * headers. The presenter sends results, empty state, selection changes and filter labels back
 * through the SearchResultsView callbacks, and clicks on the filter, sort and select controls go
 * to the presenter. onViewReady builds the adapter, grid layout manager and scroll bar controller
 * before asking the presenter to reload, so those fields exist before any result callback arrives.
 * The shared `empty` flag and the presenter's selection mode together decide which menu items and
 * toolbar controls are visible. Pressing back finishes the hosting activity instead of popping the
 * fragment.
 */
package com.brivivel.android.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;
import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.media.BundleParams;
import app.di.component.FragmentInjector;
import app.ui.mvvm.MvpFragment;
import app.search.ui.ScrollBarController;
import app.search.ui.SearchPresenter;
import app.search.ui.SearchResultsView;

import androidx.paging.PagedList;

import java.util.List;

public class GalleryFragment extends MvpFragment<SearchPresenter> implements SearchResultsView, MainActivity.MainFragmentCallback {

    @BindView(R.id.lyEmpty)
    public View lyEmpty;

    @BindView(R.id.ivEmptyIcon)
    public ImageView ivEmptyIcon;

    @BindView(R.id.tvEmptyMessage)
    public TextView tvEmptyMessage;

    @BindView(R.id.lyGallery)
    public View lyGallery;

    @BindView(R.id.rvGallery)
    public RecyclerView rvGallery;

    @BindView(R.id.clFilterPhotos)
    public ConstraintLayout clFilterPhotos;

    @BindView(R.id.clFilterModPhotos)
    public ConstraintLayout clFilterModPhotos;

    @BindView(R.id.tvSelectPhotos)
    public TextView tvSelectPhotos;

    @BindView(R.id.tvFilterPhotos)
    public TextView tvFilterPhotos;

    @BindView(R.id.clScroll)
    public ConstraintLayout clScroll;

    @BindView(R.id.llContainer)
    public View llContainer;

    public MainActivity activity;
    /**
     * Set by showEmptyMessage and hideEmptyMessage. It is read when the options menu is rebuilt
     * and by updateSelectionButton, so the select action and the sort control stay hidden while
     * there are no results.
     */
    public boolean empty = false;
    public GalleryPagedAdapter adapter;
    public ScrollBarController scrollHelper;
    public GridLayoutManager layoutManager;

    public BottomSheetMenuOption bottomSheetMenu;
    /**
     * Grid column count, recomputed on every setupLayoutManager call. Header rows span all of
     * these columns and thumbnails take one each.
     */
    public int spanCount;

    @Override
    public void injectDependencies(FragmentInjector injector) {
        injector.inject(this);
        // The presenter is attached right after injection, so it already holds this view when
        // onViewReady calls reload.
        getPresenter().onAttach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gallery_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity. The cast reference is used
        // later for title, menu and action bar updates.
        this.activity = (MainActivity) requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is bound to the fragment's lifecycle, so it only intercepts back while this
        // fragment is at least started. When it does, it closes the whole activity.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onViewReady() {
        refreshActionBar();
        this.activity.setActionBarTitle(getString(R.string.drawer_item_gallery));
        setupAdapter();
        // Selection state is held by the presenter, so the selection UI is restored before reload
        // whenever the presenter is already in selection mode.
        if (getPresenter().isSelectionMode()) showSelectionMode();
        getPresenter().reload();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.gallery_actions_menu, menu);
        MenuItem item = menu.findItem(R.id.action_select);
        MenuItem dummyItem = menu.findItem(R.id.action_dummy);
        // In selection mode the select action is swapped for the dummy item. Outside it, the
        // select action is also hidden when the result set is empty.
        if (getPresenter().isSelectionMode()) {
            dummyItem.setVisible(true);
            item.setVisible(false);
        } else {
            if (empty) item.setVisible(false);
            dummyItem.setVisible(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (getPresenter().isSelectionMode()) {
                // Home acts only while selecting, and it leaves selection mode. The value -1 makes
                // setSelectedCount redraw the whole list instead of one row.
                setSelectedCount(-1);
            }
        } else if (item.getItemId() == R.id.action_select) {
            tvSelectClick();
        } else {
            // Any other item asks the presenter for the selected files. onLoadCompleted then shows
            // the action sheet or an error.
            getPresenter().loadSelectedFiles();
        }
        // Returning false leaves the event unconsumed, so the activity and other fragments still
        // receive it.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Under a place's or an album's screen the grid's views are gone: its results wait for the
        // reload() of the next onViewReady.
        app.search.ui.SearchResultsPresenter presenter = (app.search.ui.SearchResultsPresenter) getPresenter();
        if (presenter.searchDisposable != null) presenter.searchDisposable.dispose();
    }

    @OnClick(R.id.clFilterPhotos)
    public void openFilter(){
        FilterGalleryBottomMenu menu = FilterGalleryBottomMenu.newInstance(getPresenter());
        menu.show(getFragmentManager(), "generic_tag");
    }

    @Override
    public void onRefresh() {
        scrollToTop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The first visible position is captured before the layout manager is replaced, so the
        // same item stays at the top when the column count changes. For example, rotating from 3
        // to 5 columns keeps the item that was at position 12 in view.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        setupLayoutManager();
        rvGallery.setLayoutManager(layoutManager);
        layoutManager.scrollToPosition(firstVisibleItemPosition);
        // A new scroll controller is built because the previous one wraps the discarded layout
        // manager.
        rvGallery.removeOnScrollListener(scrollHelper.getScrollListener());
        this.scrollHelper = new ScrollBarController(getActivity(), clScroll, layoutManager);
        rvGallery.addOnScrollListener(scrollHelper.getScrollListener());
    }

    public final void setupLayoutManager() {
        spanCount = calculateSpanCount();
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        // The lookup reads the adapter field each time it runs, so it keeps working after
        // onSortChanged swaps the adapter.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isHeader = adapter.isHeaderPosition(position);
                //ViewType header is full width
                return isHeader ? spanCount : 1;
            }
        });
    }

    @OnClick(R.id.clFilterModPhotos)
    public void setTvSortClick(){
        FilterModificationGalleryBottomMenu menu = FilterModificationGalleryBottomMenu.newInstance(getPresenter());
        menu.show(getFragmentManager(), "generic_mod_tag");
    }

    @Override
    public void showSearchResults(PagedList<Object> files) {
        adapter.submitList(files);
    }

    @Override
    public void setEmptyViewVisibility(int visibility) {
        // This callback drives only the select button's visibility. The empty layout itself is
        // toggled by showEmptyMessage and hideEmptyMessage.
        tvSelectPhotos.setVisibility(visibility);
    }

    @Override
    public void openFile(OCFile file) {
        Intent openIntent = new Intent(getActivity(), CommonPreviewActivity.class);
        // The preview receives the gallery search type with the presenter's current filter and
        // sort order, plus the tapped file under a separate extra.
        openIntent.putExtra("SEARCH_EVENT", new SearchObject(SearchObject.SearchCategoryType.GALLERY, getPresenter().getFilter(), getPresenter().getSortOrder()));
        openIntent.putExtra("String OCFILE_SELECTED", file);
        startActivity(openIntent);
    }

    @Override
    public void showDateHeader(String date) {
        // The date for the items in view becomes the chip text of the scroll bar controller.
        scrollHelper.setChipText(date);
    }

    @Override
    public void onSyncRequested(boolean isSync) {
    }

    @Override
    public void showEmptyMessage() {
        // The flag is set before the menu is invalidated so that onCreateOptionsMenu hides the
        // select action. The message and icon follow the current filter.
        empty = true;
        updateEmptyView();
        lyGallery.setVisibility(View.GONE);
        lyEmpty.setVisibility(View.VISIBLE);
        baseActivity.invalidateOptionsMenu();
        clFilterModPhotos.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyMessage() {
        empty = false;
        lyGallery.setVisibility(View.VISIBLE);
        lyEmpty.setVisibility(View.GONE);
        baseActivity.invalidateOptionsMenu();
        // The sort control stays hidden while selecting, which matches
        // updateSelectionButton(true).
        if (!getPresenter().isSelectionMode()) clFilterModPhotos.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSortChanged() {
        // A fresh adapter replaces the old one on a sort change. The existing layout manager and
        // span lookup stay valid because the lookup reads the adapter field.
        adapter = new GalleryPagedAdapter(getPresenter());
        rvGallery.setAdapter(adapter);
    }

    @Override
    public void updateFilter(SearchObject.FileType type) {
        // Each filter logs an analytics event through the presenter and sets the filter label. Any
        // value not listed falls back to the same label and event as VIDEO_IMAGE.
        switch (type) {
            case VIDEO_IMAGE:
                getPresenter().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Galer\u00eda", "Todos"));
                tvFilterPhotos.setText(getString(R.string.filter_all));
                break;
            case IMAGES:
                getPresenter().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Galer\u00eda", "Fotos"));
                tvFilterPhotos.setText(getString(R.string.filter_photos));
                break;
            case VIDEO:
                getPresenter().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Galer\u00eda", "Videos"));
                tvFilterPhotos.setText(getString(R.string.filter_videos));
                break;
            case FAVORITES:
                getPresenter().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Galer\u00eda", "Favoritos"));
                tvFilterPhotos.setText(getString(R.string.drawer_item_favorites));
                break;
            default:
                getPresenter().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Galer\u00eda", "Todos"));
                tvFilterPhotos.setText(getString(R.string.filter_all));
                break;
        }
    }

    @Override
    public void onLoadCompleted() {
        // Reached after loadSelectedFiles. When nothing is selected, an error is shown instead of
        // the action sheet.
        if (getPresenter().getFilesSelected().isEmpty()) {
            onError(R.string.select_at_least_one_item_gallery);
        } else {
            bottomSheetMenu = BottomSheetMenuOption.newInstance(getPresenter());
            bottomSheetMenu.show(getParentFragmentManager(), bottomSheetMenu.getTag());
        }
    }

    @Override
    public void showItems(List<Object> items) {
        adapter.notifyItemsChanged(items);
        this.activity.setActionBarTitle(getPresenter().getSelectionTitle());
        activity.invalidateOptionsMenu();
    }

    @Override
    public void showSelectionMode() {
        // The value -2 makes refreshItem redraw every row, so all cells pick up the selection
        // state.
        refreshItem(-2, true);
        clFilterPhotos.setVisibility(View.INVISIBLE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showSelectedItems(List<Object> items) {
        this.activity.setActionBarTitle(getPresenter().getSelectionTitle());
        activity.invalidateOptionsMenu();
        adapter.notifyItemsChanged(items);
        updateSelectionButton(true);
    }

    /**
     * Leaves selection mode by resetting the title, menu, select button and filter control. It
     * then redraws all rows for -1, or only the given position for any other value.
     */
    @Override
    public void setSelectedCount(int position) {
        getPresenter().setSelectionMode(false);
        this.activity.setActionBarTitle(getString(R.string.drawer_item_gallery));
        baseActivity.invalidateOptionsMenu();
        updateSelectionButton(false);
        clFilterPhotos.setVisibility(View.VISIBLE);
        if (position == -1) adapter.notifyDataSetChanged();
        else adapter.notifyItemChanged(position);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @OnClick(R.id.tvSelectPhotos)
    public void tvSelectClick() {
        // The button works as a toggle. While selecting, its text reads unselect all and a click
        // clears the selection; otherwise a click enters selection mode.
        if (getPresenter().isSelectionMode()) {
            getPresenter().clearSelection();
        } else {
            getPresenter().setSelectionMode(true);
            showSelectionMode();
        }
    }

    public int calculateSpanCount() {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // Density cancels out, so the result is the screen width in pixels divided by the
        // thumbnail dimension in pixels, truncated. For example, 1080 px with a 300 px image size
        // gives 3.6, which becomes 3 columns.
        int spanCount = (int) (displayMetrics.widthPixels / displayMetrics.density / (this.getResources().getDimension(R.dimen.gallery_image_size) / displayMetrics.density));
        // A result of one column or fewer, including zero on screens narrower than one thumbnail,
        // is raised to 2.
        if(spanCount <= 1) return 2;
        return spanCount;
    }

    public final void setupAdapter() {
        // The adapter is created first because the span lookup built next calls adapter.isHeader
        // during layout. The layout manager must then exist before the scroll controller that
        // wraps it.
        adapter = new GalleryPagedAdapter(getPresenter());
        setupLayoutManager();
        rvGallery.setLayoutManager(layoutManager);
        rvGallery.setAdapter(adapter);
        // Declares that adapter changes never resize the RecyclerView itself, so item updates do
        // not force a layout pass of the parent.
        rvGallery.setHasFixedSize(true);
        scrollHelper = new ScrollBarController(getActivity(), clScroll, layoutManager);
        rvGallery.addOnScrollListener(scrollHelper.getScrollListener());
    }

    @Override
    public String getQuantityString(int resId, int quantity) {
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument, so a quantity of 3 selects the plural and fills its placeholder with 3.
        return getResources().getQuantityString(resId, quantity, quantity);
    }

    public void refreshItem(int position, boolean selectionMode) {
        this.activity.setActionBarTitle(getPresenter().getSelectionTitle());
        activity.invalidateOptionsMenu();
        // The value -2 means redraw all rows; any other position refreshes only that row.
        if (position != -2) adapter.notifyItemChanged(position);
        else adapter.notifyDataSetChanged();
        updateSelectionButton(selectionMode);
    }

    /**
     * With true, shows the unselect-all button and hides the sort control. With false, hides the
     * button, resets its text, and shows the sort control only when results exist.
     */
    public final void updateSelectionButton(boolean selectionMode) {
        if (selectionMode) {
            tvSelectPhotos.setVisibility(View.VISIBLE);
            tvSelectPhotos.setText(getString(R.string.unselect_all));
            clFilterModPhotos.setVisibility(View.GONE);
        } else {
            tvSelectPhotos.setVisibility(View.GONE);
            tvSelectPhotos.setText(getString(R.string.folder_picker_choose_button_text));
            if (empty) {
                clFilterModPhotos.setVisibility(View.GONE);
            } else {
                clFilterModPhotos.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshActionBar() {
        // activity stays null until onAttach has run.
        if (this.activity != null) {
            this.activity.showActionBar();
        }
    }

    public void scrollToTop() {
        // Scrolls only when the list is not already at the top.
        if (rvGallery.computeVerticalScrollOffset() != 0) rvGallery.scrollToPosition(0);
    }

    public final void updateEmptyView(){
        // The empty message and icon follow the presenter's current filter. Filters not listed use
        // the photos-and-videos text.
        switch (getPresenter().getFilter()){
            case VIDEO_IMAGE:
                setEmptyView(R.string.file_list_empty_text_photos_and_videos, R.drawable.ic_list_empty_folder);
                break;
            case IMAGES:
                setEmptyView(R.string.file_list_empty_text_photos, R.drawable.ic_list_empty_image);
                break;
            case VIDEO:
                setEmptyView(R.string.file_list_empty_text_videos, R.drawable.ic_list_empty_video);
                break;
            case FAVORITES:
                setEmptyView(R.string.empty_gallery_favorites, R.drawable.ic_star);
                break;
            default:
                setEmptyView(R.string.file_list_empty_text_photos_and_videos, R.drawable.ic_list_empty_folder);
                break;
        }
    }

    public final void setEmptyView(int text, int icon){
        tvEmptyMessage.setText(text);
        ivEmptyIcon.setImageDrawable(getResources().getDrawable(icon));
        ivEmptyIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), android.R.color.black), PorterDuff.Mode.MULTIPLY);
    }

}
