/*
 * Screen listing files the user has shared with others, built on the common files screen. It only
 * supplies its section, empty-list headline, title and presenter wiring, and the presenter is
 * injected and then attached to this view.
 */
package com.brivivel.android.ui.sharewithothers;

import android.os.Bundle;

import app.filelist2.FileListSection;
import app.di.component.ActivityInjector;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.ui.files.FilesActivity;

import app.ui.sharedwithothers.SharedWithOthersPresenter;
import app.ui.sharedwithothers.SharedWithOthersView;

public final class ShareWithOthersActivity extends FilesActivity<SharedWithOthersPresenter> implements SharedWithOthersView {

    @Override
    public String getEmptyHeadline() {
        // The same empty-list headline as the other shared screens is used here.
        String headline = getString(com.selbelor.android.R.string.file_list_empty_shared_headline);
        Intrinsics.checkNotNullExpressionValue(headline, "getString(R.string.file_…st_empty_shared_headline)");
        return headline;
    }

    public FileListSection getListType() {
        return FileListSection.SHARED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background leaves all drawing of the screen to the content views.
        getWindow().setBackgroundDrawable(null);
    }

    public void clearSearchQuery() {
        setActionBarTitle(getString(com.selbelor.android.R.string.drawer_item_shared));
    }

    @Override
    public void showDefaultToolbar() {
        // The list's root is named by this screen's title, not by the app name.
        clearSearchQuery();
    }

    @Override
    public void performDependencyInjection(ActivityInjector buildComponent) {
        Intrinsics.checkNotNullParameter(buildComponent, "buildComponent");
        // Injection runs before the presenter is read and attached.
        buildComponent.injectShareWithOthersActivity(this);
        SharedWithOthersPresenter presenter = getViewModel();
        Intrinsics.checkNotNull(presenter);
        presenter.onAttach(this);
    }
}
