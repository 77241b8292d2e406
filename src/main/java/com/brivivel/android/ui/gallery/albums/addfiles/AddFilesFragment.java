package com.brivivel.android.ui.gallery.albums.addfiles;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.GalleryFragmentBinding;

import app.gallery.GalleryPresenter;

import app.injection.FragmentInjector;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.gallery.GalleryFragment;

import java.util.Objects;

/**
 * Gallery screen for picking files to add to the album passed in the "album" argument. The
 * backup/permissions card never shows here.
 */
public final class AddFilesFragment extends GalleryFragment {
    public NavController navController;
    public ClaroAlbum album;

    @Override
    public void setupMenu() {
        // The provider is tied to the view lifecycle at RESUMED, so the menu exists only while the
        // view is resumed and goes away with it.
        requireActivity().addMenuProvider(new MenuProvider() {
            // Home either navigates or stays, depending on selection mode. Select toggles
            // selection. Every other item, including ready, adds the current selection to
            // getAlbum().
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Up behaves like the back callback: in selection mode it stays on this screen and
                // calls showError(-1) instead of navigating.
                if (menuItem.getItemId() == android.R.id.home) {
                    if (((GalleryPresenter) getBasePresenter()).isSelectionMode()) {
                        showError(-1);
                    } else {
                        getNavController().S();
                    }
                } else if (menuItem.getItemId() == R.id.action_select) {
                    toggleSelection();
                } else {
                    ((GalleryPresenter) getBasePresenter()).addFilesToAlbum(getAlbum());
                }
                return false;
            }

            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.gallery_actions_menu, menu);
                MenuItem selectItem = menu.findItem(R.id.action_select);
                MenuItem dummyItem = menu.findItem(R.id.action_dummy);
                MenuItem readyItem = menu.findItem(R.id.action_ready);
                // Dummy and ready start hidden. Ready appears only in selection mode, where it
                // takes the place of select.
                dummyItem.setVisible(false);
                readyItem.setVisible(false);
                if (((GalleryPresenter) getBasePresenter()).isSelectionMode()) {
                    selectItem.setVisible(false);
                    readyItem.setVisible(true);
                } else {
                    // While selecting outside selection mode, neither select nor ready is offered.
                    if (selecting) {
                        selectItem.setVisible(false);
                        readyItem.setVisible(false);
                    }
                    ActionBar supportActionBar = activity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.z(true);
                        supportActionBar.x(true);
                    }
                }
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    public void initView() {
        super.initView();
        ((GalleryFragmentBinding) binding).clCardBackupAndPermissions.setVisibility(View.GONE);
        // showError sets this same title again, so the two strings must change together.
        activity.setActionBarTitle(getString(R.string.add_to_album));
        activity.hideBottomNav();
    }

    public final ClaroAlbum getAlbum() {
        return album;
    }

    public final NavController getNavController() {
        return navController;
    }

    public final void setAlbum(ClaroAlbum album) {
        this.album = album;
    }

    public final void setNavController(NavController navController) {
        this.navController = navController;
    }

    @Override
    public void instantiateFragmentComponent(FragmentInjector component) {
        component.injectAddFilesFragment(this);
        ((GalleryPresenter) getBasePresenter()).attachView(this);
    }

    @Override
    public void openFile2(OCFile file) {
    }

    /**
     * The show flag is ignored; the card stays hidden on this screen.
     */
    @Override
    public void setReminderVisible(boolean show) {
        ((GalleryFragmentBinding) binding).clCardBackupAndPermissions.setVisibility(View.GONE);
    }

    @Override
    public void showError(int showError) {
        super.showError(showError);
        // Puts this screen's title back after the base showError runs.
        activity.setActionBarTitle(getString(R.string.add_to_album));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up in onCreate so the back callback registered below has a controller to use.
        setNavController(NavHostFragment.Companion.findNavController(this));
        Bundle arguments = getArguments();
        ClaroAlbum parcelable;
        if (arguments != null) {
            parcelable = (ClaroAlbum) arguments.getParcelable("album");
        } else {
            parcelable = null;
        }
        // The "album" argument is required. A missing arguments bundle or a missing entry throws a
        // NullPointerException during creation.
        setAlbum(Objects.requireNonNull(parcelable));
        // Owned by this fragment, so the callback is removed when the fragment is destroyed. It is
        // created enabled and intercepts every back press while registered.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!((GalleryPresenter) getBasePresenter()).isSelectionMode()) {
                    getNavController().S();
                } else {
                    showError(-1);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setProgressVisible(Boolean.FALSE);
    }
}
