/*
 * Shows the account's file list by extending FilesFragment with a FolderPresenter. It passes the
 * presenter's toolbar, welcome-screen and refresh callbacks on to the hosting MainActivity. The
 * activity reference is taken in onAttach, and every call into it is skipped while that reference
 * is still null. Injection wires the presenter before the presenter is attached to this view, and
 * onViewCreated then calls a verification method on it.
 */
package com.brivivel.android.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.selbelor.android.R;
import com.brivivel.android.ui.files.FilesFragment;
import com.brivivel.android.ui.main.MainActivity;

import app.ui.folder.FolderPresenter;
import app.ui.folder.FolderView;
import app.di.component.FragmentInjector;

/**
 * Display the account's list of files and folders.
 */
public class HomeFragment extends FilesFragment<FolderPresenter> implements FolderView, MainActivity.MainFragmentCallback {
    /**
     * Assigned in onAttach by casting requireActivity(). It is null before that, which is why each
     * action-bar call below checks it first.
     */
    public MainActivity mainActivity;

    // While set, changes to the select-all state are ignored.
    public boolean suppressRefresh = false;

    public HomeFragment() {
        super();
    }

    @Override
    public String getEmptyHeadline() {
        return getString(R.string.file_list_empty_headline);
    }

    @Override
    public String getEmptyContentText() {
        return getString(R.string.file_list_empty);
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.ic_list_empty_folder;
    }

    @Override
    public void enableAutomaticUploads() {
        // Nothing is toggled here; enabling automatic uploads only opens the activity's welcome
        // screen.
        if (mainActivity != null)
            mainActivity.showWelcomeScreen();
    }

    @Override
    public void onSyncRequested(boolean shouldChecked) {
        setAutoUploadsChecked(shouldChecked);
    }

    /**
     * Callers set suppressRefresh around their own changes so that the base class's select-all
     * state stays as it is until they clear the flag.
     */
    @Override
    public void setSelectAllChecked(boolean checked) {
        if (!suppressRefresh) {
            super.setSelectAllChecked(checked);
        }
    }

    @Override
    public void closeFolderView() {

    }

    @Override
    public void showDefaultToolbar() {
        if (mainActivity != null) {
            // The default toolbar uses the app name as title and passes false to setDisplayHomeAsUpEnabled, while
            // setToolbarTitle passes true; that flag is the only other difference between the two
            // toolbars.
            mainActivity.setActionBarTitle(getString(R.string.app_name));
            mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public void resetToHome() {
        if (mainActivity != null)
            mainActivity.showActionBar();
    }

    @Override
    public void setToolbarTitle(String title) {
        if (mainActivity != null) {
            mainActivity.setActionBarTitle(title);
            mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void injectDependencies(FragmentInjector buildComponent) {
        // The presenter is attached to this view only after the injector has run on the fragment.
        buildComponent.injectHome(this);
        getPresenter().onAttach(this);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The action bar is shown again once the base views are set up.
        resetToHome();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) requireActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getPresenter().verifyPaymentClaroPay();
    }

    @Override
    public void onRefresh() {
        // A refresh always returns the presenter to the root folder rather than reloading the
        // current one.
        getPresenter().navigateToRoot(true);
    }

    @Override
    public boolean canShowSearch() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavHostFragment.findNavController(this);
    }
}
