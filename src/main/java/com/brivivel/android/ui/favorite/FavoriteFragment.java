/*
 * Shows the favorites file list on top of FilesFragment. It supplies its own empty-state headline,
 * text and star icon, and turns search off. Toolbar and navigation requests go to the hosting
 * MainActivity, which is captured in onAttach. Every call that reaches the activity is skipped
 * while that reference is still null, so these methods do nothing before the fragment is attached.
 */
package com.brivivel.android.ui.favorite;

import android.content.Context;

import com.selbelor.android.R;
import com.brivivel.android.ui.files.FilesFragment;
import com.brivivel.android.ui.main.MainActivity;

import app.di.component.FragmentInjector;
import ui.favorites.FavoritesPresenterApi;
import ui.favorites.FavoritesView;

public class FavoriteFragment extends FilesFragment<FavoritesPresenterApi> implements FavoritesView,
        MainActivity.MainFragmentCallback {

    /**
     * Set only in onAttach. Stays null until then, which is why each forwarding method checks it
     * first.
     */
    public MainActivity mainActivity;

    @Override
    public String getEmptyHeadline() {
        return getString(R.string.file_list_empty_favorite_headline);
    }

    @Override
    public void enableAutomaticUploads() {
        if (mainActivity != null) mainActivity.showWelcomeScreen();
    }

    @Override
    public void showDefaultToolbar() {

        if (mainActivity != null) {

            // The favorites drawer label is used as the title whenever the default toolbar is
            // requested.
            mainActivity.setActionBarTitle(getString(R.string.drawer_item_favorites));
            mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public void resetMainNavigation() {
        if (mainActivity != null) mainActivity.showActionBar();
    }

    @Override
    public void setToolbarTitle(String title) {
        if (mainActivity != null) {
            mainActivity.setActionBarTitle(title);
            mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void inject(FragmentInjector fragmentInjector) {
        // Injection runs first. Then the presenter returned by getPresenter() is given this
        // fragment as its view.
        fragmentInjector.injectFavorite(this);
        getPresenter().onAttach(this);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Navigation is reset each time the views are set up, after the base class has built them.
        resetMainNavigation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) requireActivity();
    }

    public void scrollToTop() {
        scrollToTopIfNeeded();
    }

    @Override
    public String getEmptyContentText() {
        return getString(R.string.file_list_empty_favorites_filter_list);
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.ic_star_light_yellow;
    }

    @Override
    public boolean canShowSearch() {
        // Always false, so the favorites list never offers search.
        return false;
    }

    @Override
    public void onSyncRequested(boolean isLoading) {

    }
}
