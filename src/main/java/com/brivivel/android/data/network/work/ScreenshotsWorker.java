/*
 * Reminds the user about screenshots waiting in the auto-upload screenshots folder. doWork uses
 * the stored free-space notification value as the time of the next allowed check. When screenshots
 * are found, showScreenshotsNotification posts a high-priority notification that opens the move
 * screen, and nextScreenshotCheckTime pushes the next check a week ahead.
 */
package com.brivivel.android.data.network.work;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.screenshots.ScreenshotsMoveActivity;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.data.di.AppDataComponent;
import app.prefs.PreferenceStoreContract;
import app.drive.notification.Notifier;
import app.di.component.AppInjector;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ScreenshotsWorker extends Worker {
    public AppDataComponent dataManager;
    public Context context;

    public ScreenshotsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        if (context instanceof MainApp) {
            AppInjector injector = ((MainApp) context).getAppInjector();
            dataManager = injector.getAppComponent();
        }
        this.context = context;
    }

    @Override
    public Result doWork() {
        PreferenceStoreContract preferences = this.dataManager.getDispatcher();
        // A stored value of 0 means no check time is set, so the scan runs at once.
        if (preferences.getFreeSpaceNotification() != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // Until the stored time passes, the worker returns success without scanning.
            if (currentTimeMillis < this.dataManager.getDispatcher().getFreeSpaceNotification()) {
                return Result.success();
            }
        }
        try {
            String path = this.dataManager.getDispatcher().getAutoUploadScreenshotsPath();
            // The account's screenshots that are not in the screenshots folder yet, as the move
            // screen lists them.
            SearchObject screenshots = new SearchObject(SearchObject.SearchCategoryType.SCREENSHOTS, SearchObject.FileType.IMAGES);
            screenshots.setQuery(path);
            List<OCFile> list = this.dataManager.getLogger().getDownloadState().searchFiles(screenshots);
            // The next check time is set only when screenshots were found, so an empty folder is
            // checked again on every run.
            if (list.size() > 0) {
                showScreenshotsNotification(list);
                this.dataManager.getDispatcher().setFreeSpaceNotification(nextScreenshotCheckTime());
            }
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    public final void showScreenshotsNotification(List<? extends OCFile> list) {
        // The title string is formatted with the number of screenshots found.
        String string = context.getString(R.string.screenshots_notification_title, Integer.valueOf(list.size()));
        Intent intent = new Intent(getApplicationContext(), ScreenshotsMoveActivity.class);
        // Request code 0 and flags 0 are used, so this always yields the same pending intent for
        // the move activity.
        PendingIntent activity = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        this.dataManager.getCacheRepository().showWithChannelType(
                20014,
                Notifier.NotificationChannelType.HIGH_PRIORITY,
                context.getString(R.string.screenshots_notification_description),
                string, R.drawable.ic_notification,
                R.drawable.ic_rounded_claro_icon,
                false,
                activity);
    }

    // seven days from now, in milliseconds
    public final long nextScreenshotCheckTime() {
        Date d = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Adding 7 to Calendar.DATE rolls across month ends; for example day
        // 28 of a 30-day month becomes day 5 of the next.
        c.add(Calendar.DATE, 7);
        Date time = c.getTime();
        return time.getTime();
    }
}
