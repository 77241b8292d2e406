/*
 * Clears the local copy of every file known to the file DAO as a background job, with start,
 * progress and final notifications. doWork reads the ReleaseInfo once for its totals. For each
 * file it then asks the permissions component to remove it, and resets the record's storage path
 * and favorite flag whether or not removal succeeded. Notification 1001 carries the progress and
 * is replaced by 1002 on success, or by 1003 when there were no files.
 */
package com.brivivel.android.data.network.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selbelor.android.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;

import app.data.di.AppDataComponent;
import app.drive.notification.Notifier;
import app.util2.AvatarUtils;

import java.util.List;

public class WipeWorker extends Worker {

    public AppDataComponent dataManager;
    public Context context;
    public WipeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // dataManager is set only when the context is the MainApp.
        if (context instanceof MainApp) {
            dataManager = ((MainApp) context).getAppInjector().getAppComponent();

        }
        this.context = context;

    }

    @NonNull
    @Override
    public Result doWork() {
        ReleaseInfo releaseInfo = dataManager.getLogger().getDownloadState().getLatestRelease();
        // The release id and release timestamp become the start message's count and formatted
        // size.
        showStartNotification(releaseInfo.getReleaseId(), releaseInfo.getReleaseTimestamp());
        List<OCFile> fileList = dataManager.getLogger().getDownloadState().getFavoriteFiles();
        // Running total that starts at the release timestamp and drops by each file's update
        // timestamp; e.g. 1000 minus files of 300 and 200 leaves 500.
        long totalSize = releaseInfo.getReleaseTimestamp();
        int i = 0;
        for (OCFile file : fileList) {
            boolean isSuccess = false;
            // A failed removal is recorded to Crashlytics, and the loop moves on to the next file.
            try {
                isSuccess = dataManager.getPermissions().deleteLocalFile(file);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            String msg = "File:" + file.getFileName() + " deleted:" + isSuccess;
            // The record is reset even when removal failed, so the file no longer shows as stored
            // locally or as a favorite.
            file.setStoragePath("");
            file.setFavorite(false);
            dataManager.getLogger().getDownloadState().saveFile(file);
            ((MainApp) context).getAppComponent().getAppComponent().getOperationsQueue().getFreeUpSpaceDao()
                    .deleteByRemoteId(file.getFileId(), dataManager.getAccount().name);
            totalSize -= file.getUpdateTimestamp();

            i++;
            // Progress shows i of fileList.size() together with the remaining total.
            showProgressNotification(i, fileList.size(), totalSize);


        }
        // The success message reports how much was subtracted, 500 in the example above; an empty
        // list shows the error notification instead.
        if (i>0) showSuccessNotification(releaseInfo.getReleaseTimestamp()-totalSize);
        else showErrorNotification();

        return Result.success();

    }
    public final void showStartNotification ( long fileSize,long wipedSize) {
        // The message starts at 0 done, and fileSize is used as the count.
        String msg = context.getString(R.string.wipe_notification_progress_message, 0, fileSize, AvatarUtils.formatSize(context, wipedSize));
        dataManager.getCacheRepository().showLowPriority(1001, Notifier.NotificationChannelType.HIGH_PRIORITY, context.getString(R.string.wipe_notification_title), msg, R.drawable.ic_notification, true);

    }
    public void showErrorNotification() {
        // The progress notification 1001 is cancelled before the final one is posted.
        dataManager.getCacheRepository().cancel(1001);
        String msg=context.getString(R.string.wipe_notification_error_message);
        dataManager.getCacheRepository().showQuietChannel(1003, Notifier.NotificationChannelType.HIGH_PRIORITY, context.getString(R.string.wipe_notification_title), msg, R.drawable.ic_notification, R.drawable.ic_freespace_error, false);
    }

    public void showSuccessNotification(long size) {
        dataManager.getCacheRepository().cancel(1001);
        String msg=context.getString(R.string.wipe_notification_success_message,AvatarUtils.formatSize(context,size));
        dataManager.getCacheRepository().showQuietChannel(1002, Notifier.NotificationChannelType.HIGH_PRIORITY, context.getString(R.string.wipe_notification_title), msg, R.drawable.ic_notification, R.drawable.ic_freespace_completed, false);
    }

    public void showProgressNotification(long current, long max, long fileSize) {
        String msg=context.getString(R.string.wipe_notification_progress_message, current, max, AvatarUtils.formatSize(context, fileSize));
        dataManager.getCacheRepository().showProgress(1001,msg, R.drawable.ic_notification, R.drawable.ic_freespace_delete, false,(int)max,(int)current);
    }

}
