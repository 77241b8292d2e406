/*
 * Supplies FileRepositoryImpl instances through javax.inject.Provider. The constructor or of()
 * stores the providers. Each get() call asks every provider for a value, casts it, and hands the
 * values to createInstance, which calls the FileRepositoryImpl constructor in the same order.
 * Nothing is cached, so each get() builds a new repository.
 */
package app.repository;

import android.content.Context;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.references.ReferencePersistenceDB;

import app.download.DownloadService;

import app.offline.OfflineFilesSource;

import app.data.remote.FileTransferApi;

import app.drive.notification.NotificationHelper;

import app.prefs.PrefsStore;

import app.upload2.UploadStorage;
import app.upload2.UploadManager;

import javax.inject.Provider;

import account.AccountStore;

import app.analytics.EventTracker;

import app.data.remote.RemoteFileApi;

/**
 * Builds a new FileRepositoryImpl from thirteen providers held as Provider values. Field and parameter
 * names do not match the types they are cast to in get(); what each provider must supply is fixed
 * by its position, not its name.
 */
public final class ServiceFactory implements Provider {

  /**
   * Raw Provider fields: the only type check is the cast in get(), so a provider yielding the
   * wrong type fails with ClassCastException when get() runs, not when the factory is built.
   */
  public final Provider contextProvider;
  public final Provider uploadRepositoryProvider;
  public final Provider preferencesProvider;
  public final Provider fileSyncProvider;
  public final Provider fileRepositoryProvider;
  public final Provider lockManagerProvider;
  public final Provider notificationProvider;
  public final Provider databaseProvider;
  public final Provider storageProvider;
  public final Provider uploadsStoreProvider;
  public final Provider thumbnailCacheProvider;
  public final Provider accountManagerProvider;
  public final Provider referenceDbProvider;

  /**
   * Stores the providers as given, without null checks; a null provider only fails, with
   * NullPointerException, when get() is called.
   */
  public ServiceFactory(
      Provider contextProvider,
      Provider uploadRepositoryProvider,
      Provider preferencesProvider,
      Provider fileSyncProvider,
      Provider fileRepositoryProvider,
      Provider lockManagerProvider,
      Provider notificationProvider,
      Provider databaseProvider,
      Provider storageProvider,
      Provider uploadsStoreProvider,
      Provider thumbnailCacheProvider,
      Provider accountManagerProvider,
      Provider referenceDbProvider) {
    this.contextProvider = contextProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.fileSyncProvider = fileSyncProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.notificationProvider = notificationProvider;
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.uploadsStoreProvider = uploadsStoreProvider;
    this.thumbnailCacheProvider = thumbnailCacheProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.referenceDbProvider = referenceDbProvider;
  }

  /**
   * Static creation path equivalent to the constructor. Arguments must come in the same order,
   * since adjacent ones share the raw Provider type and a swap still compiles.
   */
  public static ServiceFactory of(
      Provider contextProvider,
      Provider uploadRepositoryProvider,
      Provider preferencesProvider,
      Provider fileSyncProvider,
      Provider fileRepositoryProvider,
      Provider lockManagerProvider,
      Provider notificationProvider,
      Provider databaseProvider,
      Provider storageProvider,
      Provider uploadsStoreProvider,
      Provider thumbnailCacheProvider,
      Provider accountManagerProvider,
      Provider referenceDbProvider) {
    return new ServiceFactory(
        contextProvider,
        uploadRepositoryProvider,
        preferencesProvider,
        fileSyncProvider,
        fileRepositoryProvider,
        lockManagerProvider,
        notificationProvider,
        databaseProvider,
        storageProvider,
        uploadsStoreProvider,
        thumbnailCacheProvider,
        accountManagerProvider,
        referenceDbProvider);
  }

  /**
   * Builds the repository from ready values, for callers that already hold the dependencies; the
   * arguments pass through unchanged and in order.
   */
  public static FileRepositoryImpl createInstance(
      Context context,
      PrefsStore uploadRepository,
      AccountStore preferences,
      RemoteFileApi fileSyncHelper,
      UploadManager fileRepository,
      UploadStorage lockManager,
      DownloadService notificationHelper,
      AppRoomDatabase database,
      FileTransferApi storage,
      OfflineFilesSource uploadsStore,
      EventTracker thumbnailCache,
      NotificationHelper accountManagerHelper,
      ReferencePersistenceDB referenceDb) {
    return new FileRepositoryImpl(
        context,
        uploadRepository,
        preferences,
        fileSyncHelper,
        fileRepository,
        lockManager,
        notificationHelper,
        database,
        storage,
        uploadsStore,
        thumbnailCache,
        accountManagerHelper,
        referenceDb);
  }

  @Override
  public FileRepositoryImpl get() {
    // Java evaluates these arguments left to right, so providers are called in field order and one
    // that throws stops the later ones. Each call requests fresh values, so whether dependencies
    // are shared between repositories depends on the providers' own scoping. The positional casts
    // mean, for example, that uploadRepositoryProvider must yield a PrefsStore and
    // accountManagerProvider a NotificationHelper.
    return createInstance(
        (Context) contextProvider.get(),
        (PrefsStore) uploadRepositoryProvider.get(),
        (AccountStore) preferencesProvider.get(),
        (RemoteFileApi) fileSyncProvider.get(),
        (UploadManager) fileRepositoryProvider.get(),
        (UploadStorage) lockManagerProvider.get(),
        (DownloadService) notificationProvider.get(),
        (AppRoomDatabase) databaseProvider.get(),
        (FileTransferApi) storageProvider.get(),
        (OfflineFilesSource) uploadsStoreProvider.get(),
        (EventTracker) thumbnailCacheProvider.get(),
        (NotificationHelper) accountManagerProvider.get(),
        (ReferencePersistenceDB) referenceDbProvider.get());
  }
}
