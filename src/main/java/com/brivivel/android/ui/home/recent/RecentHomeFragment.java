package com.brivivel.android.ui.home.recent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import c7.k_2;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.files.FileListFragment;
import com.brivivel.android.ui.main.MainActivity;

import app.filelist.CurrentFolderSetter;
import filelist.FileListView;
import app.filelist2.FileListSection;
import app.injection.FragmentInjector;

/**
 * Home list fragment shown inside MainActivity. Its presenter must implement CurrentFolderSetter,
 * because several methods cast to it.
 */
public class RecentHomeFragment extends FileListFragment implements FileListView, MainActivity.MainCallback {


    /**
     * When true, setSortVisible leaves the sort option as it is.
     */
    public boolean skipRefresh = false;
    public MainActivity mainActivity;
    public k_2 navController;

    public RecentHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Only hides the action bar. It does nothing until onAttach has set mainActivity.
     */
    public void openDrawer() {
        if (mainActivity != null) {
            mainActivity.hideActionBar();
        }
    }

    /**
     * Called when this fragment gets attached to an activity. Will be called before onCreate(Bundle)
     *
     * @param context The {@link Context} of the activity which the fragment gets attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must be a MainActivity, otherwise this cast throws
        // ClassCastException.
        mainActivity = (MainActivity) requireActivity();
    }

    /**
     * Called to do initial creation of a fragment. This is called after onAttach(Context) and before
     * onCreateView(LayoutInflater, ViewGroup, Bundle). Note that this can be called while the
     * fragment's activity is still in the process of being created. As such, you can not rely
     * on things like the activity's content view hierarchy being initialized at this point.
     * If you want to do work once the activity itself is created, see onActivityCreated(Bundle).
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state,
     *                           this is the state. This value may be null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed by showRootFolder, so that method must not run before onCreate.
        this.navController = NavHostFragment.S3(this);
    }


    /**
     * Called right after the view has been created. Passes the folder given in the arguments,
     * if any, to the presenter.
     *
     * @param view  The view returned by onCreateView(LayoutInflater, ViewGroup, Bundle).
     * @param savedInstanceState If the fragment is being re-created from a previous saved state,
     *                           at this is the state. This value may be null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {

            // If the key is missing, this is null and the presenter receives null as the current
            // folder.
            OCFile sendFolderFile = getArguments().getParcelable("sendFolderFile");

            ((CurrentFolderSetter) getPresenter()).setCurrentFolder(sendFolderFile);
        }
    }


    /**
     * Returns the section this list shows.
     *
     * @return The folder section.
     */
    @Override
    public FileListSection getCurrentMode() {
        return FileListSection.FOLDER;
    }

    @Override
    public void showSearchQuery(String query) {
        if (mainActivity != null) {
            mainActivity.setActionBarTitle(query);
            mainActivity.getSupportActionBar().x(true);
        }
    }

    @Override
    public void clearSearchQuery() {
        if (mainActivity != null) {
            mainActivity.setActionBarTitle(getString(R.string.app_name));
            mainActivity.getSupportActionBar().x(false);
        }
    }

    /**
     * Visibility of sort option.
     *
     * @param visible Whether option should be visible.
     */
    @Override
    public void setSortVisible(boolean visible) {
        // While skipRefresh is set, the base class never sees visibility changes.
        if (!skipRefresh) {
            super.setSortVisible(visible);
        }
    }

    /**
     * Does nothing in this list.
     */
    @Override
    public void setReminderVisible(boolean visible) {

    }

    /**
     * Whether search is enabled.
     *
     * @return True, to make search visible.
     */
    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.file_list_empty_headline);
    }

    @Override
    public int getEmptyImageResource() {
        return R.drawable.ic_icon_empty_folder;
    }

    @Override
    public String getSearchSubtitle() {
        return getString(R.string.file_list_empty);
    }

    @Override
    public void injectDependencies(FragmentInjector injector) {
        // Injection must come first, because getPresenter() is only usable after it.
        injector.inject(this);
        ((CurrentFolderSetter) getPresenter()).attachView(this);
    }

    /**
     * Same forced reload as reloadCurrent.
     */
    @Override
    public void updateFragment() {
        ((CurrentFolderSetter) presenter).loadFiles(true);
    }

    @Override
    public void showRootFolder() {
        if (mainActivity != null) {
            mainActivity.getSupportActionBar().x(false);
        }
        // The action bar change happens first, so it is applied even though navigation follows.
        navController.S();
    }

    @Override
    public void reloadCurrent() {
        ((CurrentFolderSetter) presenter).loadFiles(true);
    }

    /**
     * Set the fragments UI.
     */
    @Override
    public void setupViews() {
        super.setupViews();

        // Runs after the base setup so that the action bar stays hidden once the views exist.
        openDrawer();
    }

    /**
     * Does nothing in this list.
     */
    @Override
    public void updateAutoUploadSwitch(boolean enabled) {

    }

    @Override
    public void showEmptyState() {
        if (mainActivity != null) {
            mainActivity.showEmptyState();
        }
    }
}
