/*
 * Runs the regular folder sync. For each favorite remote item it resolves the shares to upload.
 * When the screenshots option is on, renameScreenshotFiles points screenshot entries at the
 * screenshots folder. Any shares found are saved and the item's modified time is updated. After
 * the loop, requestAutoUploadIfNeeded asks for auto upload under the same subscription and quota
 * rule as the request worker.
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
import app.search.model.RemoteItem;
import app.search.model.ShareInfo;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SyncFolderWorker extends Worker {

    public final static String logTag = SyncFolderWorker.class.getName();
    public AppDataComponent dataManager;

    public SyncFolderWorker(Context context, WorkerParameters parameters) {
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
            Log.i(logTag, "Account Null Abort");
            return Result.failure();
        }

        Log.i(logTag, "SyncFolder Start");

        final List<RemoteItem> remoteItems = dataManager.getSyncRepository().getGroups();

        //Sync All Remote Files
        for (RemoteItem item : remoteItems) {
            if (item.isFavorite()) {
                // No local file list is passed here, unlike the first sync, which passes the files
                // it found.
                final List<ShareInfo> shareInfos = dataManager.getSyncRepository().getEntriesForGroup(item, null);
                // Items with no shares keep their old modified time and are not written back.
                if (!shareInfos.isEmpty()) {
                    if (dataManager.getDispatcher().isAutoUploadScreenshotsEnabled()) {
                        renameScreenshotFiles(shareInfos);
                    }
                    dataManager.getSyncRepository().updateEntries(shareInfos);
                    // The timestamp is stored in whole seconds, the same unit the first sync uses.
                    final long timestamp = TimeUnit.MILLISECONDS.toSeconds(new Date().getTime());
                    item.setModifiedTime(timestamp);
                    dataManager.getSyncRepository().addUploadGroup(item);
                }
            }
        }

        //Request auto upload if needed
        requestAutoUploadIfNeeded();

        return Result.success();
    }


    public final List<ShareInfo> renameScreenshotFiles(List<ShareInfo> shareInfos) {

        for (ShareInfo shareInfo : shareInfos) {
            // The match is case-sensitive. The URL is replaced with the screenshots path plus the
            // file's base name; for example ".../DCIM/Screenshot_1.png" with path "/Screens"
            // becomes "/Screens/Screenshot_1.png".
            if (shareInfo.getUrl().contains("Screenshot")) {
                final File file = new File(shareInfo.getUrl());
                // An empty base name is replaced by "/", which gives a URL ending in "//".
                final String name = file.getName().length() == 0 ? "/" : file.getName();
                final String path = dataManager.getDispatcher().getAutoUploadScreenshotsPath() + "/" + name;
                shareInfo.setUrl(path);
            }
        }

        // The entries are changed in place, and the same list is returned.
        return shareInfos;
    }


    /**
     * Synchronized on this worker instance, so calls to it on one worker do not overlap.
     */
    public synchronized void requestAutoUploadIfNeeded() {
        //auto upload only if subscription is valid and user has enough space left
        if (dataManager.getSubscription().getStatus().equals(AccountPlan.AccountStatus.ACTIVE)) {
            if (dataManager.getDispatcher().getQuotaRelative() < 100) {
                dataManager.getSyncRepository().reset();
            }
        }
    }
}
