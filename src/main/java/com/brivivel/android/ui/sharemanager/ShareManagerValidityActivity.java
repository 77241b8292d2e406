/*
 * Screen listing files under the share-validity section. It reuses the common files screen and
 * only supplies its section, empty-list headline, title and presenter wiring.
 */
package com.brivivel.android.ui.sharemanager;

import android.os.Bundle;

import app.filelist2.FileListSection;
import app.injection.ActivityInjector;

import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.ui.files.FilesActivity;

import sharevalidity.ShareManagerPresenter;
import sharevalidity.ShareManagerView;

public final class ShareManagerValidityActivity extends FilesActivity<ShareManagerPresenter> implements ShareManagerView {

    @Override
    public String getEmptyHeadline() {
        return getString(com.selbelor.android.R.string.file_list_empty_shared_headline);
    }

    @Override
    public FileListSection getListType() {
        return FileListSection.SHARE_VALIDITY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background leaves all drawing of the screen to the content views.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void clearSearchQuery() {
        // Ending a search restores this screen's own title rather than clearing any text.
        setActionBarTitle(getString(com.selbelor.android.R.string.drawer_item_with_validity_title));
    }

    @Override
    public void injectComponent(ActivityInjector buildComponent) {
        // Fails fast on a null injector before injecting or attaching the view.
        Intrinsics.checkNotNull(buildComponent);
        buildComponent.injectShareManagerValidity(this);
        ((ShareManagerPresenter) getPresenter()).attachView(this);
    }
}
