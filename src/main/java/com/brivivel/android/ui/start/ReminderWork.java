/*
 * Background worker that, when run, posts a high-priority notification whose tap opens
 * TelcelSetupActivity, then reports success. The notification goes out through the helper reached
 * from component, which the constructor fills from the application context.
 */
package com.brivivel.android.ui.start;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;

import app.drive.notification.Notifier;

public class ReminderWork extends Worker {

    public FileDataAccess component;

    public ReminderWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // component is assigned only when the supplied context is the MainApp instance, and doWork
        // reads it.
        if(context instanceof MainApp)
            component = ((MainApp) context).getAppComponent().getAppComponent();
    }

    @NonNull
    @Override
    public Result doWork() {
        Intent intent = new Intent(getApplicationContext(), TelcelSetupActivity.class);
        // Request code 0 with FLAG_IMMUTABLE gives a pending intent whose wrapped intent cannot be
        // altered by whoever fires it.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                intent, PendingIntent.FLAG_IMMUTABLE);

        component.getAccountManagerHelper().showDefault(Notifier.NotificationChannelType.HIGH_PRIORITY,
                getApplicationContext().getString(R.string.start_notification_text), pendingIntent);

        return Result.success();
    }

}
