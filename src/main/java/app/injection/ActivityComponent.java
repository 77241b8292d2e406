/*
 * Supplies each activity screen with its view model or presenter by combining a ViewModelFactory
 * module with the shared object that an AppInjector returns from getAppComponent. Callers get an
 * instance through ActivityComponentBuilder, which refuses to build until both parts are set, and
 * then call one of the inject overrides with an activity. Each override either does nothing or
 * hands off to the matching injectXActivityMembers method. That method calls the matching
 * xDependencies accessor and passes the result to ActivityMembersInjector.injectViewModel. The
 * accessors keep no state: every call asks the app injector and the providers again, so nothing is
 * cached in this component.
 */
package app.injection;

import app.repository.FileDataAccess;

import com.brivivel.android.ui.activity.ManageSpaceActivity;
import com.brivivel.android.ui.applicationpreferences.PreferencesActivity;
import com.brivivel.android.ui.authentication.AuthenticatorActivity;
import com.brivivel.android.ui.camerauploads.AutoUploadsPresenter;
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

import app.di.ViewModelFactory;
import app.di.FilePresenterProvider;
import app.di.FragmentViewModels;
import app.di.FolderViewModelAccessor;
import app.di.ShareSearchViewModelAccessor;
import app.di.SharedWithMeViewModelAccessor;
import app.folders.FolderContract;
import app.foldersync.FolderSyncPresenter;
import app.screen.ScreenView;
import app.share.SharePresenter;
import app.viewer.FilePresenter;
import filechooser.FileChooserActions;
import filedetails2.FileDetailsContract;
import sharesearch.ShareSearchContract;
import app.di.AutoUploadsPresenterProvider;
import app.di.LoginPresenterContractProvider;
import app.di.PreferencesProviderFactory;
import app.di.ReleaseContractProvider;
import app.di.SplashViewProvider;
import app.di.TrashbinViewProvider;
import app.login2.LoginPresenterContract;
import app.preferences.PreferencesProvider;
import app.ui.trashbin.TrashbinView;
import com.brivivel.android.ui.splash.SplashView;
import release.ReleaseContract;
import app.di.CreateMultiShareDependenciesModule;
import app.di.DarkModePreferenceDependenciesModule;
import app.di.RichDocumentsWebViewDependenciesModule;
import app.richdocuments.RichDocumentsWebViewPresenter;

import app.base.ActivityMembersInjector;
import app.darkmode.DarkModePreferenceDependenciesPresenter;
import app.share3.ShareView;

import dagger.internal.Preconditions;

/**
 * Both fields are set once in the constructor and never reassigned, and every dependency accessor
 * reads them, so one component always works against the same module and app injector.
 */
public final class ActivityComponent implements ActivityInjector {
   /**
    * Passed as the first argument to the provider calls, or used as the receiver for details, file
    * chooser and folder sync; shareDependencies is the only accessor that does not use it.
    */
   public final ViewModelFactory module;
   /**
    * Source of the shared object given to every accessor; its getAppComponent result goes through
    * checkNotNullFromComponent on each call, so a null return fails as a NullPointerException at
    * the accessor instead of being passed into a provider.
    */
   public final AppInjector appComponent;

   /**
    * Null is not rejected here; the builder is where missing parts are caught, so code that calls
    * this constructor directly with null only fails once an accessor dereferences the field.
    */
   public ActivityComponent(ViewModelFactory module, AppInjector appComponent) {
      this.module = module;
      this.appComponent = appComponent;
   }

   /**
    * Returns a new builder with both parts unset; builders are independent of each other.
    */
   public static ActivityComponent.ActivityComponentBuilder builder() {
      return new ActivityComponent.ActivityComponentBuilder();
   }

   /**
    * Returns the AutoUploadsPresenter from the UploadsConfig module. It backs
    * UploadsConfigActivity, not UploadsActivity, which uses getUploadsDependencies of
    * app.di.component.ActivityComponent.
    */
   public final AutoUploadsPresenter uploadsConfigDependencies() {
      return AutoUploadsPresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   /**
    * Feeds injectCommonPreviewActivityMembers, using the same two-argument shape as the
    * uploads-config accessor: module first, then the null-checked shared object.
    */
   public final FilePresenter commonPreviewDependencies() {
      return FilePresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   /**
    * Create-multi-share, dark-mode and rich-documents each go through their own dependencies
    * module class rather than a shared provider, but pass the same two arguments as the other
    * accessors.
    */
   public final ShareView createMultiShareDependencies() {
      return CreateMultiShareDependenciesModule.provideCreateMultiShareDependencies(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final DarkModePreferenceDependenciesPresenter darkModePreferenceDependencies() {
      return DarkModePreferenceDependenciesModule.provideDarkModePreferenceDependencies(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   /**
    * Details, file chooser and folder sync ask the module itself for the object, passing it only
    * the shared app object, instead of going through a separate provider class.
    */
   public final FileDetailsContract detailsDependencies() {
      return this.module.getFileDetailsViewModel(Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   /**
    * The external-site screen receives a LoginPresenterContract, so its injected object comes from
    * the same provider type that a login flow would use.
    */
   public final LoginPresenterContract externalSiteDependencies() {
      return LoginPresenterContractProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }


   public final FileChooserActions fileChooserDependencies() {
      return this.module.getFileChooserViewModel(Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final FolderSyncPresenter folderSyncDependencies() {
      return this.module.getFolderSyncViewModel(Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   /**
    * Built with exactly the same factory and arguments as preferencesDependencies; the two are
    * separate methods, so changing one leaves the other screen's object unchanged.
    */
   public final PreferencesProvider maintenanceDependencies() {
      return PreferencesProviderFactory.provide(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   /**
    * Returns the FolderContract (app.folders.FolderPresenter) that line B would inject into
    * SelectFolderActivity.
    */
   public final FolderContract selectFolderDependencies() {
      return FolderViewModelAccessor.provideViewModel(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final PreferencesProvider preferencesDependencies() {
      return PreferencesProviderFactory.provide(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final RichDocumentsWebViewPresenter richDocumentsWebViewDependencies() {
      return RichDocumentsWebViewDependenciesModule.provideRichDocumentsWebViewDependencies(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final SharePresenter shareDependencies() {
      // Takes no module argument, so the share presenter depends only on the shared app object and
      // not on this component's ViewModelFactory.
      return FragmentViewModels.sharePresenter(Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final ShareSearchContract shareByLinkDependencies() {
      // The share-by-link screen is given a ShareSearchContract, built from the module and the
      // shared object like the others.
      return ShareSearchViewModelAccessor.provideViewModel(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final ScreenView shareWithMeDependencies() {
      return SharedWithMeViewModelAccessor.provideViewModel(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final SplashView splashDependencies() {
      // Result is used by injectSplashActivityMembers, which the injectSplash override calls.
      return SplashViewProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final TrashbinView trashbinDependencies() {
      return TrashbinViewProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   public final ReleaseContract wipeDependencies() {
      return ReleaseContractProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.getAppComponent()));
   }

   /**
    * Every injectXActivityMembers method follows this shape: get a fresh dependency from its
    * accessor, pass it with the activity to ActivityMembersInjector.injectViewModel, and return
    * the same activity so a caller can chain further calls on it.
    */
   public final CommonPreviewActivity injectCommonPreviewActivityMembers(CommonPreviewActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.commonPreviewDependencies());
      return activity;
   }

   /**
    * Reached from injectCreateMultiShare; any exception from the accessor or its provider
    * propagates to that caller before the activity receives anything.
    */
   public final CreateMultiShareActivity injectCreateMultiShareActivityMembers(CreateMultiShareActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.createMultiShareDependencies());
      return activity;
   }

   public final DarkModePreferenceActivity injectDarkModePreferenceActivityMembers(DarkModePreferenceActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.darkModePreferenceDependencies());
      return activity;
   }

   public final DetailsActivity injectDetailsActivityMembers(DetailsActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.detailsDependencies());
      return activity;
   }

   public final ExternalSiteActivity injectExternalSiteActivityMembers(ExternalSiteActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.externalSiteDependencies());
      return activity;
   }

   public final FileChooserActivity injectFileChooserActivityMembers(FileChooserActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.fileChooserDependencies());
      return activity;
   }

   public final FolderSyncActivity injectFolderSyncActivityMembers(FolderSyncActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.folderSyncDependencies());
      return activity;
   }

   public final MaintenanceActivity injectMaintenanceActivityMembers(MaintenanceActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.maintenanceDependencies());
      return activity;
   }

   public final PreferencesActivity injectPreferencesActivityMembers(PreferencesActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.preferencesDependencies());
      return activity;
   }

   public final RichDocumentsWebViewActivity injectRichDocumentsWebViewActivityMembers(RichDocumentsWebViewActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.richDocumentsWebViewDependencies());
      return activity;
   }

   /**
    * Pairs the activity with the FolderContract from selectFolderDependencies, so its type must be
    * one injectViewModel accepts for SelectFolderActivity.
    */
   public final SelectFolderActivity injectSelectFolderActivityMembers(SelectFolderActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.selectFolderDependencies());
      return activity;
   }

   public final ShareByLinkActivity injectShareByLinkActivityMembers(ShareByLinkActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.shareByLinkDependencies());
      return activity;
   }

   public final ShareActivity injectShareActivityMembers(ShareActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.shareDependencies());
      return activity;
   }

   public final ShareWithMeActivity injectShareWithMeActivityMembers(ShareWithMeActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.shareWithMeDependencies());
      return activity;
   }

   public final SplashActivity injectSplashActivityMembers(SplashActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.splashDependencies());
      return activity;
   }

   public final TrashbinActivity injectTrashbinActivityMembers(TrashbinActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.trashbinDependencies());
      return activity;
   }

   /**
    * Called from injectUploadsConfig, so the activity gets the AutoUploadsPresenter from
    * uploadsConfigDependencies.
    */
   public final UploadsConfigActivity injectUploadsConfigActivityMembers(UploadsConfigActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.uploadsConfigDependencies());
      return activity;
   }

   public final WipeActivity injectWipeActivityMembers(WipeActivity activity) {
      ActivityMembersInjector.injectViewModel(activity, this.wipeDependencies());
      return activity;
   }

   @Override
   public void injectAuthenticator(AuthenticatorActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectCommonPreview(CommonPreviewActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectContactList(ContactListActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectContactsPreference(ContactsPreferenceActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   /**
    * Delegates to the members method and drops its returned activity, because the interface method
    * returns nothing.
    */
   @Override
   public void injectCreateMultiShare(CreateMultiShareActivity activity) {
      this.injectCreateMultiShareActivityMembers(activity);
   }

   @Override
   public void injectDarkModePreference(DarkModePreferenceActivity activity) {
      this.injectDarkModePreferenceActivityMembers(activity);
   }

   @Override
   public void injectDetails(DetailsActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   /**
    * Delegates so the external-site screen gets its LoginPresenterContract from
    * externalSiteDependencies.
    */
   @Override
   public void injectExternalSite(ExternalSiteActivity activity) {
      this.injectExternalSiteActivityMembers(activity);
   }

   @Override
   public void injectFavorites(FavoritesActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectFileChooser(FileChooserActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectFolderSync(FolderSyncActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectMain(MainActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   /**
    * Delegates so the maintenance screen gets the PreferencesProvider built by
    * maintenanceDependencies.
    */
   @Override
   public void injectMaintenance(MaintenanceActivity activity) {
      this.injectMaintenanceActivityMembers(activity);
   }

   // ManageSpaceActivity has no members to inject.
   @Override
   public void injectManageSpace(ManageSpaceActivity activity) {
   }

   @Override
   public void injectMultiShareContent(MultiShareContentActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectPickTemplate(PickTemplateActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectPreferences(PreferencesActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectReceiveExternalFile(ReceiveExternalFileActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectRecentActivityFeed(RecentActivityFeedActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   /**
    * Delegates so the rich-documents web view gets its presenter from
    * richDocumentsWebViewDependencies.
    */
   @Override
   public void injectRichDocumentsWebView(RichDocumentsWebViewActivity activity) {
      this.injectRichDocumentsWebViewActivityMembers(activity);
   }

   @Override
   public void injectScreenshotsMove(ScreenshotsMoveActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectSearch(SearchActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectSelectFolder(SelectFolderActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectShare(ShareActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectShareByLink(ShareByLinkActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectShareWithMe(ShareWithMeActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectShareWithOthers(ShareWithOthersActivity activity) {
      // Injected on line A (app.di.component.ActivityComponent: SharedWithOthersPresenter); line B has no presenter for it.
   }

   /**
    * Delegates so the splash screen gets the SplashView from splashDependencies.
    */
   @Override
   public void injectSplash(SplashActivity activity) {
      this.injectSplashActivityMembers(activity);
   }

   /**
    * Delegates so the trash bin screen gets the TrashbinView from trashbinDependencies.
    */
   @Override
   public void injectTrashbin(TrashbinActivity activity) {
      this.injectTrashbinActivityMembers(activity);
   }

   @Override
   public void injectUploads(UploadsActivity activity) {
      // A line-A screen: it takes its view model from app.di.component.ActivityComponent.
   }

   @Override
   public void injectUploadsConfig(UploadsConfigActivity activity) {
      this.injectUploadsConfigActivityMembers(activity);
   }

   /**
    * Delegates so the wipe screen gets the ReleaseContract from wipeDependencies.
    */
   @Override
   public void injectWipe(WipeActivity activity) {
      this.injectWipeActivityMembers(activity);
   }

   /**
    * Collects the two parts in any order; each setter throws NullPointerException on null at once,
    * and build confirms that both were set.
    */
   public static final class ActivityComponentBuilder {
      /**
       * Stays null until setModule is called; build checks it.
       */
      public ViewModelFactory module;
      public AppInjector appComponent;

      public ActivityComponentBuilder() {
      }

      /**
       * Declared to return the ActivityInjector interface, so callers that only use the builder
       * see the inject methods and not the accessors.
       */
      public ActivityInjector build() {
         // checkBuilderRequirement throws IllegalStateException naming the missing class, so a
         // builder whose setModule was never called fails here instead of producing a component
         // with a null module.
         Preconditions.checkBuilderRequirement(this.module, ViewModelFactory.class);
         Preconditions.checkBuilderRequirement(this.appComponent, AppInjector.class);
         // Each call creates a new component from the current field values; the builder can be
         // reused, and later setter calls do not affect components already built.
         return new ActivityComponent(this.module, this.appComponent);
      }

      /**
       * Returns this so the setters can be chained before build.
       */
      public ActivityComponent.ActivityComponentBuilder setAppComponent(AppInjector appComponent) {
         this.appComponent = Preconditions.checkNotNull(appComponent);
         return this;
      }

      public ActivityComponent.ActivityComponentBuilder setModule(ViewModelFactory module) {
         this.module = Preconditions.checkNotNull(module);
         return this;
      }
   }
}
