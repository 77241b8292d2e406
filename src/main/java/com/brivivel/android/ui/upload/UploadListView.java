/*
 * Declares what the upload list presenter offers its screen: starting the upload stream, per-file
 * and per-folder menu actions, bulk cleanup, progress forwarding, and whether any uploads exist,
 * as both LiveData and a flag.
 */
package com.brivivel.android.ui.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.db.model.FileEntry;
import app.db.model.FolderEntry;

import app.base2.ViewModelContract;

import io.reactivex.functions.Consumer;

import app.upload2.UploadStatus;
import app.upload2.UploadStatusWithCancel;

public interface UploadListView extends ViewModelContract {

    void removeProgressUploads2();

    /**
     * The return type is raw here, while the implementation returns MutableLiveData of Boolean.
     */
    MutableLiveData getHasUploadsLive();

    boolean hasUploads();

    void onProgressUpdate(@NonNull UploadStatusWithCancel uploadStatusWithCancel, @Nullable FolderEntry currentFolder);

    void onUploadAction(@NonNull UploadMenuFragment.UploadMenuAction action, @NonNull FileEntry fileEntry);

    void handleAutoAction(@NonNull UploadMenuFragment.UploadMenuAction action, @NonNull FolderEntry folderEntry);

    void openFile(@NonNull UploadStatus status, @Nullable FileEntry entry);

    void clearAllErrors2();

    void onEvent(@NonNull Consumer consumer);

    /**
     * Must be called before onEvent, which subscribes to the stream that this call builds.
     */
    void start();

    void onUnhandledEvent(@NonNull Consumer consumer);

}
