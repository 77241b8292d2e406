/*
 * Builds the application-wide object graph from one AppModule and hands out its root object, a
 * FileDataAccess, to MainApp and to any caller of getAppComponent. The constructor wires every
 * Provider field in a fixed order, with each factory receiving providers created before it. No
 * object is built at that point, only when a get() call reaches the chain. Providers wrapped in
 * DoubleCheck keep the first instance they produce, so coreProvider yields one root object for the
 * life of this component, shared by MainApp and by everything that reads it through
 * getAppComponent.
 */
package app.injection;

import app.repository.FileDataAccess;
import app.repository.ServiceFactory;

import com.brivivel.android.MainApp;

import app.di.PrefsStoreProvider;
import app.di.FileTransferApiProvider;
import app.di.ReferenceDatabaseProvider;
import app.di.AppDatabaseProvider;
import app.di.TrackerProvider;
import app.di.TransferSchedulerProvider;
import app.di.AppModule;
import app.di.AppModuleFactory;
import app.di.ProvidedTypeFactory;
import app.di.JobSchedulerProviderFactory;
import app.di.UserServiceProviderFactory;
import app.di.ContextFactory;
import app.di.KeyFactory;
import app.di.ShareServiceProviderFactory;
import app.di.UploadServiceProviderFactory;
import app.di.AnalyticsFactory;
import app.di.RemoteConfigFactory;
import app.di.KeyStoreProviderFactory;
import app.di.StringFactory;

import appsetup.AppStateHelper;
import app.prefs.SharedPrefsStoreFactory;
import account.AccountStoreFactory;
import app.data.remote.RemoteConfigBundleFactory;
import app.data.remote.FileTransferClientFactory;
import app.upload2.UploadManagerProvider;
import app.upload2.UploadManagerFactory;
import app.download.FileDownloaderFactory;
import app.di.OfflineFilesProvider;
import app.analytics.EventTrackerFactory;
import app.drive.notification.NotificationHelperFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponent implements AppInjector {
   /**
    * Kept for the builder-supplied module; initializeProviders passes the same value to each
    * factory that takes it.
    */
   public final AppModule module;
   /**
    * Public and not final, these fields are filled once by initializeProviders and nothing in this
    * class writes them again.
    */
   public Provider context;
   public Provider sessionHolder;
   public Provider accountManager;
   public Provider accountProvider;
   public Provider databaseProvider;
   public Provider repositoryProvider;
   public Provider preferencesProvider;
   public Provider executorProvider;
   public Provider workerProvider;
   public Provider jobSchedulerProvider;
   public Provider networkProvider;
   public Provider cryptoHelper;
   public Provider keyStoreProvider;
   public Provider fileStorage;
   public Provider fileSystemProvider;
   public Provider httpClientProvider;
   public Provider userClient;
   public Provider userServiceProvider;
   public Provider shareClient;
   public Provider shareServiceProvider;
   public Provider cacheManager;
   public Provider cacheProvider;
   public Provider uploadClient;
   public Provider uploadServiceProvider;
   public Provider notificationChannelProvider;
   public Provider eventBusProvider;
   public Provider notificationManagerProvider;
   public Provider notificationManagerHolder;
   public Provider injectorGraph;
   public Provider coreProvider;

   public AppComponent(AppModule module) {
      this.module = module;
      this.initializeProviders(module);
   }

   /**
    * Order matters: each factory receives the current value of the Provider fields it reads, so
    * moving a line above the one that sets a field it uses would pass null in that field's place.
    */
   public final void initializeProviders(AppModule module) {
      this.context = ContextFactory.create(module);
      this.sessionHolder = StringFactory.create(module);
      // DoubleCheck.provider caches the first get() result and returns it on every later call;
      // unwrapped providers such as context and sessionHolder are passed to factories as they are.
      this.accountManager = DoubleCheck.provider(SharedPrefsStoreFactory.create(this.context, this.sessionHolder));
      this.accountProvider = DoubleCheck.provider(PrefsStoreProvider.create(module, this.accountManager));
      // databaseProvider is not wrapped but feeds only the DoubleCheck on the next line, so within
      // this class it is asked for a value at most once. The same holds for cryptoHelper,
      // fileStorage, userClient, shareClient, cacheManager, uploadClient,
      // notificationManagerProvider and injectorGraph.
      this.databaseProvider = AccountStoreFactory.create(this.context, this.accountProvider);
      this.repositoryProvider = DoubleCheck.provider(AppModuleFactory.create(module, this.databaseProvider));
      this.preferencesProvider = DoubleCheck.provider(RemoteConfigFactory.create(module));
      this.executorProvider = DoubleCheck.provider(TransferSchedulerProvider.create(module));
      // Needs the repository, preferences and executor providers, so those lines must stay above
      // it; jobSchedulerProvider in turn is built from this one.
      this.workerProvider = DoubleCheck.provider(RemoteConfigBundleFactory.create(this.context, this.repositoryProvider, this.preferencesProvider, this.executorProvider));
      this.jobSchedulerProvider = DoubleCheck.provider(JobSchedulerProviderFactory.create(module, this.workerProvider));
      this.networkProvider = DoubleCheck.provider(AppDatabaseProvider.create(module));
      this.cryptoHelper = NotificationHelperFactory.create(this.context);
      this.keyStoreProvider = DoubleCheck.provider(KeyStoreProviderFactory.create(module, this.cryptoHelper));
      this.fileStorage = UploadManagerProvider.of(this.context, this.repositoryProvider, this.networkProvider, this.keyStoreProvider, this.executorProvider);
      this.fileSystemProvider = DoubleCheck.provider(app.di.UploadManagerProvider.create(module, this.fileStorage));
      this.httpClientProvider = DoubleCheck.provider(ReferenceDatabaseProvider.create(module));
      // Reads seven earlier providers, including httpClientProvider set just above it.
      this.userClient = UploadManagerFactory.create(this.context, this.repositoryProvider, this.accountProvider, this.networkProvider, this.executorProvider, this.preferencesProvider, this.httpClientProvider);
      this.userServiceProvider = DoubleCheck.provider(UserServiceProviderFactory.create(module, this.userClient));
      this.shareClient = FileDownloaderFactory.create(this.context, this.repositoryProvider, this.networkProvider, this.keyStoreProvider, this.executorProvider);
      this.shareServiceProvider = DoubleCheck.provider(ShareServiceProviderFactory.create(module, this.shareClient));
      this.cacheManager = FileTransferClientFactory.create(this.context, this.keyStoreProvider);
      this.cacheProvider = DoubleCheck.provider(FileTransferApiProvider.create(module, this.cacheManager));
      this.uploadClient = OfflineFilesProvider.create(this.context);
      this.uploadServiceProvider = DoubleCheck.provider(UploadServiceProviderFactory.create(module, this.uploadClient));
      this.notificationChannelProvider = DoubleCheck.provider(AnalyticsFactory.create(module));
      this.eventBusProvider = DoubleCheck.provider(TrackerProvider.create(module));
      this.notificationManagerProvider = EventTrackerFactory.create(this.context, this.accountProvider, this.repositoryProvider, this.preferencesProvider, this.notificationChannelProvider, this.eventBusProvider);
      this.notificationManagerHolder = DoubleCheck.provider(ProvidedTypeFactory.create(module, this.notificationManagerProvider));
      // Takes thirteen earlier providers, so this line and the coreProvider line after it must
      // stay at the end.
      this.injectorGraph = ServiceFactory.of(this.context, this.accountProvider, this.repositoryProvider, this.jobSchedulerProvider, this.fileSystemProvider, this.userServiceProvider, this.shareServiceProvider, this.networkProvider, this.cacheProvider, this.uploadServiceProvider, this.notificationManagerHolder, this.keyStoreProvider, this.httpClientProvider);
      // Scoping coreProvider with DoubleCheck is what makes getAppComponent and
      // injectMainAppMembers hand out the same object.
      this.coreProvider = DoubleCheck.provider(KeyFactory.create(module, this.injectorGraph));
   }

   public static AppComponent.AppComponentBuilder builder() {
      return new AppComponent.AppComponentBuilder();
   }

   @Override
   public FileDataAccess getAppComponent() {
      // The raw Provider returns Object, hence the cast; the first call here or in
      // injectMainAppMembers triggers construction of the whole dependency chain.
      return (FileDataAccess)this.coreProvider.get();
   }

   public final MainApp injectMainAppMembers(MainApp app) {
      // Stores the shared root object on the app through AppStateHelper, reading it from the same
      // cached provider as getAppComponent.
      AppStateHelper.setState(app, (FileDataAccess)this.coreProvider.get());
      return app;
   }

   @Override
   public void injectMainApp(MainApp app) {
      this.injectMainAppMembers(app);
   }

   public static final class AppComponentBuilder {
      public AppModule module;

      public AppComponentBuilder() {
      }

      /**
       * Throws IllegalStateException from checkBuilderRequirement if setModule was never called;
       * otherwise each call builds a separate graph with its own cached instances.
       */
      public AppInjector build() {
         Preconditions.checkBuilderRequirement(this.module, AppModule.class);
         return new AppComponent(this.module);
      }

      public AppComponent.AppComponentBuilder setModule(AppModule module) {
         // Rejects null immediately with a NullPointerException, so a null module never reaches
         // build.
         this.module = Preconditions.checkNotNull(module);
         return this;
      }
   }
}
