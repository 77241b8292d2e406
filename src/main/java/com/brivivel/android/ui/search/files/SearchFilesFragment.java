/*
 * Shows file search results for one search category inside SearchActivity and lets the user leave
 * the search. onAttach captures the host activity and onCreate the navigation controller;
 * setupViews then feeds every query the activity emits to the presenter. onViewCreated reads the
 * Category from the navigation arguments, hands it to the presenter, shows the empty state and
 * labels the chip. Closing the chip, or pressing a menu item at the root folder outside selection
 * mode, calls finishOnRoot. The empty-state text depends on the category's search type and file
 * type.
 */
package com.brivivel.android.ui.search.files;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.selbelor.android.R;
import com.google.android.material.chip.Chip;
import com.brivivel.android.ui.files.FilesFragment;
import com.brivivel.android.ui.search.SearchActivity;
import com.brivivel.android.ui.search.category.model.Category;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.di.component.FragmentInjector;
import g.l.a.k.home.search.SearchFilesContract;
import g.l.a.k.home.search.SearchFilesFragmentArgs;
import g.l.a.k.home.search.SearchFilesView;

/**
 * Relies on its host activity being a SearchActivity; onAttach casts it and fails otherwise.
 */
public class SearchFilesFragment extends FilesFragment<SearchFilesContract> implements SearchFilesView {
    public SearchActivity searchActivity;
    public NavController navController;

    @BindView(R.id.lyChip)
    public View lyChip;
    @BindView(R.id.chipCategory)
    public Chip chipCategory;

    /**
     * Set from the navigation arguments in onViewCreated; null before that.
     */
    public Category category;

    @Override
    public int getListLayoutId() {
        return R.layout.search_files_fragment;
    }

    @Override
    public boolean canShowSearch() {
        return false;
    }

    @Override
    public String getEmptyContentText() {
        String res = null;
        if (category != null) {
            if (category.getSearchObject().getCategory().equals(SearchObject.SearchCategoryType.SEARCH)) {
                String chipText = category.getName();
                if (chipText == null) chipText = category.getSearchObject().getQuery();
                res = String.format(getString(R.string.no_searchbyname_results), chipText);
            } else if (category.getSearchObject().getFileType().equals(SearchObject.FileType.FOLDERS)) {
                res = getString(R.string.file_list_empty);
            } else {
                String chipText = category.getName();
                if (chipText == null) chipText = category.getSearchObject().getQuery();
                res = String.format(getString(R.string.no_search_results), chipText);
            }
        }
        if (res == null) {
            res = getString(R.string.upload_list_empty_text_auto_upload);
        }
        return res;
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.ic_search_light_grey;
    }

    @Override
    public String getEmptyHeadline() {
        return getString(R.string.file_list_empty_headline_server_search);
    }

    @Override
    public void enableAutomaticUploads() {

    }

    @Override
    public void showResults(Category category) {
        // Posts the chip update to the UI thread, so callers on other threads can use it.
        requireActivity().runOnUiThread(() -> updateChipText(category));
    }

    @Override
    public void showDefaultToolbar() {
        searchActivity.updateSearchBar("", true);
    }

    @Override
    public void finishOnRoot() {
        navController.navigateUp();
    }

    /**
     * Passes false as the second argument only while the presenter is in selection mode.
     */
    @Override
    public void setToolbarTitle(String title) {
        if (getPresenter().isSelectionMode()) {
            searchActivity.updateSearchBar(title, false);
        } else {
            searchActivity.updateSearchBar(title, true);
        }

    }

    @Override
    public void performDependencyInjection(FragmentInjector injector) {
        injector.injectSearchFiles(this);
        getPresenter().onAttach(this);
    }

    @Override
    public void setupViews() {
        // searchActivity must already be set by onAttach here, or the subscription fails.
        super.setupViews();
        searchActivity.subscribeToQuery(this::submitQuery);
        chipCategory.setOnCloseIconClickListener(this::onChipCloseClicked);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        searchActivity = (SearchActivity) requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Selection mode shows the action_more item and hides the chip row; otherwise the reverse.
        if (getPresenter().isSelectionMode()) {
            menu.findItem(R.id.action_more).setVisible(true);
            lyChip.setVisibility(View.GONE);
        } else {
            menu.findItem(R.id.action_more).setVisible(false);
            lyChip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // At the root folder outside selection mode, any menu item leaves the search instead of
        // reaching the parent handler.
        if (getPresenter().isRootFolder() && !getPresenter().isSelectionMode()) {
            finishOnRoot();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The category arrives only through the navigation arguments; the presenter gets it before
        // the empty state and chip are drawn.
        SearchFilesFragmentArgs myArgs = SearchFilesFragmentArgs.fromBundle(getArguments());
        category = myArgs.getCategory();
        getPresenter().setCategory(category);
        showEmptyContent();
        showResults(category);
    }

    private void submitQuery(String query) throws Exception {
        Log.i(TAG, "Query:" + query);
        getPresenter().onQueryChanged(query);
    }

    private void updateChipText(Category category) {
        chipCategory.setText(category.getName());
    }

    private void onChipCloseClicked(View view) {
        finishOnRoot();
    }
}
