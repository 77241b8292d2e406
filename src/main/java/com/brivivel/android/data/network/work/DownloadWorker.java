/*
 * Downloads one queued file. The worker loads the stored download row by the id in the worker
 * input, looks up the matching local file record, and runs the download task while showing a
 * progress notification. Progress comes back through onEvent, which updates both the notification
 * and the row's priority field. After the download, the result is either recorded on the file
 * record or registered as a user-visible download. The notification is then cancelled and the row
 * is deleted on every path past the lookup. The downloadItem, file and fileName fields are set in
 * the run method before the task starts, and onEvent relies on them.
 */
package com.brivivel.android.data.network.work;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.work.Data;
import androidx.core.app.NotificationCompat;

import app.data.upload.UploadSource;
import app.model.FileRecord;
import app.api.model.download.DownloadTask;
import app.callback.EventListener;
import app.media.BundleParams;
import app.data.di.AppDataComponent;
import app.download.DownloadStatus;
import app.search.model.PendingUpload;
import app.drive.notification.Notifier;
import app.util2.FileUtils;

import java.io.File;
import java.util.Objects;

public class DownloadWorker extends Worker implements EventListener {

    public static final String TAG = DownloadWorker.class.getCanonicalName();
    public AppDataComponent dataManager;
    public PendingUpload downloadItem;
    public Context context;
    public UploadSource downloadTask;
    public OCFile file;
    /**
     * Base id; the run method adds the item's modifiedTime so each download gets its own
     * notification, e.g. 5 gives 101065.
     */
    public int notificationId = 101060;
    public String fileName = "";

    /**
     * A total of -1 means the size is unknown: the notification is shown at full value with its
     * flag set, and the method returns before the percentage is divided out. Otherwise the
     * percentage is stored in priority using the same more-than-4-steps rule as uploads, e.g. from
     * 40 the next stored value is at least 45. Notifications appear only on Android 7 and later.
     */
    @Override
    public void onEvent(long progress, long received, long total, String path) {
        if(total == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataManager.getCacheRepository().showBasic(notificationId, "FILE_DOWNLOAD_PROGRESS_GROUP",
                        fileName, true, 100, 100);
            }
            return;
        }
        final int m = (int) ((100.0 * received) / ((double) total));
        // Update progress only in steps of more than 4 percent, and always on completion
        if((m != downloadItem.getPriority() && m > downloadItem.getPriority()+4) || m == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataManager.getCacheRepository().showBasic(notificationId, "FILE_DOWNLOAD_PROGRESS_GROUP",
                        fileName, false, 100, m);
            }
            downloadItem.setPriority(m);
            dataManager.getMediaRepository().updateStatus(downloadItem);
        }
    }

    /**
     * Releases the download task if one was created before delegating to the superclass.
     */
    @Override
    public void onStopped() {
        if(Objects.nonNull(downloadTask)){
            downloadTask.release();
        }
        super.onStopped();
    }

    public DownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        if(context instanceof MainApp) {
            this.context = context;
            dataManager = ((MainApp)context).getAppInjector().getAppComponent();
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        if(dataManager == null){
            return ListenableWorker.Result.failure();
        }
        Data inputData = getInputData();

        // A missing DOWNLOAD_ID reads as 0.
        final long downloadId = inputData.getLong("DOWNLOAD_ID",0);
        String startMessage = "StartDownload with Id:"+ downloadId;

        downloadItem = dataManager.getMediaRepository().getDownloadById((downloadId));
        if(downloadItem == null){
            Log.i(TAG,"File doesn't exist");
            return ListenableWorker.Result.success();
        }

        notificationId = (int)(notificationId+downloadItem.getModifiedTime());

        // The row's size field is used as the key for the local file record. The record is assumed
        // present, since fileName is read from it directly.
        file = dataManager.getLogger().getDownloadState().getFileById(downloadItem.getSize());

        fileName = file.getFileName();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataManager.getCacheRepository().showBasic(notificationId, "FILE_DOWNLOAD_PROGRESS_GROUP",
                    fileName, false, 100, 0);
        }

        // The in-progress status is persisted before the transfer starts, so the stored row
        // reflects it while onEvent updates progress.
        downloadItem.setAccount(DownloadStatus.DOWNLOAD_IN_PROGRESS);
        dataManager.getMediaRepository().updateStatus(downloadItem);
        try {
            downloadTask = dataManager.getMediaRepository().createOutput(file,downloadItem.isForced());
            downloadTask.setProgressListener(this);
            DownloadTask operation = dataManager.getRemoteDataSource().createUpload(downloadTask);
            // A task that returns without finishing is marked failed without deleting files; only
            // the exception path below removes partial files.
            if(operation.isFinished()){
                saveDownloadedFile(file,operation.getTarget());
                Log.i(TAG,"DownloadSuccess with Path:"+ downloadItem.getSize());
                downloadItem.setAccount(DownloadStatus.DOWNLOAD_SUCCEEDED);

                final BundleParams bundle = dataManager.getAuthenticator().createFileEvent("Descargar", file);
                dataManager.getAuthenticator().logAnalyticsEvent(bundle);
            }else{
                Log.i(TAG,"DownloadFail with Path:"+ downloadItem.getSize()+ " Exception:");
                downloadItem.setAccount(DownloadStatus.DOWNLOAD_FAILED);
            }
        }catch (Exception e){
            Log.i(TAG,"DownloadFail with Path:"+ downloadItem.getSize()+ " Exception:+"+e.getLocalizedMessage());
            // Removes both the cache file and the target file so a failed or interrupted transfer
            // leaves no partial copy. An exception thrown by saveDownloadedFile also ends up here.
            if(Objects.nonNull(downloadTask)){
                if (Objects.nonNull(downloadTask.getCacheFile()) && downloadTask.getCacheFile().exists()) {
                    downloadTask.getCacheFile().delete();
                }
                if (Objects.nonNull(downloadTask.getFile()) && downloadTask.getFile().exists()) {
                    downloadTask.getFile().delete();
                }
            }
            downloadItem.setAccount(DownloadStatus.DOWNLOAD_FAILED);
        }
        // Runs on every outcome; the status set above is carried on the object passed to
        // saveFinished.
        dataManager.getCacheRepository().cancel(notificationId);
        dataManager.getMediaRepository().saveFinished(downloadItem);

        return ListenableWorker.Result.success();
    }

    /**
     * Forced downloads are attached to the local record as its storage path and flagged favorite.
     * Other downloads are registered with the system DownloadManager below Android 10, then
     * announced with a success notification.
     */
    public final void saveDownloadedFile(OCFile ocFile, File file) throws Exception {
        if(downloadItem.isForced()){
            ocFile.setStoragePath(Uri.fromFile(file).toString());
            ocFile.setFavorite(true);
            dataManager.getLogger().getDownloadState().saveFile(ocFile);
            // The kept copy is one that "free up space" may delete again.
            ((MainApp) context).getAppComponent().getAppComponent().getOperationsQueue().getFreeUpSpaceDao().insert(new FileRecord(
                    dataManager.getAccount().name, file.getAbsolutePath(), ocFile.getRemotePath(), file.length(), ocFile.getFileId()));
        }else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String mimeType = FileUtils.getMimeTypeFromUri(Uri.fromFile(file), context);
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Registers the file as media-scannable and asks DownloadManager not to show its
                // own notification, since this worker posts one.
                dm.addCompletedDownload(ocFile.getFileName(), ocFile.getFileName(), true, mimeType, file.getAbsolutePath(), file.length(), false);
            }
            showDownloadSucceededNotification();
        }
    }

    /**
     * Posts two notifications that open the system downloads view: one in DOWNLOAD_SUCCESS_GROUP
     * carrying the file-name message, and a styled one under fixed id 101070 with the shared
     * title.
     */
    public final void showDownloadSucceededNotification() {
        final String body = String.format(context.getResources().getString(R.string.downloader_download_succeeded_content), file.getFileName());

        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, 0);

        dataManager.getCacheRepository().showFromIntent("DOWNLOAD_SUCCESS_GROUP","", body,
                pendingIntent);

        final String title = context.getString(R.string.download_notification_watch_files);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(title);
        style.setSummaryText(title);

        dataManager.getCacheRepository().showWithStyle(101070, Notifier.NotificationChannelType.BASIC,
                title, "DOWNLOAD_SUCCESS_GROUP",
                style, pendingIntent);
    }
}
