/*
 * Turns the shared gallery screen into a picker that adds files to the album passed in the "album"
 * argument. onCreate reads that album, failing at once if it is missing, and hooks back presses.
 * The menu's non-Up, non-select items, ready included, call the presenter's loadSelectedFiles,
 * which leads to onLoadCompleted. That method sends the selected file ids to addPhotosToAlbum off
 * the main thread and pops back on success. addDisposable holds the single pending add request; a
 * newer request or onDestroyView cancels it.
 */
package com.brivivel.android.ui.gallery.albums.addfiles;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.GalleryFragmentBinding;

import app.di.component.FragmentInjector;

import com.brivivel.android.MainApp;
import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.gallery.GalleryFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class AddFilesFragment extends GalleryFragment {
    public NavController navController;
    public ClaroAlbum album;
    private Disposable addDisposable;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up behaves like the back callback: in selection mode it stays on this screen and
        // calls setSelectedCount(-1) instead of navigating.
        if (menuItem.getItemId() == android.R.id.home) {
            if (getPresenter().isSelectionMode()) {
                setSelectedCount(-1);
            } else {
                getNavController().popBackStack();
            }
        } else if (menuItem.getItemId() == R.id.action_select) {
            tvSelectClick();
        } else {
            getPresenter().loadSelectedFiles();
        }
        // Returning false leaves the event unconsumed, so normal menu handling can still continue
        // after this one.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.gallery_actions_menu, menu);
        MenuItem selectItem = menu.findItem(R.id.action_select);
        MenuItem dummyItem = menu.findItem(R.id.action_dummy);
        MenuItem readyItem = menu.findItem(R.id.action_ready);
        // The dummy item is never shown here, and ready appears only in selection mode.
        dummyItem.setVisible(false);
        readyItem.setVisible(false);
        if (getPresenter().isSelectionMode()) {
            selectItem.setVisible(false);
            readyItem.setVisible(true);
        } else {
            // With nothing to pick (an empty result), neither select nor ready is offered.
            if (empty) {
                selectItem.setVisible(false);
                readyItem.setVisible(false);
            }
            // The Up arrow is enabled only outside selection mode; in selection mode the action
            // bar is left as it is.
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowHomeEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The backup and permissions card has no use on this screen, so it is hidden as soon as
        // the view is ready.
        GalleryFragmentBinding.bind(requireView()).clCardBackupAndPermissions.setVisibility(View.GONE);
        // setSelectedCount sets this same title again, so the two strings must change together.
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
    public void injectDependencies(FragmentInjector component) {
        component.inject(this);
        // Attaching comes after inject, so the presenter is already in place before it learns
        // about this fragment.
        getPresenter().onAttach(this);
    }

    @Override
    public void openFile(OCFile file) {
    }

    public void setReminderVisible(boolean show) {
        // The card is hidden whatever show is, so it stays consistent with onViewReady.
        GalleryFragmentBinding.bind(requireView()).clCardBackupAndPermissions.setVisibility(View.GONE);
    }

    @Override
    public void setSelectedCount(int showError) {
        super.setSelectedCount(showError);
        // This runs after super so that the add_to_album title wins over whatever super set.
        activity.setActionBarTitle(getString(R.string.add_to_album));
    }

    /**
     * Reached after loadSelectedFiles (the ready item): the selected files go into the album on the
     * server, then the album's screen comes back.
     */
    @Override
    public void onLoadCompleted() {
        List<Long> ids = new ArrayList<>();
        // For example, with three files selected the list holds three ids; with none selected, the
        // code shows an error and sends no request.
        for (OCFile file : getPresenter().getFilesSelected()) ids.add(file.getFileId());
        if (ids.isEmpty()) {
            onError(R.string.select_at_least_one_item_gallery);
            return;
        }
        // Disposing the earlier request first keeps one add in flight, and stops its callbacks
        // from running.
        if (addDisposable != null) addDisposable.dispose();
        // The work runs on the io scheduler and is observed on the main thread, so popBackStack
        // and onError touch the UI safely; album is non-null because onCreate required it.
        addDisposable = ((MainApp) requireActivity().getApplication()).preferences.addPhotosToAlbum(album.getAlbumName(), album.getAlbumId(), ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(added -> getNavController().popBackStack(), error -> onError(R.string.common_error));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is stored now because the back callback, Up and the add success handler
        // all navigate through it.
        setNavController(NavHostFragment.Companion.findNavController(this));
        Bundle arguments = getArguments();
        ClaroAlbum parcelable;
        if (arguments != null) {
            parcelable = (ClaroAlbum) arguments.getParcelable("album");
        } else {
            parcelable = null;
        }
        // requireNonNull throws NullPointerException when either the arguments or "album" is
        // absent, so later uses of album never see null.
        setAlbum(Objects.requireNonNull(parcelable));
        // Passing this as owner ties the callback to the fragment's lifecycle, so it stops
        // intercepting back once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!getPresenter().isSelectionMode()) {
                    getNavController().popBackStack();
                } else {
                    setSelectedCount(-1);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        // The request is disposed before super so that its callbacks cannot navigate or show
        // errors once the view is gone.
        if (addDisposable != null) addDisposable.dispose();
        super.onDestroyView();
    }
}
