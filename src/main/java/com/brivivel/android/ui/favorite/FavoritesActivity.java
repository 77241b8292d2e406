/*
 * Shows the user's favorite files by reusing the FilesActivity list screen with the FAVORITES
 * section, a favorites empty headline and a favorites title. Injection wires the presenter, which
 * is then attached to this view.
 */
package com.brivivel.android.ui.favorite;

import android.os.Bundle;

import com.selbelor.android.R;
import com.brivivel.android.ui.files.FilesActivity;
import ui.favorites.FavoritesPresenterApi;
import ui.favorites.FavoritesView;
import app.filelist2.FileListSection;
import app.di.component.ActivityInjector;

/**
 * Favorites list, built on FilesActivity with the FAVORITES section and its own empty headline
 * (line A: FavoritesPresenter).
 */
public final class FavoritesActivity extends FilesActivity<FavoritesPresenterApi> implements FavoritesView {
    @Override
    public void performDependencyInjection(ActivityInjector buildComponent) {
        // The presenter is attached only after injection has run.
        buildComponent.injectFavoritesActivity(this);
        FavoritesPresenterApi viewModel = getViewModel();
        viewModel.onAttach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the window background removed, only the activity's own views paint the screen.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public String getEmptyHeadline() {
        return getString(R.string.file_list_empty_favorite_headline);
    }

    public FileListSection getListType() {
        return FileListSection.FAVORITES;
    }

    public void clearSearchQuery() {
        // Clearing a search restores the favorites drawer label as the action bar title.
        setActionBarTitle(getString(R.string.drawer_item_favorites));
    }
}
