/*
 * Declares the screen operations MainPresenter drives: section navigation, dialogs, banners and
 * account states. The presenter casts getSelectedItem() to this type before each call, so that
 * object must implement these methods alongside those from MainView2.
 */
package com.brivivel.android.ui.main;

import base.MainView2;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;
import com.brivivel.android.ui.search.category.model.SearchObject;

public interface MainView extends MainView2 {

    void openAppFiles(SelbeLorLink link);

    void showReviewPrompt();

    void showEmptyState();

    void hideActionButton();

    void openSettings();

    void openScan();

    void openSharedWithMe();

    void openGallery();

    void showReadOnlyMode();

    void openUpload();

    void showActiveState();

    void showUpdateDialog(ReleaseInfo releaseInfo, long id);

    void showFileList();

    void openActivityFeed();

    /**
     * MainPresenter.openShareByUser2 passes 0 here when the link has no external link or its value
     * fails to parse as a long.
     */
    void openShareDetails(long id);

    void showAccountInfo(String name, boolean isQuotaUnlimited);

    void showReadOnlyBanner();

    void openFavorites();

    void showFileListRefresh();

    void openFileInFolder(OCFile file, SearchObject searchObject);

    void showSharingOptions();

    void showPermissionRequest();

    void showDowngradeNotice();

    void openShareWithOthers();

    void openShareByLink();

    void openPublicLink(PublicExternalLink externalLink);

    void showReadOnlyInfo();

    void openSearch();
}
