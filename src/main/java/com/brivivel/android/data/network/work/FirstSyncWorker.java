/*
 * Runs the account's first sync. It sets the sync repository's first-sync flag and, when uploads
 * are pending, shows a quiet notification. It then passes each favorite remote item through
 * syncFolder, which calls updateFolderAfterSync, and filesToUpload adds up the shares those
 * folders resolve. Finally it logs an analytics event with the folder and file counts and cancels
 * the notification by the same id it was shown with.
 */
package com.brivivel.android.data.network.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import app.media.BundleParams;
import app.data.di.AppDataComponent;
import app.drive.notification.Notifier;
import app.search.model.RemoteItem;
import app.search.model.ShareInfo;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FirstSyncWorker extends Worker {

    public final static String logTag = FirstSyncWorker.class.getName();
    public AppDataComponent dataManager;
    public final Context context;

    /**
     * Running total of resolved shares across all synced folders; it is a per-instance field, so
     * it only counts this run.
     */
    public int filesToUpload = 0;

    public FirstSyncWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        this.context = context;
        // dataManager is assigned only when the context is the MainApp application; otherwise it
        // stays null and doWork returns failure at once.
        if (context instanceof MainApp) {
            dataManager = ((MainApp) context).getAppInjector().getAppComponent();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        if (dataManager == null) {
            Log.i(logTag, "DataManager Null Abort");
            return Result.failure();
        }

        if (dataManager.getAccount() == null) {
            Log.i(logTag, "Account null abort");
            return Result.failure();
        }

        Log.i(logTag, "FirstSync Start");
        dataManager.getSyncRepository().setFirstSync(true);

        // One try covers the fetch and the whole loop, so an exception in one folder skips the
        // folders after it; the analytics event is still logged and the result is still success.
        try {
            final List<RemoteItem> remoteItems = dataManager.getSyncRepository().getGroups();

            //Show Notification if has pending uploads
            if (!dataManager.getSyncRepository().getPendingUploads().isEmpty()) {
                // The same id is passed to cancel at the end of doWork, so the notification only
                // lasts for the duration of the sync.
                dataManager.getCacheRepository().showQuiet(10108, Notifier.NotificationChannelType.BASIC,
                        context.getString(R.string.sync_upload_notification_title), context.getString(R.string.sync_upload_notification_message), true);
            }

            //Sync All Remote Files
            for (RemoteItem item : remoteItems) {
                if (item.isFavorite()) {
                    syncFolder(item);
                }
            }
        } catch (Exception e) {
            Log.e(logTag, String.valueOf(e.getMessage()), e);
        }

        // The remote items are fetched again and all of them are counted, not only the favorites
        // that were synced.
        final int enabledFolders = dataManager.getSyncRepository().getGroups().size();
        final BundleParams params = new BundleParams("FIRST_SYNC");
        params.putInt("ENABLED_FOLDERS", enabledFolders);
        params.putInt("FILES_TO_UPLOAD", filesToUpload);
        dataManager.getAuthenticator().logAnalyticsEvent(params);
        dataManager.getSyncRepository().setFirstSync(true);
        dataManager.getCacheRepository().cancel(10108);
        return Result.success();
    }

    public final void updateFolderAfterSync(RemoteItem remote, List<ShareInfo> shareInfos) {
        // The current time is converted to whole seconds before it is stored as the item's
        // modified time, for example 1,500 ms becomes 1.
        final long timestamp = TimeUnit.MILLISECONDS.toSeconds(new Date().getTime());
        // Adds this folder's share count to the running total, for example folders resolving 2, 0
        // and 5 shares give 7.
        filesToUpload = filesToUpload + shareInfos.size();
        dataManager.getSyncRepository().updateEntries(shareInfos);
        remote.setModifiedTime(timestamp);
        dataManager.getSyncRepository().addUploadGroup(remote);
    }

    public final void syncFolder(RemoteItem remote) {
        final OCFile request = new OCFile(remote.getPath());
        final List<OCFile> localFiles = dataManager.getRemoteDataSource().getFolderFiles(request, true);

        // When the path lookup finds no local files, the file is looked up by its remote path and
        // saved only if its name matches the requested name; otherwise the first match is saved.
        if (localFiles.isEmpty()) {
            final OCFile parent = dataManager.getRemoteDataSource().getLocalFile(request.getRemotePath(), true);
            if (parent != null && parent.getFileName().equals(request.getFileName())) {
                dataManager.getLogger().getDownloadState().saveFile(parent);
            }
        } else {
            dataManager.getLogger().getDownloadState().saveFile(localFiles.get(0));
        }

        // localFiles may be empty here; it is passed as found, after any file has been saved
        // above.
        final List<ShareInfo> shareInfos = dataManager.getSyncRepository().getEntriesForGroup(remote, localFiles);
        updateFolderAfterSync(remote, shareInfos);
    }
}
