/*
 * Builds the application-wide object graph from an AppModule and exposes it as a single
 * AppDataComponent. initialize wires providers in dependency order: context and a string feed
 * preferences, accounts, remote config and the work manager, which feed the repository, database,
 * notifications, upload and download queues, offline files and analytics. All of these meet in a
 * SessionRepository that yields the AppDataComponent. Most providers are wrapped in DoubleCheck,
 * so their object is created on the first get() and reused afterwards. getAppComponent and
 * injectApp read the same memoized AppDataComponent.
 */
package app.di.component;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.AppRoomDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import androidx.work.WorkManager;

import javax.inject.Provider;

import app.injection.MainAppInjector;
import app.data.di.AppDataComponent;
import app.data.di.SessionRepository;
import app.data.di.SessionRepositoryFactory;
import app.data.resource.OwnCloudRepository;
import app.data.resource.OwnCloudRepositoryFactory;
import app.data.resource.RemoteDataSource;
import app.data.resource.FileTransferService;
import app.data.resource.ShareFileService;
import app.data.resource.ServiceFactory;
import app.prefs.PreferenceStore;
import app.prefs.PreferenceStoreContract;
import app.prefs.PreferenceStoreFactory;
import app.account2.AccountManagerProvider;
import app.account2.AccountProvider;
import app.account2.AccountManagerProviderFactory;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseAnalyticsTracker;
import app.analytics.AnalyticsTrackerFactory;
import app.drive.notification.NotificationHelper;
import app.drive.notification.NotificationHelperFactory;
import app.drive.notification.Notifier;
import app.upload.queue.AutoUploadRepository;
import app.upload.queue.AutoUploadRepositoryFactory;
import app.upload.queue.UploadQueue;
import app.upload.queue.UploadQueueFactory;
import app.upload.queue.UploadRepository;
import app.upload.queue.UploadQueueApi;
import app.download.DownloadManagerImpl;
import app.download.DownloadManagerImpl_Factory;
import app.download.DownloadManager2;
import app.offline.OfflineFilesManager;
import app.offline.OfflineFilesManagerFactory;
import app.offline.OfflineFilesSource;
import app.di.factory.AppModule;
import app.di.factory.ProvideContextFactory;
import app.di.factory.StringFactory;
import app.di.factory.TrackerAnalyticsFactory;
import app.di.factory.ProvideAccountProviderFactory;
import app.di.factory.FirebaseRemoteConfigFactory;
import app.di.factory.WorkManagerFactory;
import app.di.factory.ProvideRemoteDataSourceFactory;
import app.di.factory.AppRoomDatabaseFactory;
import app.di.factory.AnalyticsFactory;
import app.di.factory.UploadQueueApiFactory;
import app.di.factory.ProvideUploadRepositoryFactory;
import app.di.factory.SyncTaskFactory;
import app.di.factory.AppDbFactory;
import app.di.factory.ConfigTaskFactory;
import app.di.factory.FirebaseAnalyticsFactory;
import app.di.factory.TrackerFactory;
import app.di.factory.ProvideAnalyticsTrackerFactory;
import app.di.factory.ProvideAppDataComponentFactory;

public final class AppComponent implements AppInjector {
    /**
     * Not memoized, so every get() goes back to ProvideContextFactory; many factories below read
     * it.
     */
    public Provider<Context> context;

    /**
     * The String from StringFactory, passed only to PreferenceStoreFactory together with the
     * context.
     */
    public Provider<String> apiKey;

    public Provider<PreferenceStore> preferenceStore;

    /**
     * Produced by TrackerAnalyticsFactory from the preference store. The account, auto-upload,
     * analytics and session factories receive this contract, not PreferenceStore itself.
     */
    public Provider<PreferenceStoreContract> preferenceStoreContract;

    public Provider<AccountManagerProvider> accountManagerProvider;

    public Provider<AccountProvider> accountProvider;

    public Provider<FirebaseRemoteConfig> remoteConfig;

    /**
     * Shared by the repository, upload, auto-upload and download factories; memoized so they all
     * get one instance.
     */
    public Provider<WorkManager> workManager;

    public Provider<OwnCloudRepository> ownCloudRepository;

    public Provider<RemoteDataSource> remoteDataSource;

    public Provider<AppRoomDatabase> database;

    public Provider<NotificationHelper> notificationHelper;

    public Provider<Notifier> notifier;

    public Provider<UploadQueue> uploadQueue;

    public Provider<UploadQueueApi> uploadQueueApi;

    public Provider<AutoUploadRepository> autoUploadRepository;

    public Provider<UploadRepository> uploadRepository;

    public Provider<DownloadManagerImpl> downloadManagerImpl;

    public Provider<DownloadManager2> downloadManager;

    public Provider<ShareFileService> shareFileService;

    public Provider<FileTransferService> fileTransferService;

    public Provider<OfflineFilesManager> offlineFilesManager;

    public Provider<OfflineFilesSource> offlineFilesSource;

    public Provider<FirebaseAnalytics> firebaseAnalytics;

    public Provider<Tracker> tracker;

    public Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTracker;

    public Provider<AnalyticsTracker> analyticsTracker;

    public Provider<SessionRepository> sessionRepository;

    public Provider<AppDataComponent> appDataComponent;

    /**
     * All wiring happens in initialize, which only calls create and DoubleCheck.provider; nothing
     * here calls get().
     */
    public AppComponent(AppModule module) {
        initialize(module);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create call receives the field values as they are at that moment.
     * A provider must be assigned before any line that passes it on. For example, moving the
     * database line below uploadQueue would hand UploadQueueFactory a null provider.
     */
    public final void initialize(AppModule module) {
        this.context = ProvideContextFactory.create(module);

        this.apiKey = StringFactory.create(module);

        // DoubleCheck.provider makes the first get() create the PreferenceStore and later calls,
        // from any thread, return that same instance.
        this.preferenceStore = DoubleCheck.provider(PreferenceStoreFactory.create(this.context, this.apiKey));

        this.preferenceStoreContract = DoubleCheck.provider(TrackerAnalyticsFactory.create(module, this.preferenceStore));

        // Not memoized; it is read only by the memoized accountProvider on the next line.
        this.accountManagerProvider = AccountManagerProviderFactory.create(this.context, this.preferenceStoreContract);

        this.accountProvider = DoubleCheck.provider(ProvideAccountProviderFactory.create(module, this.accountManagerProvider));

        this.remoteConfig = DoubleCheck.provider(FirebaseRemoteConfigFactory.create(module));

        this.workManager = DoubleCheck.provider(WorkManagerFactory.create(module));

        // Needs the context, account provider, remote config and work manager, so it must follow
        // all four.
        this.ownCloudRepository = DoubleCheck.provider(OwnCloudRepositoryFactory.create(this.context, this.accountProvider, this.remoteConfig, this.workManager));

        this.remoteDataSource = DoubleCheck.provider(ProvideRemoteDataSourceFactory.create(module, this.ownCloudRepository));

        this.database = DoubleCheck.provider(AppRoomDatabaseFactory.create(module));

        // Not memoized; it is read only by the notifier provider.
        this.notificationHelper = NotificationHelperFactory.create(this.context);

        this.notifier = DoubleCheck.provider(AnalyticsFactory.create(module, this.notificationHelper));

        // Takes five inputs, including the database and notifier assigned above; only
        // uploadQueueApi reads it.
        this.uploadQueue = UploadQueueFactory.create(this.context, this.accountProvider, this.database, this.notifier, this.workManager);

        this.uploadQueueApi = DoubleCheck.provider(UploadQueueApiFactory.create(module, this.uploadQueue));

        this.autoUploadRepository = AutoUploadRepositoryFactory.create(this.context, this.accountProvider, this.preferenceStoreContract, this.database, this.workManager);

        this.uploadRepository = DoubleCheck.provider(ProvideUploadRepositoryFactory.create(module, this.autoUploadRepository));

        // Read only by downloadManager, which in turn feeds the offline files manager and the
        // session repository.
        this.downloadManagerImpl = DownloadManagerImpl_Factory.create(this.context, this.accountProvider, this.database, this.notifier, this.workManager);

        this.downloadManager = DoubleCheck.provider(SyncTaskFactory.create(module, this.downloadManagerImpl));

        // Read only by fileTransferService on the next line.
        this.shareFileService = ServiceFactory.create(this.context, this.notifier);

        this.fileTransferService = DoubleCheck.provider(AppDbFactory.create(module, this.shareFileService));

        // Depends on downloadManager and remoteDataSource, so it must come after both.
        this.offlineFilesManager = OfflineFilesManagerFactory.create(this.context, this.accountProvider, this.database, this.downloadManager, this.remoteDataSource);

        this.offlineFilesSource = DoubleCheck.provider(ConfigTaskFactory.create(module, this.offlineFilesManager));

        this.firebaseAnalytics = DoubleCheck.provider(FirebaseAnalyticsFactory.create(module));

        this.tracker = DoubleCheck.provider(TrackerFactory.create(module));

        // Combines six inputs, from preferences through the two analytics clients; only
        // analyticsTracker reads it.
        this.firebaseAnalyticsTracker = AnalyticsTrackerFactory.create(this.context, this.preferenceStoreContract, this.accountProvider, this.remoteConfig, this.firebaseAnalytics, this.tracker);

        this.analyticsTracker = DoubleCheck.provider(ProvideAnalyticsTrackerFactory.create(module, this.firebaseAnalyticsTracker));

        // Takes twelve providers, nearly everything above, which is why it is wired last but one.
        this.sessionRepository = SessionRepositoryFactory.create(this.context, this.preferenceStoreContract, this.accountProvider, this.remoteDataSource, this.uploadQueueApi, this.uploadRepository, this.downloadManager, this.database, this.fileTransferService, this.offlineFilesSource, this.analyticsTracker, this.notifier);

        // Memoized, so the whole app shares one AppDataComponent.
        this.appDataComponent = DoubleCheck.provider(ProvideAppDataComponentFactory.create(module, this.sessionRepository));
    }

    @Override
    public AppDataComponent getAppComponent() {
        return appDataComponent.get();
    }

    /**
     * Hands MainApp the same AppDataComponent that every ActivityComponent built over this
     * injector receives.
     */
    public final MainApp performInjectMainApp(MainApp instance) {
        MainAppInjector.injectCache(instance, appDataComponent.get());
        return instance;
    }

    @Override
    public void injectApp(MainApp mainApp) {
        performInjectMainApp(mainApp);
    }

    public static final class Builder {
        public AppModule module;

        /**
         * Throws NullPointerException immediately on a null module.
         */
        public Builder setModule(AppModule module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        /**
         * Throws IllegalStateException if setModule was never called.
         */
        public AppInjector build() {
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            return new AppComponent(this.module);
        }

        public Builder() {
        }
    }
}
