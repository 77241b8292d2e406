/*
 * Refreshes account data in the background. It stores quota usage and user details and notifies
 * listeners over EventBus. It then updates the subscription plan and, when enabled, refreshes
 * screenshots. A "wipe" activity record, once deleted on the server, can trigger a file refresh.
 * Per-type quota settings and the widget are updated last. schedulePing enqueues it as unique
 * work, so at most one ping is queued at a time.
 */
package com.brivivel.android.data.network.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.ReleaseInfo;

import org.greenrobot.eventbus.EventBus;

import app.data.di.AppDataComponent;
import subscription.AccountPlan;
import app.model2.DownloadMarker;
import app.util2.RemoteModelMapper;
import app.entity.ActionEntry;
import app.entity.ActivityRecord;
import app.entity.ActivityRecordList;
import app.entity.Progress;
import app.entity.QuotaInfo;
import app.entity.Window2;

public class PingWorker extends Worker {

    public final static String logTag = PingWorker.class.getName();
    public AppDataComponent dataManager;

    public PingWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        if (context instanceof MainApp) {
            dataManager = ((MainApp) context).getAppInjector().getAppComponent();
        }
    }

    public static void schedulePing(Context context) {

        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PingWorker.class).build();
        // With KEEP, a new request is dropped while a ping with the same unique name is still
        // pending or running.
        WorkManager.getInstance(context).beginUniqueWork(logTag, ExistingWorkPolicy.KEEP, request).enqueue();
    }

    @NonNull
    @Override
    public Result doWork() {

        if (dataManager == null) {
            Log.i(logTag, "DataManager Null Abort");
            return Result.failure();
        }

        if (dataManager.getAccount() == null) {
            return Result.failure();
        }

        // A failure in this first block is only logged, so the plan, notification and quota steps
        // below still run.
        try {
            final ActionEntry info = dataManager.getSettings();

            if (info != null) {
                final Progress progress = info.getProgress();

                if (progress != null) {
                    long progressUse = progress.getStart();
                    long progressEnd = progress.getEnd();
                    // The ratio is rounded up before it is stored, for example 42.1 becomes 43, so
                    // any partial use counts as a full percent.
                    int progressRatio = (int) Math.ceil(progress.getRatio());

                    dataManager.getDispatcher().setQuotaTotal(progressEnd);
                    dataManager.getDispatcher().setQuotaRelative(progressRatio);
                    dataManager.getDispatcher().setQuotaUse(progressUse);
                    dataManager.getDispatcher().setDisplayName(info.getTitle());
                    dataManager.getDispatcher().setEmail(info.getValue());
                    // Posted only after all five values are stored, so subscribers read the
                    // updated figures.
                    EventBus.getDefault().post(new DownloadMarker());
                }
            }
        } catch (Exception pingException) {
            Log.e(logTag, "UserInfo", pingException);
        }


        try {
            AccountPlan plan = RemoteModelMapper.toAccountPlan(dataManager.getUploadRepository());
            if (plan != null) {
                dataManager.setSubscription(plan);
            }

            // This inner try keeps a screenshot refresh failure from aborting the remaining steps.
            try {
                if (dataManager.getDispatcher().isAutoUploadScreenshotsEnabled()) {
                    dataManager.getPermissions().scheduleScreenshotsWork();
                }
            } catch (Exception screenshotException) {
                Log.e(logTag, "Screenshots", screenshotException);
            }

            final ActivityRecordList notifications = dataManager.getUserQuota();

            if (notifications != null) {
                final ActivityRecord wipe = findWipeNotification(notifications);
                // Files are refreshed only if the server confirms the deletion and the latest
                // stored release has an id above 0.
                if (wipe != null && deleteWipeNotification(wipe)) {
                    final ReleaseInfo newRelease = dataManager.getLogger().getDownloadState().getLatestRelease();
                    if (newRelease != null && newRelease.getReleaseId() > 0) {
                        dataManager.getPermissions().scheduleWipeWork();
                    }
                }
            }

            final Window2 remoteInfo = dataManager.getFileManager();

            // The account is checked again because it may have been removed while the earlier
            // network calls ran.
            if (remoteInfo != null && dataManager.getAccount() != null) {
                final QuotaInfo quotaInfo = new QuotaInfo(remoteInfo.getOffset(),
                        remoteInfo.getLimit(),
                        remoteInfo.getStep(),
                        remoteInfo.getOrigin(),
                        remoteInfo.getExtent());

                dataManager.getDispatcher().setTextQuotaType(quotaInfo.getTextQuota());
                dataManager.getDispatcher().setImageQuotaType(quotaInfo.getImageQuota());
                dataManager.getDispatcher().setVideoQuotaType(quotaInfo.getVideoQuota());
                dataManager.getDispatcher().setAudioQuotaType(quotaInfo.getAudioQuota());
                dataManager.getDispatcher().setOtherQuotaType(quotaInfo.getOtherQuota());
            }

            dataManager.refreshWidget();

        } catch (Exception cloudException) {
            // Any exception in this block returns failure and skips the steps after it, including
            // the widget refresh.
            return Result.failure();
        }

        return Result.success();
    }

    /**
     * Returns false rather than throwing when the delete call fails, so doWork treats a failed
     * delete as no match.
     */
    public final boolean deleteWipeNotification(ActivityRecord notification) {
        try {
            return dataManager.getRemoteDataSource().isEnabled(notification.getId());
        } catch (Exception exception) {
            Log.e(logTag, "DeleteNotification", exception);
            return false;
        }
    }

    /**
     * Returns the first record whose title is exactly "wipe", with case counted, or null when none
     * matches.
     */
    public final ActivityRecord findWipeNotification(ActivityRecordList notifications) {
        for (ActivityRecord notification : notifications.getRecords()) {
            if (notification.getTitle().equals("wipe")) {
                return notification;
            }
        }
        return null;
    }
}
