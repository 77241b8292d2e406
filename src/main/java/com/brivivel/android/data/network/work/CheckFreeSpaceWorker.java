/*
 * Checks device storage and warns the user when the free share of internal storage falls below a
 * server-supplied ratio. The run method proceeds only once the next-check time stored in the
 * dispatcher has been reached or was never set. Free and total bytes come from StorageStatsManager
 * on Android 8 and later and from StorageStats on older versions. Both paths feed
 * checkFreeSpacePercent, which picks a notification through handleLowSpace and then pushes the
 * next check some days ahead.
 */
package com.brivivel.android.data.network.work;

import android.app.PendingIntent;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.main.MainActivity;

import app.data.di.AppDataComponent;
import app.drive.share.version.VersionInfo;
import app.drive.notification.Notifier;
import app.util2.AvatarUtils;
import app.util2.StorageStats;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CheckFreeSpaceWorker extends Worker {

    /**
     * Stays null unless the worker is built with a MainApp context.
     */
    public AppDataComponent dataManager;

    public CheckFreeSpaceWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        if (context instanceof MainApp) {
            dataManager = ((MainApp) context).getAppInjector().getAppComponent();
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        // A stored value of 0 means no check has been scheduled yet, so the check runs
        // immediately; otherwise it waits until that epoch-millisecond time has passed.
        if (dataManager.getDispatcher().getNotificationFreeSpace() == 0 || dataManager.getDispatcher().getNotificationFreeSpace() <= System.currentTimeMillis()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                checkFreeSpaceStorageStats();
            } else {
                checkFreeSpaceLegacy();
            }
        }

        return ListenableWorker.Result.success();
    }

    /**
     * Measures the default internal storage UUID; the first storage volume is used only for its
     * description and state.
     */
    public void checkFreeSpaceStorageStats() {
        StorageStatsManager storageStatsManager = (StorageStatsManager) dataManager.getContext().getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager sm = (StorageManager) dataManager.getContext().getSystemService(Context.STORAGE_SERVICE);

        if (sm != null && storageStatsManager != null) {
            List<StorageVolume> volumes = sm.getStorageVolumes();
            if (!volumes.isEmpty()) {
                UUID appSpecificInternalDirUuid = StorageManager.UUID_DEFAULT;

                StorageVolume vol = volumes.get(0);
                // Any exception from the statistics calls skips this run's warning and leaves the
                // next-check time unchanged.
                try {
                    double available = storageStatsManager.getFreeBytes(appSpecificInternalDirUuid);
                    double totalBytes = storageStatsManager.getTotalBytes(appSpecificInternalDirUuid);
                    double percent = calculateUsedPercent(totalBytes, available);

                    String s1 = ("storage:" + appSpecificInternalDirUuid + " : " + vol.getDescription(dataManager.getContext())
                            + " : " + vol.getState());
                    String s2 = ("getFreeBytes:" + AvatarUtils.formatSize(dataManager.getContext(), storageStatsManager.getFreeBytes(appSpecificInternalDirUuid)) + " " + percent + "%");
                    String s3 = ("getTotalBytes:" + AvatarUtils.formatSize(dataManager.getContext(), storageStatsManager.getTotalBytes(appSpecificInternalDirUuid)));

                    checkFreeSpacePercent(percent);
                } catch (Exception e) {
                    // Storage statistics unavailable; skip this check
                }
            }
        }
    }

    public void checkFreeSpaceLegacy() {
        long totalBytes = StorageStats.getTotalBytes(true);
        long freeBytes = StorageStats.getAvailableBytes(true);

        double percent = calculateUsedPercent(totalBytes, freeBytes);

        String s2 = ("getFreeBytes:" + AvatarUtils.formatSize(dataManager.getContext(), freeBytes) + " " + percent + "%");
        String s3 = ("getTotalBytes:" + AvatarUtils.formatSize(dataManager.getContext(), totalBytes));

        checkFreeSpacePercent(percent);
    }

    /**
     * Adds whole calendar days to the current time, rolling over month and year ends, e.g. 7 gives
     * the epoch milliseconds one week from now.
     */
    public final long getDateAfterDays(int days) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        date = c.getTime();
        return date.getTime();
    }

    /**
     * minimumSpace is in bytes. When the stored release info reaches that threshold, the
     * dispatcher's alert flag chooses between the insufficient and almost-full notices. Otherwise
     * only the almost-full notice appears, and only while the flag is unset. The next check is
     * rescheduled in every case, even when no notice is shown.
     */
    public final void handleLowSpace(long minimumSpace, int days) {
        ReleaseInfo releaseInfo = dataManager.getLogger().getDownloadState().getLatestRelease();
        if (releaseInfo != null && releaseInfo.getReleaseTimestamp() >= minimumSpace) {
            if (dataManager.getDispatcher().isSpaceAlertShown()) {
                showInsufficientSpaceNotification(minimumSpace);
            } else {
                showAlmostFullNotification(minimumSpace);
            }
        } else {
            if (!dataManager.getDispatcher().isSpaceAlertShown()) {
                showAlmostFullNotification(minimumSpace);
            }
        }

        dataManager.getDispatcher().setNotificationFreeSpace(getDateAfterDays(days));
    }

    /**
     * This notice and the insufficient-space notice use id 101080 and the same extras for
     * MainActivity, differing only in their title and text resources.
     */
    public final void showAlmostFullNotification(long minimumSpace) {
        Intent intent = new Intent(dataManager.getContext(), MainActivity.class);
        intent.putExtra("LACK_SPACE", "");
        intent.putExtra("MINIMUM_MEGABYTE_FIREBASE", minimumSpace / 1048576L);
        PendingIntent pendingIntent = PendingIntent.getActivity(dataManager.getContext(), 0, intent, 0);

        dataManager.getCacheRepository().showChannelOrTicker( 101080, Notifier.NotificationChannelType.BASIC, dataManager.getContext().getResources().getString(R.string.check_space_title_almost) , dataManager.getContext().getResources().getString(R.string.check_space_desc_almost), R.drawable.ic_notification , R.drawable.ic_rounded_claro_icon, false, pendingIntent, true);
    }

    public final void showInsufficientSpaceNotification(long minimumSpace) {
        Intent intent = new Intent(dataManager.getContext(), MainActivity.class);
        intent.putExtra("LACK_SPACE", "");
        intent.putExtra("MINIMUM_MEGABYTE_FIREBASE", minimumSpace / 1048576L);
        PendingIntent pendingIntent = PendingIntent.getActivity(dataManager.getContext(), 0, intent, 0);

        dataManager.getCacheRepository().showChannelOrTicker(101080, Notifier.NotificationChannelType.BASIC, dataManager.getContext().getResources().getString(R.string.check_space_title_insufficient) , dataManager.getContext().getResources().getString(R.string.check_space_desc_insufficient),  R.drawable.ic_notification , R.drawable.ic_rounded_claro_icon,false, pendingIntent, true);
    }

    /**
     * Takes the alert config from metadata and does nothing if none is available. A reading below
     * the ratio counts as low space. The config's timestamp value is scaled by 1,048,576 (1024 ×
     * 1024), e.g. 500 becomes 524,288,000 bytes.
     */
    public final void checkFreeSpacePercent(double percent) {
        final VersionInfo versionInfo = dataManager.getRemoteDataSource().getStorage();
        if (versionInfo != null && percent < versionInfo.getRatio()) {
            handleLowSpace(versionInfo.getTimestamp() * 1048576L, versionInfo.getCount());
        }
    }

    /**
     * Returns the free share as a percentage, not the used share: 64,000,000,000 total and
     * 3,200,000,000 free give 5.0. A total of zero produces an infinite or NaN result.
     */
    public final double calculateUsedPercent(double totalBytes, double freeBytes) {
        return 100.0f * freeBytes / totalBytes;
    }
}
