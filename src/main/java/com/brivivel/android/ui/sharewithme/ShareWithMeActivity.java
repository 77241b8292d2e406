/*
 * Screen listing files shared with the current user, built on the common files screen. It swaps in
 * a grid layout manager that asks the presenter to reload whenever a downward scroll reaches the
 * end of the list. During selection it limits the options menu to the overflow item, and it uses
 * its own title as the toolbar title. The presenter is injected, attached, and then given the
 * launch intent's extras to restore its state.
 */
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
 * Files screen for items shared with the current user (SharedWithMePresenter).
 */
public final class ShareWithMeActivity extends FilesActivity<SharedWithMePresenter> implements SharedWithMeView {

    @Override
    public String getEmptyHeadline() {
        String headline = getString(com.selbelor.android.R.string.file_list_empty_shared_headline);
        Intrinsics.checkNotNullExpressionValue(headline, "getString(R.string.file_…st_empty_shared_headline)");
        return headline;
    }

    public FileListSection getListType() {
        return FileListSection.SHARED_WITH_ME;
    }

    @Override
    public void setupRecyclerView() {
        // The base setup runs first, and its layout manager is then replaced here while keeping
        // its span size lookup.
        super.setupRecyclerView();
        int spanCount = this.spanCount;
        GridLayoutManager manager = new GridLayoutManager(this, spanCount) {
            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                int consumed = super.scrollVerticallyBy(dy, recycler, state);
                // Leftover scroll means the list hit an edge. A dy of 40 with 15 consumed leaves
                // 25, so the presenter reloads; an upward dy of -40 with -15 consumed gives -25,
                // so it does not.
                if (dy - consumed > 0) {
                    SharedWithMePresenter presenter = ShareWithMeActivity.this.getViewModel();
                    Intrinsics.checkNotNull(presenter);
                    presenter.reloadCurrent();
                }
                return consumed;
            }
        };
        // Keeping the base span size lookup lets items keep the span widths they had under the
        // replaced manager.
        manager.setSpanSizeLookup(this.layoutManager.getSpanSizeLookup());
        recyclerView.setLayoutManager(manager);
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
        // During selection only the overflow item is shown; outside selection all four items are
        // hidden.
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
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    public void clearSearchQuery() {
        setActionBarTitle(getString(com.selbelor.android.R.string.actionbar_more_shared_with_me_option));
    }

    @Override
    public void showDefaultToolbar() {
        // The list's root is named by this screen's title, not by the app name.
        clearSearchQuery();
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
        // Extras are passed as they are, so the presenter receives null when the intent has none.
        currentPresenter.restoreState(getIntent().getExtras());
    }
}
