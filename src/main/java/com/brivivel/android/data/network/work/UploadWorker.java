/*
 * Runs one queued upload as a WorkManager job. doWork loads the UploadTask named by the UPLOAD_ID
 * input, marks it in progress, and hands an upload task to the remote data source, which
 * reports byte progress back through onRange. onRange and doWork share uploadInfo, fileName and
 * notificationId, so doWork must set them before the operation starts. On success the uploaded
 * entry is saved as an OCFile and the local copy is deleted; on failure or an exception the task
 * is marked failed. Either way an analytics event is logged, the progress notification is
 * cancelled and the task's final status is persisted.
 */
package com.brivivel.android.data.network.work;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.upload.UploadsActivity;

import app.result.OperationResult;
import app.result.RangeListener;

import app.media.BundleParams;
import app.data.di.AppDataComponent;
import subscription.AccountPlan;
import app.search.model.UploadTask;
import app.upload.queue.UploadStatus;
import app.prefs2.ChangeBehavior;
import app.util2.ExifHelper;
import app.util2.FileUtils;
import app.util2.RemoteModelMapper;

import java.io.File;

/**
 * Este Job se encarga de Realizar la carga de archivos al repositorio asíncronamente.
 */


public class UploadWorker extends Worker implements RangeListener {

    public static final String TAG = UploadWorker.class.getName();
    /**
     * Base id; doWork adds the task id so each upload gets its own notification, e.g. task 7 uses
     * 101037.
     */
    public int notificationId = 101030;
    public UploadTask uploadInfo;
    public AppDataComponent dataManager;
    public PendingIntent pendingIntent;
    public app.data.body.UploadTask currentUpload;
    public String fileName = "";


    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // dataManager is set only when the context is the MainApp; otherwise it stays null and
        // doWork fails at once.
        if (context instanceof MainApp) {
            dataManager = ((MainApp) context).getAppInjector().getAppComponent();

        }
        // Tapping the upload notification opens UploadsActivity; every worker uses request code 1
        // with FLAG_UPDATE_CURRENT.
        pendingIntent = PendingIntent.getActivity(context, 1, new Intent(context, UploadsActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

    }

    @Override
    public void onRange(long total, long transfered) {
        // Percent of bytes sent, e.g. 512 of 2048 gives 25.
        int progress = (int) ((100.0 * transfered) / total);
        // The last saved percent is kept in the attempts field. The record and notification are
        // refreshed only when progress passes it by more than 4 points or reaches 100, which
        // limits database writes: from 10, 14 is skipped and 15 is saved.
        if (progress != uploadInfo.getAttempts() && progress > uploadInfo.getAttempts() + 4 || progress == 100) {
            uploadInfo.setAttempts(progress);
            dataManager.getCleaner().updateStatus(uploadInfo);
            // The progress notification is shown only on API 24 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                dataManager.getCacheRepository().showSimple(notificationId, "UPLOADS_GROUP", null, fileName, false, 100, progress, pendingIntent);

        }
    }

    @Override
    public void onStopped() {
        // Cancels the running transfer when WorkManager stops the job; currentUpload stays null
        // until doWork builds it.
        if (currentUpload != null) {
            currentUpload.cancel();
        }
        super.onStopped();
    }

    public Result doWork() {
        // This is the only path that returns failure.
        if (dataManager == null) {
            Log.i(TAG, "DataManager Null Abort");
            return Result.failure();
        }
        // A missing key reads as 0, which is then looked up like any other id.
        long id = getInputData().getLong("UPLOAD_ID", 0);
        Log.i(TAG, "StartUpload with Id:" + id);
        uploadInfo = dataManager.getCleaner().getUpload(id);
        File localFile = null;
        // A task that is no longer in the queue counts as success, so WorkManager does not run it
        // again.
        if (uploadInfo == null) {
            Log.i(TAG, "File doesn't exist");

            return Result.success();
        }
        notificationId += uploadInfo.getTaskId();
        // The in-progress status is saved before the transfer starts.
        uploadInfo.setStatus(UploadStatus.UPLOAD_IN_PROGRESS);
        dataManager.getCleaner().updateStatus(uploadInfo);
        Log.i(TAG, "StartUpload with Path:" + uploadInfo.getRemotePath());

        try {
            localFile = new File(uploadInfo.getLocalPath());
            File remoteFile = new File(uploadInfo.getRemotePath());
            fileName = remoteFile.getName();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                dataManager.getCacheRepository().showSimple(notificationId, "UPLOADS_GROUP", null, fileName, false, 100, 0, pendingIntent);


            currentUpload = new app.data.body.UploadTask(dataManager.getClient().getUserId(), uploadInfo.getRemotePath(), localFile, uploadInfo.getDisplayName());
            currentUpload.setCompleted(true);
            // For media files, the file's EXIF data, when present, is kept in the task's mimeType
            // field, which the client sends as the upload's x-metadata.
            if (FileUtils.isMediaFile(uploadInfo.getDisplayName())) {
                String mimetype = ExifHelper.readExifFromFile(new File(uploadInfo.getLocalPath()));
                if (mimetype != null)
                    currentUpload.setMimeType(mimetype);
            }
            currentUpload.setListener(this);
            // Runs synchronously on the worker thread; onRange receives progress while this call
            // is in flight.
            OperationResult result = dataManager.getRemoteDataSource().createUploadTask(currentUpload);
            if (result.isSuccess()) {
                Log.i(TAG, "UploadSuccess with Path:" + uploadInfo.getRemotePath());
                uploadInfo.setStatus(UploadStatus.UPLOAD_SUCCEEDED);
                // The server's result detail is mapped to an OCFile and inserted (replacing a row
                // of the same id) so the file list shows the new entry.
                OCFile file = RemoteModelMapper.toOCFile(result.getDetail(), dataManager.getClient().getUserId());
                dataManager.getLogger().getDownloadState().insertFiles(java.util.Collections.singletonList(file));
                logUploadSuccess("UPLOAD_SUCCESS", localFile.length());
                // The local copy is removed only after a successful upload; the log records
                // whether the delete worked.
                Log.i(TAG, "Delete File Success:" + localFile.delete());
            } else {
                Log.i(TAG, "UploadFail with Path:" + uploadInfo.getRemotePath() + " Exception:" + result.getMessage());
                uploadInfo.setStatus(UploadStatus.UPLOAD_FAILED);
                logUploadFailure("UPLOAD_FAILED", "" + result.getMessage(), localFile.length());

            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getLocalizedMessage());
            // The conflict behavior is derived from the exception and stored on the task together
            // with the failed status.
            ChangeBehavior behavior = ChangeBehavior.fromException(e);
            uploadInfo.setConflictBehavior(behavior);
            uploadInfo.setStatus(UploadStatus.UPLOAD_FAILED);
            logUploadFailure("UPLOAD_FAILED", "" + e.getMessage(), localFile.length());

        }

        // Runs on every path after a task was found. Success is returned even for a failed upload,
        // so WorkManager does not reschedule this job.
        dataManager.getCacheRepository().cancel(notificationId);
        dataManager.getCleaner().updateStatus(uploadInfo);
        return Result.success();

    }


    /**
     * Sends an analytics event with the file size and the plan's getMaxFiles and getStorageQuota
     * values.
     */
    public void logUploadSuccess(String name, long size) {
        AccountPlan accountPlan = dataManager.getSubscription();
        BundleParams bundle = new BundleParams(name);
        bundle.putLong("SIZE", size);
        bundle.putInt("FABRIC_QUOTA", accountPlan.getMaxFiles());
        bundle.putLong("USED_QUOTA", accountPlan.getStorageQuota());
        dataManager.getAuthenticator().logAnalyticsEvent(bundle);
    }

    public void logUploadFailure(String name, String error, long size) {
        // Appending an empty string turns null into the text null, so only an empty message gets
        // the Unknown error fallback.
        String err = error + "";
        if (err.isEmpty()) err = "Unknown error";
        AccountPlan accountPlan = dataManager.getSubscription();
        BundleParams bundle = new BundleParams(name);
        bundle.putLong("SIZE", size);
        bundle.putInt("FABRIC_QUOTA", accountPlan.getMaxFiles());
        bundle.putLong("USED_QUOTA", accountPlan.getStorageQuota());
        bundle.putString("ERROR", "" + err);
        dataManager.getAuthenticator().logAnalyticsEvent(bundle);

    }
}
