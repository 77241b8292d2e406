/*
 * Declares one injection entry point per activity type, each taking the activity instance whose
 * dependencies an implementing component fills in. Every method returns nothing, so injection
 * works only by setting members on the instance passed. Callers must pick the method matching the
 * activity's type.
 */
package app.di.component;

import com.brivivel.android.ui.activity.ManageSpaceActivity;
import com.brivivel.android.ui.applicationpreferences.PreferencesActivity;
import com.brivivel.android.ui.authentication.AuthenticatorActivity;
import com.brivivel.android.ui.chooser.FileChooserActivity;
import com.brivivel.android.ui.contactslist.ContactListActivity;
import com.brivivel.android.ui.contactspreference.ContactsPreferenceActivity;
import com.brivivel.android.ui.details.DetailsActivity;
import com.brivivel.android.ui.external.ReceiveExternalFileActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.externalsite.ExternalSiteActivity;
import com.brivivel.android.ui.foldersync.FolderSyncActivity;
import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.recentactivity.RecentActivityFeedActivity;
import com.brivivel.android.ui.richdocuments.PickTemplateActivity;
import com.brivivel.android.ui.richdocuments.RichDocumentsWebViewActivity;
import com.brivivel.android.ui.screenshots.ScreenshotsMoveActivity;
import com.brivivel.android.ui.search.SearchActivity;
import com.brivivel.android.ui.share.ShareActivity;
import com.brivivel.android.ui.sharebylink.ShareByLinkActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;
import com.brivivel.android.ui.favorite.FavoritesActivity;
import com.brivivel.android.ui.multishare.content.MultiShareContentActivity;
import com.brivivel.android.ui.sharewithothers.ShareWithOthersActivity;
import com.brivivel.android.ui.splash.SplashActivity;
import com.brivivel.android.ui.trashbin.TrashbinActivity;
import com.brivivel.android.ui.upload.UploadsActivity;
import com.brivivel.android.ui.wipe.WipeActivity;

/**
 * Each method is named after its activity, so an implementation supplies one separate body per
 * screen rather than one shared overload.
 */
public interface ActivityInjector {

    void injectFileChooserActivity(FileChooserActivity fileChooserActivity);

    void injectReceiveExternalFileActivity(ReceiveExternalFileActivity activity);

    void injectRichDocumentsWebViewActivity(RichDocumentsWebViewActivity activity);

    void injectMainActivity(MainActivity mainActivity);

    void injectCommonPreviewActivity(CommonPreviewActivity activity);

    void injectSearchActivity(SearchActivity searchActivity);

    void injectManageSpaceActivity(ManageSpaceActivity manageSpaceActivity);

    void injectContactsPreferenceActivity(ContactsPreferenceActivity activity);

    void injectContactListActivity(ContactListActivity activity);

    void injectDetailsActivity(DetailsActivity detailsActivity);

    void injectShareActivity(ShareActivity shareActivity);

    void injectUploadsActivity(UploadsActivity uploadsActivity);

    void injectShareByLinkActivity(ShareByLinkActivity activity);

    void injectShareWithOthersActivity(ShareWithOthersActivity activity);

    void injectExternalSiteActivity(ExternalSiteActivity activity);

    void injectPreferencesActivity(PreferencesActivity activity);

    void injectFolderSyncActivity(FolderSyncActivity activity);

    void injectScreenshotsMoveActivity(ScreenshotsMoveActivity activity);

    void injectTrashbinActivity(TrashbinActivity activity);

    void injectShareWithMeActivity(ShareWithMeActivity activity);

    void injectFavoritesActivity(FavoritesActivity activity);

    void injectMultiShareContentActivity(MultiShareContentActivity activity);

    void injectPickTemplateActivity(PickTemplateActivity activity);

    void injectWipeActivity(WipeActivity activity);

    void injectAuthenticatorActivity(AuthenticatorActivity activity);

    void injectSplashActivity(SplashActivity activity);

    void injectSelectFolderActivity(SelectFolderActivity activity);

    void injectRecentActivityFeedActivity(RecentActivityFeedActivity activity);

}
