/*
 * Defines the calls the main presenter makes on its view: opening feature screens, showing
 * subscription, notification, rating and release dialogs, and displaying search or file results.
 * Only isFeatureInstalled returns a value, which lets the presenter choose between opening a
 * feature and requesting its install.
 */
package app.ui.main;

import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.ui.mvvm.BottomSheetView;

public interface MainView extends BottomSheetView {
    void openSharedWithOthers();

    void openPublicLink(PublicExternalLink externalLink);

    void showSubscriptionWarning();

    void installModule(SplitInstallRequest request);

    void openScanner();

    void openGallery();

    void showWelcomeScreen();

    void showReadOnlyMessage();

    void openSharedWithMe();

    void openUploadScreen();

    void openFeedActivity();

    boolean isFeatureInstalled(String featureName);

    void openShareByLink();

    void openSearch();

    void showSearchResults(OCFile ocFile, SearchObject searchObject);

    void showRatingPrompt();

    void openSettings();

    void openFileById(long id);

    void showAutoUploadDialog();

    void showActiveSubscription();

    void showNotificationsDisabled();

    void openFavorites();

    void showNotificationsEnabled();

    void showNotificationsDenied();

    /**
     * newerVersion is passed through unchanged from the presenter's checkForUpdates.
     */
    void showReleaseInfo(ReleaseInfo releaseInfo, long newerVersion);

    void openAppFiles(SelbeLorLink link);

    /**
     * The presenter passes the plan's remaining-days text and its business flag here.
     */
    void showReadOnlyDialog(String s, boolean business);
}
