package app.repository;

import android.accounts.Account;
import android.content.Context;
import android.content.res.Resources;

import errors.UnauthorizedException;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.data.db.room.model.Place;
import com.brivivel.android.ui.search.category.model.SearchObject;

import files.FileDataSource;

import local.LocalDataSource;

import java.util.List;

import media.FolderRequest;

import oj.b_2;
import oj.h_2;
import oj.u_2;
import oj.w_2;

import app.localfiles.LocalFileService;

import app.data.remote.RemoteFileApi;
import app.data.remote.FileTransferApi;

import notifications.NotificationHelper;

import user.NotificationList;
import user.AccountInfo;
import user.UserInfo;
import user.CapabilityState;
import user.UserQuota;

import app.upload2.UploadStorage;
import app.upload2.UploadManager;

import app.util3.FileSorter.SortOrder;

import sharing.ShareType;

import app.prefs.PrefsStore;

import account.AccountStore;

import app.analytics.EventTracker;

import app.download.DownloadService;

import references.ReferenceStore;

import shares.SharesStore;

/**
 * Method names do not always match their return types; for example, getPreferenceStore returns a
 * NotificationList. Go by the declared type.
 */
public interface FileDataAccess {
  u_2 getFilesObservable();

  h_2 loadFilePage(long page, int offset, int limit);

  RemoteFileApi getFileSyncHelper();

  h_2 observeFile(OCFile file);

  h_2 updateShare(OCShare share, SortOrder fileStatus, boolean refresh);

  String getBaseFolderPath();

  void saveFile(OCFile file, w_2 utils);

  UploadManager getFileRepository();

  NotificationList getPreferenceStore();

  String getUserName();

  String getDeviceId();

  String getUserToken();

  u_2 getObservableById(long id);

  SortOrder getFileStatus(OCFile directory);

  h_2 observeFileChanges(OCFile file);

  UploadStorage getFileLockManager();

  h_2 observeAllFiles();

  AccountInfo fetchCapabilities() throws UnauthorizedException;

  EventTracker getThumbnailCache();

  LocalDataSource getDownloadQueue();

  /**
   * The filter and id lists in this interface are raw List types, so the compiler does not check
   * their element types.
   */
  u_2 observeQuery(String query, List filter);

  LocalFileService getUploadsStore();

  h_2 observeOperation(FolderRequest folderRequest);

  String getServerUrl();

  UserInfo getSearchFilter();

  LocalDataSource getDownloadManager();

  UserQuota getSettingsStore();

  u_2 observeFilesList(List folderIds);

  SharesStore getSharesRepository();

  PrefsStore getUploadRepository();

  ReferenceStore getOperationsQueue();

  void release();

  void refreshFile(OCFile file, w_2 utils);

  h_2 observeSearch(SearchObject query);

  void clearCache();

  h_2 observeHome();

  CapabilityState getDatabase();

  h_2 observeFiles(List ocFileIds);

  void setSharesStore(SharesStore store);

  Account getAccount();

  Context getContext();

  String getUserAgent();

  DownloadService getNotificationHelper();

  NotificationHelper getAccountManagerHelper();

  Resources getResources();

  h_2 observeSearchResults(SearchObject search);

  h_2 observeFilter(ShareType filter);

  /**
   * Returns a boxed Boolean. Unboxing a null result throws NullPointerException.
   */
  Boolean isOnline();

  AccountStore getPreferences();

  boolean isSyncEnabled();

  h_2 observePlace(Place place);

  /**
   * Varargs: callers may pass no field names, which gives an empty array.
   */
  h_2 observeFileFields(OCFile item, String... fields);

  /**
   * page is a boxed Long, so callers can pass null.
   */
  u_2 queryFiles(String id, Long page, List filter);

  boolean isConnected();

  b_2 getTransferQueue();

  SortOrder getSyncState();

  List getFolderList();

  List getFileList();

  h_2 observeFileId(long fileId);

  h_2 observeAll();

  u_2 updateFiles(List filesAndFolders);

  FileTransferApi getLocalStorage();

  FileDataSource getFileStorage();

  h_2 observeFolder(OCFile folder);

  h_2 observeRoot();

  h_2 observeSearchQuery(SearchObject query);

  void dispatchEvent(SortOrder event, Object value);
}
