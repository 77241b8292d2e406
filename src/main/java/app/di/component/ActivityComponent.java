/*
 * Injects each supported activity with the contract, presenter or view model it needs, taking
 * those objects from an application-wide data component. Every public injectX method from
 * ActivityInjector forwards to a performInjectX method. That method asks the matching
 * getXDependencies method for an object and hands the activity and the object to
 * ActivityViewModelInjector.injectViewModel. Each getter calls its Provide...Factory again on
 * every injection, passing the stored AppComponent and the data component from
 * AppInjector.getAppComponent(), so nothing is cached in this class. Instances come from Builder,
 * whose build() requires both the module and the AppInjector.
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

import dagger.internal.Preconditions;

import app.di.factory.AppComponent;
import app.di.factory.ProvideAddPeopleFragmentContractFactory;
import app.di.factory.ProvideLoginPresenterContractFactory;
import app.di.factory.ProvideMediaPreviewContractFactory;
import app.di.factory.ProvideContactListPresenterContractFactory;
import app.di.factory.ProvideBackupPresenterFactory;
import app.di.factory.ProvideFileDetailsContractFactory;
import app.di.factory.ProvideWebLoginPresenterApiFactory;
import app.di.factory.ProvideFolderPickerContractFactory;
import app.di.factory.ProvideFolderSyncPresenterFactory;
import app.di.factory.ProvideMainPresenterFactory;
import app.di.factory.ProvideTemplateViewModelFactory;
import app.di.factory.ProvidePreferencesFactory;
import app.di.factory.ProvideUploadContractFactory;
import app.di.factory.ProvideRecentActivityContractFactory;
import app.di.factory.ProvideScreenshotsPresenterContractFactory;
import app.di.factory.ProvideHomeContractFactory;
import app.di.factory.ProvideFolderContractFactory;
import app.di.factory.ProvideSearchSharePresenterContractFactory;
import app.di.factory.ProvideAddPeopleContractFactory;
import app.di.factory.ProvideSharedWithMePresenterFactory;
import app.di.factory.ProvideSharedWithOthersPresenterFactory;
import app.di.factory.ProvideTrashBinContractFactory;
import app.di.factory.ProvideAutoUploadContractFactory;
import app.di.factory.ProvideReleaseContractFactory;
import app.screens.preferences.PreferencesViewModel;
import app.sharing.AddPeopleFragmentContract;
import app.login.LoginPresenterContract;
import app.presenter.preview.MediaPreviewContract;
import contacts.ContactListPresenterContract;
import app.ui.backup.BackupPresenter;
import file.details.FileDetailsContract;
import ui.weblogin.WebLoginPresenterApi;
import folderpicker.FolderPickerContract;
import app.sync.folder.FolderSyncPresenter;
import app.ui.main.MainPresenter;
import com.brivivel.android.ui.richdocuments.TemplatePresenterContract;
import app.upload.UploadContract;
import app.recentactivity.RecentActivityContract;
import app.search.screenshots.ScreenshotsPresenterContract;
import g.l.a.k.home.HomeContract;
import app.files.folder.FolderContract;
import sharesearch.SearchSharePresenterContract;
import g.l.a.k.addpeople.AddPeopleContract;
import app.ui.sharedwithme.SharedWithMePresenter;
import app.ui.sharedwithothers.SharedWithOthersPresenter;
import app.trash.TrashBinContract;
import app.autoupload.ui.AutoUploadContract;
import app.release.ReleaseContract;
import app.ui.mvvm.ActivityViewModelInjector;

/**
 * Holds only the two collaborators passed in and resolves all per-activity objects at injection
 * time, so creating the component does not touch the AppInjector.
 */
public final class ActivityComponent implements ActivityInjector {
    /**
     * Source of the AppDataComponent that every dependency getter passes to its factory; it is
     * read again on every injection rather than captured once.
     */
    public final AppInjector appComponent;

    /**
     * Passed unchanged as the first argument of every Provide...Factory.provide call below.
     */
    public final AppComponent module;

    /**
     * Stores the arguments without null checks; Builder.build() is the path that rejects a missing
     * module or AppInjector before reaching this constructor.
     */
    public ActivityComponent(AppComponent module, AppInjector appComponent) {
        this.appComponent = appComponent;
        this.module = module;

    }

    /**
     * Starts an empty Builder; both setters must be called before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gets the FileDetailsContract from getDetailsDependencies and passes it with the activity to
     * injectViewModel. The same activity is returned for chaining, and injectDetails ignores that
     * return value. For example, injectDetails(a) runs getDetailsDependencies(), then
     * appComponent.getAppComponent() with its null check, then
     * ProvideFileDetailsContractFactory.provide(module, data), and finally injectViewModel(a, contract).
     */
    public final DetailsActivity performInjectDetails(DetailsActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getDetailsDependencies());
        return instance;
    }

    /**
     * SearchActivity receives a HomeContract, not a search-specific type, from
     * getSearchDependencies.
     */
    public final SearchActivity performInjectSearch(SearchActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getSearchDependencies());
        return instance;
    }

    /**
     * UploadsActivity is given an AutoUploadContract, whereas ReceiveExternalFileActivity gets an
     * UploadContract; keep each getter paired with its own activity when editing.
     */
    public final UploadsActivity performInjectUploads(UploadsActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getUploadsDependencies());
        return instance;
    }

    public final ShareActivity performInjectShare(ShareActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getShareDependencies());
        return instance;
    }

    /**
     * ShareByLinkActivity receives a SearchSharePresenterContract.
     */
    public final ShareByLinkActivity performInjectShareByLink(ShareByLinkActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getShareByLinkDependencies());
        return instance;
    }

    public final ShareWithMeActivity performInjectShareWithMe(ShareWithMeActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getShareWithMeDependencies());
        return instance;
    }

    public final ShareWithOthersActivity performInjectShareWithOthers(ShareWithOthersActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getShareWithOthersDependencies());
        return instance;
    }

    /**
     * FolderSyncActivity receives a FolderSyncPresenter instance directly rather than a contract
     * interface.
     */
    public final FolderSyncActivity performInjectFolderSync(FolderSyncActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getFolderSyncDependencies());
        return instance;
    }

    /**
     * FileChooserActivity gets a FolderPickerContract, while SelectFolderActivity further down
     * gets a FolderContract.
     */
    public final FileChooserActivity performInjectFileChooser(FileChooserActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getFileChooserDependencies());
        return instance;
    }

    public final ReceiveExternalFileActivity performInjectReceiveExternalFile(
            ReceiveExternalFileActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getReceiveExternalFileDependencies());
        return instance;
    }

    /**
     * AuthenticatorActivity gets a LoginPresenterContract.
     */
    public final AuthenticatorActivity performInjectAuthenticator(AuthenticatorActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getAuthenticatorDependencies());
        return instance;
    }

    /**
     * PreferencesActivity is injected with the PreferencesViewModel that getPreferencesDependencies
     * returns.
     */
    public final PreferencesActivity performInjectPreferences(PreferencesActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getPreferencesDependencies());
        return instance;
    }

    public final MainActivity performInjectMain(MainActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getMainDependencies());
        return instance;
    }

    /**
     * ExternalSiteActivity receives a WebLoginPresenterApi.
     */
    public final ExternalSiteActivity performInjectExternalSite(ExternalSiteActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getExternalSiteDependencies());
        return instance;
    }

    /**
     * WipeActivity receives a ReleaseContract.
     */
    public final WipeActivity performInjectWipe(WipeActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getWipeDependencies());
        return instance;
    }

    public final SelectFolderActivity performInjectSelectFolder(SelectFolderActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getSelectFolderDependencies());
        return instance;
    }

    public final ContactListActivity performInjectContactList(ContactListActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getContactListDependencies());
        return instance;
    }

    /**
     * ContactsPreferenceActivity is injected with a BackupPresenter.
     */
    public final ContactsPreferenceActivity performInjectContactsPreference(ContactsPreferenceActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getContactsPreferenceDependencies());
        return instance;
    }

    /**
     * The getter name differs from the activity name here: CommonPreviewActivity uses
     * getPreviewDependencies, which yields a MediaPreviewContract.
     */
    public final CommonPreviewActivity performInjectCommonPreview(CommonPreviewActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getPreviewDependencies());
        return instance;
    }

    public final RecentActivityFeedActivity performInjectRecentActivityFeed(
            RecentActivityFeedActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getRecentActivityFeedDependencies());
        return instance;
    }

    public final TrashbinActivity performInjectTrashbin(TrashbinActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getTrashbinDependencies());
        return instance;
    }

    public final PickTemplateActivity performInjectPickTemplate(PickTemplateActivity instance) {
        app.base.ActivityMembersInjector.injectViewModel(instance, getPickTemplateDependencies());
        return instance;
    }

    /**
     * ScreenshotsMoveActivity is served by getScreenshotsDependencies.
     */
    public final ScreenshotsMoveActivity performInjectScreenshotsMove(ScreenshotsMoveActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance, getScreenshotsDependencies());
        return instance;
    }

    /**
     * Fetches the AppDataComponent and, if getAppComponent() returns null, throws a
     * NullPointerException with the given message, so no factory ever receives null. The factory
     * then produces the contract from the module and that component. When the AppInjector is
     * AppComponent, getAppComponent() returns one memoized instance, so repeated injections share
     * one data component even though this getter runs anew each time.
     */
    public final AddPeopleFragmentContract getAddPeopleDependencies() {
        return ProvideAddPeopleFragmentContractFactory.proxyProvideAddPeopleFragmentContract(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same template as above; in this class, only performInjectReceiveExternalFile calls this
     * getter.
     */
    public final UploadContract getReceiveExternalFileDependencies() {
        return ProvideUploadContractFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final MainPresenter getMainDependencies() {
        return ProvideMainPresenterFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called only by performInjectCommonPreview.
     */
    public final MediaPreviewContract getPreviewDependencies() {
        return ProvideMediaPreviewContractFactory.proxyProvideMediaPreviewContract(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final RecentActivityContract getRecentActivityFeedDependencies() {
        return ProvideRecentActivityContractFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SearchSharePresenterContract getShareByLinkDependencies() {
        return ProvideSearchSharePresenterContractFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SharedWithMePresenter getShareWithMeDependencies() {
        return ProvideSharedWithMePresenterFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SharedWithOthersPresenter getShareWithOthersDependencies() {
        return ProvideSharedWithOthersPresenterFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called only by performInjectSearch, despite the HomeContract return type.
     */
    public final HomeContract getSearchDependencies() {
        return ProvideHomeContractFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called only by performInjectShare.
     */
    public final AddPeopleContract getShareDependencies() {
        return ProvideAddPeopleContractFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final ContactListPresenterContract getContactListDependencies() {
        return ProvideContactListPresenterContractFactory.proxyProvideContactListPresenterContract(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called only by performInjectUploads.
     */
    public final AutoUploadContract getUploadsDependencies() {
        return ProvideAutoUploadContractFactory.proxyProvideAutoUploadContract(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final FileDetailsContract getDetailsDependencies() {
        return ProvideFileDetailsContractFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final FolderSyncPresenter getFolderSyncDependencies() {
        return ProvideFolderSyncPresenterFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final FolderPickerContract getFileChooserDependencies() {
        return ProvideFolderPickerContractFactory.proxyProvideFolderPickerContract(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final LoginPresenterContract getAuthenticatorDependencies() {
        return ProvideLoginPresenterContractFactory.proxyProvideLoginPresenterContract(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called only by performInjectPickTemplate.
     */
    public final TemplatePresenterContract getPickTemplateDependencies() {
        return ProvideTemplateViewModelFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final WebLoginPresenterApi getExternalSiteDependencies() {
        return ProvideWebLoginPresenterApiFactory.proxyProvideWebLoginPresenterApi(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final ReleaseContract getWipeDependencies() {
        return ProvideReleaseContractFactory.proxyProvideReleaseContract(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final FolderContract getSelectFolderDependencies() {
        return ProvideFolderContractFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called only by performInjectContactsPreference.
     */
    public final BackupPresenter getContactsPreferenceDependencies() {
        return ProvideBackupPresenterFactory.proxyProvideBackupPresenter(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final TrashBinContract getTrashbinDependencies() {
        return ProvideTrashBinContractFactory.proxyProvideTrashBinContract(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called only by performInjectPreferences.
     */
    public final PreferencesViewModel getPreferencesDependencies() {
        return ProvidePreferencesFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called only by performInjectScreenshotsMove.
     */
    public final ScreenshotsPresenterContract getScreenshotsDependencies() {
        return ProvideScreenshotsPresenterContractFactory.provide(this.module, Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each ActivityInjector method below forwards to its performInject counterpart and drops the
     * returned activity. Any exception from a dependency getter, such as the null check on the
     * data component, propagates to the activity that called it.
     */
    @Override
    public void injectDetailsActivity(DetailsActivity activity) {
        performInjectDetails(activity);
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
        performInjectSearch(activity);
    }

    /**
     * Implements the interface method under its existing name; it injects FileChooserActivity with
     * the FolderPickerContract.
     */
    @Override
    public void injectFileChooserActivity(FileChooserActivity activity) {
        performInjectFileChooser(activity);
    }

    @Override
    public void injectShareWithOthersActivity(ShareWithOthersActivity activity) {
        performInjectShareWithOthers(activity);
    }

    /**
     * ManageSpaceActivity receives no dependency from this component, so the call returns without
     * touching the activity or the AppInjector.
     */
    @Override
    public void injectManageSpaceActivity(ManageSpaceActivity activity) {
        // Nothing to inject.
    }

    @Override
    public void injectShareByLinkActivity(ShareByLinkActivity activity) {
        performInjectShareByLink(activity);
    }

    @Override
    public void injectUploadsActivity(UploadsActivity activity) {
        performInjectUploads(activity);
    }

    /**
     * Routes PreferencesActivity to the PreferencesViewModel-based injection above.
     */
    @Override
    public void injectPreferencesActivity(PreferencesActivity activity) {
        performInjectPreferences(activity);
    }

    @Override
    public void injectRecentActivityFeedActivity(RecentActivityFeedActivity activity) {
        performInjectRecentActivityFeed(activity);
    }

    @Override
    public void injectShareActivity(ShareActivity activity) {
        performInjectShare(activity);
    }

    @Override
    public void injectContactsPreferenceActivity(ContactsPreferenceActivity activity) {
        performInjectContactsPreference(activity);
    }

    @Override
    public void injectFolderSyncActivity(FolderSyncActivity activity) {
        performInjectFolderSync(activity);
    }

    /**
     * Routes CommonPreviewActivity through getPreviewDependencies.
     */
    @Override
    public void injectCommonPreviewActivity(CommonPreviewActivity activity) {
        performInjectCommonPreview(activity);
    }

    @Override
    public void injectPickTemplateActivity(PickTemplateActivity activity) {
        performInjectPickTemplate(activity);
    }

    @Override
    public void injectShareWithMeActivity(ShareWithMeActivity activity) {
        performInjectShareWithMe(activity);
    }

    @Override
    public void injectFavoritesActivity(FavoritesActivity activity) {
        ActivityViewModelInjector.injectViewModel(activity, this.module.createFavoritesViewModel(Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void injectMultiShareContentActivity(MultiShareContentActivity activity) {
        ActivityViewModelInjector.injectViewModel(activity, this.module.createMultiShareContentViewModel(Preconditions.checkNotNull(
                this.appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void injectSelectFolderActivity(SelectFolderActivity activity) {
        performInjectSelectFolder(activity);
    }

    @Override
    public void injectTrashbinActivity(TrashbinActivity activity) {
        performInjectTrashbin(activity);
    }

    @Override
    public void injectExternalSiteActivity(ExternalSiteActivity activity) {
        performInjectExternalSite(activity);
    }

    @Override
    public void injectContactListActivity(ContactListActivity activity) {
        performInjectContactList(activity);
    }

    @Override
    public void injectWipeActivity(WipeActivity activity) {
        performInjectWipe(activity);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
        // A line-B screen: it takes its presenter from app.injection.ActivityComponent.
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        performInjectMain(activity);
    }

    @Override
    public void injectAuthenticatorActivity(AuthenticatorActivity activity) {
        performInjectAuthenticator(activity);
    }


    /**
     * Routes ScreenshotsMoveActivity through getScreenshotsDependencies.
     */
    @Override
    public void injectScreenshotsMoveActivity(ScreenshotsMoveActivity activity) {
        performInjectScreenshotsMove(activity);
    }


    @Override
    public void injectRichDocumentsWebViewActivity(RichDocumentsWebViewActivity activity) {
        // A line-B screen: it takes its presenter from app.injection.ActivityComponent.
    }

    /**
     * Routes ReceiveExternalFileActivity to the UploadContract path, not the AutoUploadContract
     * used by UploadsActivity.
     */
    @Override
    public void injectReceiveExternalFileActivity(ReceiveExternalFileActivity activity) {
        performInjectReceiveExternalFile(activity);
    }

    /**
     * Collects the two required inputs; each setter rejects null immediately and returns the
     * builder for chaining.
     */
    public static final class Builder {
        public AppInjector appComponent;

        public AppComponent module;

        /**
         * Throws NullPointerException at once on null, so a bad module is reported at the call
         * that passed it rather than later at build().
         */
        public Builder setModule(AppComponent module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        /**
         * Same immediate null rejection for the AppInjector that later supplies the data
         * component.
         */
        public Builder setAppComponent(AppInjector appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the class when a field is
         * still null, for example if setAppComponent was never called; the order of the setter
         * calls does not matter. The result is typed as ActivityInjector, so callers see only the
         * inject methods.
         */
        public ActivityInjector build() {
            Preconditions.checkBuilderRequirement(this.module, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppInjector.class);

            return new ActivityComponent(this.module, this.appComponent);
        }

        /**
         * Fields start null until the setters run.
         */
        public Builder() {
        }
    }
}
