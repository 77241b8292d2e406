/*
 * Keeps one provider for each of SessionRepository's twelve dependencies. On every get() it asks
 * each provider for a value and builds a new SessionRepository, and newInstance builds one
 * directly from values already at hand.
 */
package app.data.di;

import android.content.Context;

import com.brivivel.android.data.db.AppRoomDatabase;

import app.account2.AccountProvider;
import app.analytics.AnalyticsTracker;
import app.download.DownloadManager2;
import app.drive.notification.Notifier;
import app.offline.OfflineFilesSource;
import app.prefs.PreferenceStoreContract;
import app.data.resource.FileTransferService;
import app.data.resource.RemoteDataSource;
import app.upload.queue.UploadQueueApi;
import app.upload.queue.UploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a fresh SessionRepository on each call; this class caches no instance.
 */
public final class SessionRepositoryFactory implements Factory<SessionRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferenceStoreContract> preferencesProvider;

  public final Provider<AccountProvider> serverConnectionProvider;

  public final Provider<RemoteDataSource> fileRepositoryProvider;

  public final Provider<UploadQueueApi> cleanerProvider;

  public final Provider<UploadRepository> offlineManagerProvider;

  public final Provider<DownloadManager2> fileStorageProvider;

  public final Provider<AppRoomDatabase> databaseProvider;

  public final Provider<FileTransferService> syncerProvider;

  public final Provider<OfflineFilesSource> userInfoProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<Notifier> clientSettingsProvider;

  /**
   * The constructor and create only store the providers; no provider is queried before get().
   */
  public SessionRepositoryFactory(
      Provider<Context> contextProvider, Provider<PreferenceStoreContract> preferencesProvider,
      Provider<AccountProvider> serverConnectionProvider,
      Provider<RemoteDataSource> fileRepositoryProvider,
      Provider<UploadQueueApi> cleanerProvider,
      Provider<UploadRepository> offlineManagerProvider,
      Provider<DownloadManager2> fileStorageProvider,
      Provider<AppRoomDatabase> databaseProvider,
      Provider<FileTransferService> syncerProvider,
      Provider<OfflineFilesSource> userInfoProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<Notifier> clientSettingsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.serverConnectionProvider = serverConnectionProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.cleanerProvider = cleanerProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.databaseProvider = databaseProvider;
    this.syncerProvider = syncerProvider;
    this.userInfoProvider = userInfoProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientSettingsProvider = clientSettingsProvider;
  }

  public static SessionRepositoryFactory create(
      Provider<Context> contextProvider, Provider<PreferenceStoreContract> preferencesProvider,
      Provider<AccountProvider> serverConnectionProvider,
      Provider<RemoteDataSource> fileRepositoryProvider,
      Provider<UploadQueueApi> cleanerProvider,
      Provider<UploadRepository> offlineManagerProvider,
      Provider<DownloadManager2> fileStorageProvider,
      Provider<AppRoomDatabase> databaseProvider,
      Provider<FileTransferService> syncerProvider,
      Provider<OfflineFilesSource> userInfoProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<Notifier> clientSettingsProvider) {
    return new SessionRepositoryFactory(
        contextProvider,
        preferencesProvider,
        serverConnectionProvider,
        fileRepositoryProvider,
        cleanerProvider,
        offlineManagerProvider,
        fileStorageProvider,
        databaseProvider,
        syncerProvider,
        userInfoProvider,
        analyticsProvider,
        clientSettingsProvider);
  }

  /**
   * Forwards the arguments in the SessionRepository constructor's order. The AppRoomDatabase fills
   * the slot the repository keeps as its local database.
   */
  public static SessionRepository newInstance(
      Context context, PreferenceStoreContract preferences, AccountProvider serverConnection,
      RemoteDataSource fileRepository, UploadQueueApi cleaner,
      UploadRepository offlineManager, DownloadManager2 fileStorage,
      AppRoomDatabase localDatabase, FileTransferService syncer,
      OfflineFilesSource userInfo, AnalyticsTracker analytics, Notifier clientSettings) {
    return new SessionRepository(
        context,
        preferences,
        serverConnection,
        fileRepository,
        cleaner,
        offlineManager,
        fileStorage,
        localDatabase,
        syncer,
        userInfo,
        analytics,
        clientSettings);
  }

  /**
   * Providers are queried in the constructor's parameter order, so any work their get() does runs
   * in that order, once per call.
   */
  @Override
  public SessionRepository get() {
    return newInstance(
        contextProvider.get(),
        preferencesProvider.get(),
        serverConnectionProvider.get(),
        fileRepositoryProvider.get(),
        cleanerProvider.get(),
        offlineManagerProvider.get(),
        fileStorageProvider.get(),
        databaseProvider.get(),
        syncerProvider.get(),
        userInfoProvider.get(),
        analyticsProvider.get(),
        clientSettingsProvider.get());
  }
}
