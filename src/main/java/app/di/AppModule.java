/*
 * Builds the application-wide objects: the Application context, Firebase analytics and remote
 * config, a Google Analytics tracker, the WorkManager, two Room databases and a fixed preference
 * name. Most of the other methods take a concrete class and hand it back typed as its interface,
 * so callers depend on AccountStore, UploadManager and similar types rather than on the
 * implementations. The module holds no state besides the Application it was constructed with.
 */
package app.di;

import account.AccountStore;
import account.DefaultAccountStore;

import app.analytics.EventTracker;
import app.analytics.FirebaseEventTracker;

import android.app.Application;
import android.content.Context;

import com.selbelor.android.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.references.ReferencePersistenceDB;

import app.download.DownloadService;
import app.download.FileDownloader;

import androidx.room.Room;

import java.util.concurrent.TimeUnit;

import app.offline.OfflineFilesManager;
import app.offline.OfflineFilesSource;

import database.migrations.DatabaseMigrations;

import app.drive.notification.NotificationHelper;

import app.prefs.PrefsStore;
import app.prefs.SharedPrefsStore;

import app.data.remote.FileTransferApi;
import app.data.remote.FileTransferClient;
import app.data.remote.RemoteDataSource;
import app.data.remote.RemoteFileApi;

import app.repository.FileDataAccess;
import app.repository.FileRepositoryImpl;

import app.upload2.AutoUploadManager;
import app.upload2.UploadManager;
import app.upload2.UploadStorage;
import app.upload2.UploadTaskManager;

import androidx.work.WorkManager;

public class AppModule {
  /**
   * This is the Context for the Firebase Analytics, Room, Google Analytics and WorkManager calls
   * below. Because it is the Application rather than an Activity, those objects are not tied to
   * any screen's lifetime.
   */
  public final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  public Context getContext() {
    return application;
  }

  public FirebaseAnalytics getFirebaseAnalytics() {
    return FirebaseAnalytics.getInstance(application);
  }

  public FirebaseRemoteConfig getRemoteConfig() {
    // Twelve hours converted to seconds, which is 43200. Remote config values fetched within that
    // interval are served from the cache instead of being fetched again.
    final long CACHE_EXPIRATION = TimeUnit.HOURS.toSeconds(12);
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(CACHE_EXPIRATION)
        .build();
    // Both setters are asynchronous and their Tasks are not awaited, so the returned instance may
    // not yet carry these settings or the XML defaults.
    remoteConfig.setConfigSettingsAsync(configSettings);
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

    return remoteConfig;
  }

  public AccountStore provideAccountStore(DefaultAccountStore store) {
    return store;
  }

  public OfflineFilesSource provideLocalFileService(OfflineFilesManager fileManager) {
    return fileManager;
  }

  public String getPreferenceName() {
    return "SelbeLorPreference";
  }

  public DownloadService provideDownloadService(FileDownloader service) {
    return service;
  }

  public FileDataAccess provideFileDataAccess(FileRepositoryImpl repository) {
    return repository;
  }

  public FileTransferApi provideFileTransferApi(FileTransferClient client) {
    return client;
  }

  public PrefsStore providePrefsStore(SharedPrefsStore store) {
    return store;
  }

  public RemoteFileApi provideRemoteFileApi(RemoteDataSource dataSource) {
    return dataSource;
  }

  public ReferencePersistenceDB getReferenceDatabase() {
    // Each call opens a new RoomDatabase object. With fallbackToDestructiveMigration, a schema
    // version change that has no registered migration drops and recreates the tables.
    return Room.databaseBuilder(application,
        ReferencePersistenceDB.class, "reference_persistence_db")
        .fallbackToDestructiveMigration()
        .build();
  }

  public AppRoomDatabase getAppDatabase() {
    // Versions 20 through 28 each migrate straight to 29, and single-step migrations then carry 29
    // up to 37. Upgrading a version-24 database to 37 runs 24→29 followed by the eight steps 29→30
    // through 36→37, nine migrations in all. When Room finds no path from the stored version, the
    // fallback drops and recreates every table.
    return Room.databaseBuilder(application,
        AppRoomDatabase.class, "filelist")
        .addMigrations(DatabaseMigrations.migration20To29)
        .addMigrations(DatabaseMigrations.migration21To29)
        .addMigrations(DatabaseMigrations.migration22To29)
        .addMigrations(DatabaseMigrations.migration23To29)
        .addMigrations(DatabaseMigrations.migration24To29)
        .addMigrations(DatabaseMigrations.migration25To29)
        .addMigrations(DatabaseMigrations.migration26To29)
        .addMigrations(DatabaseMigrations.migration27To29)
        .addMigrations(DatabaseMigrations.migration28To29)
        .addMigrations(DatabaseMigrations.migration29To30)
        .addMigrations(DatabaseMigrations.migration30To31)
        .addMigrations(DatabaseMigrations.migration31To32)
        .addMigrations(DatabaseMigrations.migration32To33)
        .addMigrations(DatabaseMigrations.migration33To34)
        .addMigrations(DatabaseMigrations.migration34To35)
        .addMigrations(DatabaseMigrations.migration35To36)
        .addMigrations(DatabaseMigrations.migration36To37)
        .fallbackToDestructiveMigration()
        .build();
  }

  public EventTracker provideEventTracker(FirebaseEventTracker tracker) {
    return tracker;
  }

  public Tracker getTracker() {
    // Builds a new Tracker on each call, using the tracking id held in the analytics_tracker
    // string resource.
    GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
    return analytics.newTracker(application.getResources().getString(R.string.analytics_tracker));
  }

  public NotificationHelper provideNotificationHelper(NotificationHelper impl) {
    return impl;
  }

  public UploadManager provideUploadManager(UploadTaskManager manager) {
    return manager;
  }

  /**
   * WorkManager.getInstance returns the process-wide instance, so this method yields the same
   * scheduler on every call, unlike the database methods.
   */
  public WorkManager provideTransferScheduler() {
    return WorkManager.getInstance(application);
  }

  public UploadStorage provideUploadStorage(AutoUploadManager manager) {
    return manager;
  }
}
