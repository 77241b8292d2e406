/*
 * Requests auto upload from the sync repository, but only for a logged-in account with an active
 * subscription whose relative quota use is below 100.
 */
package com.brivivel.android.data.network.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brivivel.android.MainApp;

import app.data.di.AppDataComponent;
import subscription.AccountPlan;

public class RequestAutoUploadWorker extends Worker {

    public final static String logTag = RequestAutoUploadWorker.class.getName();
    public AppDataComponent dataManager;

    public RequestAutoUploadWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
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
            return Result.failure();
        }

        Log.i(logTag, "Request AutoUpload Start");

        // Both conditions must hold; for example a relative quota of 99 allows the request and 100
        // blocks it. In every case where both checks above pass, the worker returns success, even
        // when no upload is requested.
        if (dataManager.getSubscription().getStatus().equals(AccountPlan.AccountStatus.ACTIVE)) {
            if (dataManager.getDispatcher().getQuotaRelative() < 100) {
                dataManager.getSyncRepository().reset();
            }
        }
        return Result.success();
    }
}
