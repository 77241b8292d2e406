package com.brivivel.android.ui.sharewithme;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filelist2.FileListSection;
import app.di.component.ActivityInjector;
import app.ui.sharedwithme.SharedWithMePresenter;
import app.ui.sharedwithme.SharedWithMeView;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.ui.files.FilesActivity;

/**
 * Files screen for items shared with the current user (line A: SharedWithMePresenter).
 */
public final class ShareWithMeActivity extends FilesActivity<SharedWithMePresenter> implements SharedWithMeView {

    @Override
    public String getEmptyHeadline() {
        String string = getString(com.selbelor.android.R.string.file_list_empty_shared_headline);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.file_…st_empty_shared_headline)");
        return string;
    }

    public FileListSection getListType() {
        return FileListSection.SHARED_WITH_ME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(com.selbelor.android.R.menu.main_menu, menu);
        SharedWithMePresenter presenter = getViewModel();
        Intrinsics.checkNotNull(presenter);
        // Search, move and share are hidden in both branches, so only action_more depends on
        // selection mode.
        if (presenter.isSelectionMode()) {
            menu.findItem(com.selbelor.android.R.id.action_more).setVisible(true);
            menu.findItem(com.selbelor.android.R.id.action_search).setVisible(false);
            menu.findItem(com.selbelor.android.R.id.action_move).setVisible(false);
            menu.findItem(com.selbelor.android.R.id.action_share).setVisible(false);
        } else {
            menu.findItem(com.selbelor.android.R.id.action_more).setVisible(false);
            menu.findItem(com.selbelor.android.R.id.action_search).setVisible(false);
            menu.findItem(com.selbelor.android.R.id.action_move).setVisible(false);
            menu.findItem(com.selbelor.android.R.id.action_share).setVisible(false);
        }
        // Returning true makes the inflated menu show.
        return true;
    }

    public void clearSearchQuery() {
        setActionBarTitle(getString(com.selbelor.android.R.string.actionbar_more_shared_with_me_option));
    }

    @Override
    public void performDependencyInjection(ActivityInjector buildComponent) {
        Intrinsics.checkNotNullParameter(buildComponent, "buildComponent");
        // Injection runs first so that getViewModel has a presenter to attach.
        buildComponent.injectShareWithMeActivity(this);
        SharedWithMePresenter presenter = getViewModel();
        Intrinsics.checkNotNull(presenter);
        presenter.onAttach(this);
        SharedWithMePresenter currentPresenter = getViewModel();
        Intrinsics.checkNotNull(currentPresenter);
        // Restores presenter state from the launch intent's extras, which may be null.
        currentPresenter.restoreState(getIntent().getExtras());
    }
}
