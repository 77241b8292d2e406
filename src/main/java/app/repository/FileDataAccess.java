/*
 * Declares the repository contract the app uses to reach files, shares, search, accounts and the
 * services behind them, mostly as getters and RxJava Single or Flowable streams. Only the default
 * methods carry code: a deep folder listing and album handling. Each of them is built on
 * getFileSyncHelper(), so an implementation gets them simply by supplying that helper.
 */
package app.repository;

import android.accounts.Account;
import android.content.Context;
import android.content.res.Resources;

import app.webdav.exception.UnauthorizedException;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.data.db.room.model.Place;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.data.FileDataSource;

import com.brivivel.android.data.db.AppRoomDatabase;

import java.util.List;

import app.db.model.FolderRequest;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import app.offline.OfflineFilesSource;

import app.data.remote.RemoteFileApi;
import app.data.remote.FileTransferApi;

import app.drive.notification.NotificationHelper;

import net.model.NotificationList;
import app.account.AccountInfo;
import net.model.UserInfo;
import net.model.CapabilityState;
import net.model.UserQuota;

import app.upload2.UploadStorage;
import app.upload2.UploadManager;

import app.util3.FileSorter.SortOrder;

import app.share.ShareType;

import app.prefs.PrefsStore;

import account.AccountStore;

import app.analytics.EventTracker;

import app.download.DownloadService;

import referencestore.ReferenceStore;


public interface FileDataAccess {
  Single getFilesObservable();

  Flowable loadFilePage(long page, int offset, int limit);

  RemoteFileApi getFileSyncHelper();

  Flowable observeFile(OCFile file);

  Flowable updateShare(OCShare share, SortOrder fileStatus, boolean refresh);

  String getBaseFolderPath();

  void saveFile(OCFile file, SingleObserver utils);

  UploadManager getFileRepository();

  NotificationList getPreferenceStore();

  String getUserName();

  String getDeviceId();

  String getUserToken();

  Single getObservableById(long id);

  SortOrder getFileStatus(OCFile directory);

  Flowable observeFileChanges(OCFile file);

  UploadStorage getFileLockManager();

  Flowable observeAllFiles();

  AccountInfo fetchCapabilities() throws UnauthorizedException;

  EventTracker getThumbnailCache();

  AppRoomDatabase getDownloadQueue();

  Single querySharedFiles(String query, List filter);

  OfflineFilesSource getUploadsStore();

  Flowable observeOperation(FolderRequest folderRequest);

  String getServerUrl();

  UserQuota getSearchFilter();

  AppRoomDatabase getDownloadManager();

  UserInfo getSettingsStore();

  Single observeFilesList(List folderIds);

  AccountInfo getSharesRepository();

  PrefsStore getUploadRepository();

  ReferenceStore getOperationsQueue();

  void release();

  void refreshFile(OCFile file, SingleObserver utils);

  Flowable observeSearch(SearchObject query);

  void clearCache();

  Flowable observeHome();

  CapabilityState getDatabase();

  Flowable observeFiles(List ocFileIds);

  void setSharesStore(AccountInfo store);

  Account getAccount();

  Context getContext();

  String getUserAgent();

  DownloadService getNotificationHelper();

  NotificationHelper getAccountManagerHelper();

  Resources getResources();

  Flowable observeSearchResults(SearchObject search);

  Flowable observeFilter(ShareType filter);

  Boolean isOnline();

  AccountStore getPreferences();

  boolean isSyncEnabled();

  Flowable observePlace(Place place);

  Flowable observeFileFields(OCFile item, String... fields);

  Single queryFiles(String id, Long page, List filter);

  boolean isConnected();

  Completable getTransferQueue();

  SortOrder getSyncState();

  List getFolderList();

  List getFileList();

  Flowable observeFileId(long fileId);

  Flowable observeAll();

  Single updateFiles(List filesAndFolders);

  FileTransferApi getLocalStorage();

  FileDataSource getFileStorage();

  Flowable observeFolder(OCFile folder);

  Flowable observeRoot();

  Flowable observeSearchQuery(SearchObject query);

  void dispatchEvent(SortOrder event, Object value);

  /**
   * Everything inside the given folders (deep listing), read from the server off the main thread.
   */
  default Single<List<OCFile>> listFolderContents(List<OCFile> folders) {
    // fromCallable defers all network work until subscription and runs it on whatever scheduler
    // the subscriber uses. An empty folder list gives an empty result list.
    return Single.fromCallable(() -> {
      List<OCFile> contents = new java.util.ArrayList<>();
      for (OCFile folder : folders) {
        // Results are appended in the order of folders. Any exception ends the Single with that
        // error, and the partly filled list is discarded.
        contents.addAll(getFileSyncHelper().listFolder(folder, true));
      }
      return contents;
    });
  }

  /** The user's albums, as a loading / success (list of albums) / error stream of Resource. */
  default Flowable getAlbums() {
    // Emits a loading Resource with an empty list first, then success with the albums. Because
    // onErrorReturn comes last, a failure becomes a single error Resource with null data and the
    // stream completes instead of erroring, giving loading([]) then error(e).
    return getFileSyncHelper().getAlbums().toFlowable()
        .map(albums -> app.data.remote.Resource.success(albums))
        .startWith(app.data.remote.Resource.loading(java.util.Collections.emptyList()))
        .onErrorReturn(error -> app.data.remote.Resource.error((Throwable) error, null));
  }

  default Flowable observeAlbums() {
    // Plain alias of getAlbums, returning the same loading, success or error sequence.
    return getAlbums();
  }

  /** Creates an album named name holding the given files. */
  default Single createAlbum(String name, List<Long> fileIds) {
    // Delegates to the helper's updateAlbum with the name and file ids; nothing is done locally.
    return getFileSyncHelper().updateAlbum(name, fileIds);
  }

  /** Adds the given files to the album albumId (named albumName). */
  default Single addPhotosToAlbum(String albumName, long albumId, List<Long> fileIds) {
    // Delegates to the helper's createAlbum, passing the album id together with the name and file
    // ids.
    return getFileSyncHelper().createAlbum(albumName, albumId, fileIds);
  }

  /** Deletes the album on the server; gives android.util.Pair(deleted, albumId). */
  default Single deleteAlbum(long albumId) {
    // Returns the helper's Single unchanged; no local state is updated here.
    return getFileSyncHelper().deleteAlbum(albumId);
  }
}
