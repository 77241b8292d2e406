/*
 * Declares one injection entry point per activity, thirty-two in all. Each entry point takes the
 * concrete activity instance whose dependencies an implementation fills in. The interface holds no
 * state and fixes no call order; when these methods run is left to the implementing component.
 * Method names are "inject" followed by the activity class name without its Activity suffix.
 */
package app.injection;

import com.brivivel.android.ui.activity.ManageSpaceActivity;
import com.brivivel.android.ui.applicationpreferences.PreferencesActivity;
import com.brivivel.android.ui.authentication.AuthenticatorActivity;
import com.brivivel.android.ui.camerauploads.UploadsConfigActivity;
import com.brivivel.android.ui.chooser.FileChooserActivity;
import com.brivivel.android.ui.contactslist.ContactListActivity;
import com.brivivel.android.ui.contactspreference.ContactsPreferenceActivity;
import com.brivivel.android.ui.darkmodepreference.DarkModePreferenceActivity;
import com.brivivel.android.ui.details.DetailsActivity;
import com.brivivel.android.ui.external.ReceiveExternalFileActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.externalsite.ExternalSiteActivity;
import com.brivivel.android.ui.favorite.FavoritesActivity;
import com.brivivel.android.ui.foldersync.FolderSyncActivity;
import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.maintenace.MaintenanceActivity;
import com.brivivel.android.ui.multishare.content.MultiShareContentActivity;
import com.brivivel.android.ui.multishare.create.CreateMultiShareActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.recentactivity.RecentActivityFeedActivity;
import com.brivivel.android.ui.richdocuments.PickTemplateActivity;
import com.brivivel.android.ui.richdocuments.RichDocumentsWebViewActivity;
import com.brivivel.android.ui.screenshots.ScreenshotsMoveActivity;
import com.brivivel.android.ui.search.SearchActivity;
import com.brivivel.android.ui.share.ShareActivity;
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;
import com.brivivel.android.ui.sharewithothers.ShareWithOthersActivity;
import com.brivivel.android.ui.splash.SplashActivity;
import com.brivivel.android.ui.trashbin.TrashbinActivity;
import com.brivivel.android.ui.upload.UploadsActivity;
import com.brivivel.android.ui.wipe.WipeActivity;

/**
 * Every implementing class must define all of these methods. Adding an activity here therefore
 * obliges each implementation to handle it, and removing one breaks any caller that still uses it.
 */
public interface ActivityInjector {
    /**
     * Parameters are concrete activity types rather than a shared base type, so each method
     * accepts only its own activity class or a subclass of it.
     */
    void injectDarkModePreference(DarkModePreferenceActivity darkModePreferenceActivity);

    void injectAuthenticator(AuthenticatorActivity authenticatorActivity);

    void injectSplash(SplashActivity splashActivity);

    void injectMultiShareContent(MultiShareContentActivity multiShareContentActivity);

    void injectSelectFolder(SelectFolderActivity selectFolderActivity);

    void injectRecentActivityFeed(RecentActivityFeedActivity recentActivityFeedActivity);

    void injectShareByLink(ShareByLinkActivity shareByLinkActivity);

    void injectContactList(ContactListActivity contactListActivity);

    void injectFileChooser(FileChooserActivity fileChooserActivity);

    void injectReceiveExternalFile(ReceiveExternalFileActivity receiveExternalFileActivity);

    void injectRichDocumentsWebView(RichDocumentsWebViewActivity richDocumentsWebViewActivity);

    /**
     * Like the other methods it returns nothing, so the effect of injection is visible only
     * through the state of the activity passed in.
     */
    void injectMain(MainActivity mainActivity);

    void injectCommonPreview(CommonPreviewActivity commonPreviewActivity);

    void injectSearch(SearchActivity searchActivity);

    void injectManageSpace(ManageSpaceActivity manageSpaceActivity);

    void injectContactsPreference(ContactsPreferenceActivity contactsPreferenceActivity);

    void injectDetails(DetailsActivity detailsActivity);

    void injectShare(ShareActivity shareActivity);

    void injectUploadsConfig(UploadsConfigActivity uploadsConfigActivity);

    void injectMaintenance(MaintenanceActivity maintenanceActivity);

    void injectUploads(UploadsActivity uploadsActivity);

    void injectShareWithOthers(ShareWithOthersActivity shareWithOthersActivity);

    void injectExternalSite(ExternalSiteActivity externalSiteActivity);

    void injectPreferences(PreferencesActivity preferencesActivity);

    void injectCreateMultiShare(CreateMultiShareActivity createMultiShareActivity);

    void injectFolderSync(FolderSyncActivity folderSyncActivity);

    void injectFavorites(FavoritesActivity favoritesActivity);

    void injectScreenshotsMove(ScreenshotsMoveActivity screenshotsMoveActivity);

    void injectTrashbin(TrashbinActivity trashbinActivity);

    void injectShareWithMe(ShareWithMeActivity shareWithMeActivity);

    void injectPickTemplate(PickTemplateActivity pickTemplateActivity);

    /**
     * Interface method order has no effect on behaviour, so new entries need no particular
     * position.
     */
    void injectWipe(WipeActivity wipeActivity);


}
