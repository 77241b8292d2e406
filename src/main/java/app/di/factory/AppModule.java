/*
 * Holds the Application and supplies app-wide objects: analytics handles, remote config, the Room
 * database, WorkManager, a preference name, and bindings that return a concrete class as the
 * interface callers depend on. The Provide*Factory classes call these methods and null-check the
 * results; nothing here caches, so any single-instance behavior comes from the libraries'
 * getInstance calls or from how callers are scoped.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.work.WorkManager;

import com.selbelor.android.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.brivivel.android.data.db.AppRoomDatabase;

import app.account2.AccountManagerProvider;
import app.account2.AccountProvider;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseAnalyticsTracker;
import app.data.di.AppDataComponent;
import app.data.di.SessionRepository;
import app.data.resource.FileTransferService;
import app.data.resource.OwnCloudRepository;
import app.data.resource.RemoteDataSource;
import app.data.resource.ShareFileService;
import app.download.DownloadManager2;
import app.download.DownloadManagerImpl;
import app.drive.notification.NotificationHelper;
import app.drive.notification.Notifier;
import app.offline.OfflineFilesManager;
import app.offline.OfflineFilesSource;
import app.prefs.PreferenceStore;
import app.prefs.PreferenceStoreContract;
import app.upload.queue.AutoUploadRepository;
import app.upload.queue.UploadQueue;
import app.upload.queue.UploadQueueApi;
import app.upload.queue.UploadRepository;
import database.migration.DatabaseMigrations;

public class AppModule {

    /**
     * Every library call below receives the application rather than an activity, so the objects
     * built are not tied to any screen's lifetime.
     */
    public final Application application;

    public AppModule(Application application){
        this.application= application;
    }

    /**
     * Returns the Application itself as the Context; ProvideContextFactory exposes it.
     */
    public Context getContext() {
        return application;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(application);
    }

    /**
     * Each call reapplies the default settings and the XML resource defaults to the shared
     * FirebaseRemoteConfig instance before returning it; fetched and activated values take
     * precedence over these defaults.
     */
    public FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        return remoteConfig;
    }

    /**
     * Every registered migration goes from one of versions 20 to 29 straight to 30, so such a
     * database upgrades in one step; Room throws on open when no path reaches the declared
     * version. Each call builds a new database object.
     */
    public AppRoomDatabase getDatabase() {
        return Room.databaseBuilder(application, AppRoomDatabase.class, "filelist")
                .addMigrations(DatabaseMigrations.MIGRATION_20_30)
                .addMigrations(DatabaseMigrations.MIGRATION_21_30)
                .addMigrations(DatabaseMigrations.MIGRATION_22_30)
                .addMigrations(DatabaseMigrations.MIGRATION_23_30)
                .addMigrations(DatabaseMigrations.MIGRATION_24_30)
                .addMigrations(DatabaseMigrations.MIGRATION_25_30)
                .addMigrations(DatabaseMigrations.MIGRATION_26_30)
                .addMigrations(DatabaseMigrations.MIGRATION_27_30)
                .addMigrations(DatabaseMigrations.MIGRATION_28_30)
                .addMigrations(DatabaseMigrations.MIGRATION_29_30)
                .build();
    }

    /**
     * Creates a new Tracker on every call, using the id held in the analytics_tracker string
     * resource.
     */
    public Tracker getTracker() {
        return GoogleAnalytics.getInstance(application).newTracker(application.getResources().getString(R.string.analytics_tracker));
    }

    public WorkManager getWorkManager() {
        return WorkManager.getInstance(application);
    }

    /**
     * This and the following provide methods return their argument unchanged, binding each
     * interface to one concrete class; swapping the implementation means changing the parameter
     * type.
     */
    public AccountProvider provideAccountProvider(AccountManagerProvider accountManagerProvider) {
        return accountManagerProvider;
    }

    public AnalyticsTracker provideAnalyticsTracker(FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        return firebaseAnalyticsTracker;
    }

    public RemoteDataSource provideRemoteDataSource(OwnCloudRepository ownCloudRepository) {
        return ownCloudRepository;
    }

    public UploadRepository provideUploadRepository(AutoUploadRepository autoUploadRepository) {
        return autoUploadRepository;
    }

    public AppDataComponent provideAppDataComponent(SessionRepository sessionRepository) {
        return sessionRepository;
    }

    public DownloadManager2 provideDownloadManager(DownloadManagerImpl downloadManagerImpl) {
        return downloadManagerImpl;
    }

    public OfflineFilesSource provideOfflineFilesSource(OfflineFilesManager offlineFilesManager) {
        return offlineFilesManager;
    }

    public Notifier provideNotifier(NotificationHelper notificationHelper) {
        return notificationHelper;
    }

    public String getPreferenceName() {
        return "SelbeLorPreference";
    }

    public PreferenceStoreContract providePreferenceStoreContract(PreferenceStore preferenceStore) {
        return preferenceStore;
    }

    public FileTransferService provideFileTransferService(ShareFileService shareFileService) {
        return shareFileService;
    }

    public UploadQueueApi provideUploadQueueApi(UploadQueue impl) {
        return impl;
    }

}
