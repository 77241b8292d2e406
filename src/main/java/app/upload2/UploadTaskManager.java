package app.upload2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.work.Data;

import account.AccountStore;

import app.rename.FileNameWatcher;
import app.util3.FileUtils;
import app.util3.MimeUtils;
import app.util3.ResourceConstants;

import com.selbelor.android.R;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.UploadWorker;
import com.brivivel.android.ui.upload.UploadsActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.schedulers.Schedulers;

import app.db.model.FileEntry;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;

import androidx.core.app.NotificationCompat;

import app.drive.notification.NotificationHelper;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.OneTimeWorkRequest;

/**
 * Queues FileEntry uploads as tagged UploadWorker requests and turns database progress into
 * notifications. workManager is not a constructor argument: it stays null until
 * UploadManagerInjector sets it, so cancel, retry and upload calls must come after injection.
 */
public class UploadTaskManager implements UploadManager {
    public static final String TAG = UploadTaskManager.class.getSimpleName();

    /**
     * Two notification ids are in use: this one for the priority notification on API 24+, and
     * UPLOADS_GROUP_ID for the group or ticker notification. Both are cancelled when progress
     * drops to zero.
     */
    private static final int NOTIFICATION_ID = 101010;
    private static final int UPLOADS_GROUP_ID = 101020;
    private static final String UPLOADS_GROUP = "UPLOADS_GROUP";

    public final Context context;

    public final AccountStore accountStorage;
    public AppRoomDatabase database;
    public WorkManager workManager;
    public NotificationHelper notifications;

    /**
     * Every progress notification opens UploadsActivity. Android 12+ requires a mutability flag,
     * hence FLAG_IMMUTABLE.
     */
    public PendingIntent contentIntent;

    /**
     * -1 means no batch is being tracked. The first positive progress value becomes the maximum,
     * and a value of zero or less resets this field to -1.
     */
    public int maxProgress = -1;
    public int currentProgress = 0;

    public UploadTaskManager(Context context, AccountStore accountStorage, AppRoomDatabase database, NotificationHelper notifications) {
        this.context = context;
        this.accountStorage = accountStorage;
        this.database = database;
        this.notifications = notifications;

        contentIntent = PendingIntent.getActivity(context, 1, new Intent(context, UploadsActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Subscribes as soon as the object is built, before workManager is injected. Only
        // notifications are used on this path.
        observeProgress();
    }

    @Override
    public void release() {
    }

    @Override
    public void clearAll() {
        database.getLocalDataSource().clear();
    }

    @Override
    public void clearCompleted() {
        database.getLocalDataSource().deleteCompleted();
    }

    @Override
    public Flowable observeUploads() {
        return database.getLocalDataSource().observeCount();
    }

    @Override
    public synchronized FileEntry getUpload(long id) {
        return database.getLocalDataSource().getById(id);
    }

    @Override
    public void cancelUpload(FileEntry upload) {
        // UUID.fromString throws IllegalArgumentException if the stored id is not in UUID form,
        // and then the row is not deleted.
        workManager.cancelWorkById(UUID.fromString(upload.getWorkerId()));
        database.getLocalDataSource().delete(upload);
    }

    @Override
    public void retryUpload(FileEntry upload) {
        // Only failed uploads are retried. Any other status leaves the row and the queue
        // untouched.
        if (upload.getStatus() == UploadStatus.UPLOAD_FAILED) {
            upload.setStatus(UploadStatus.UPLOAD_PENDING);
            upload.setProgress(0);

            final Data inputData = new Data.Builder()
                    .putLong("UPLOAD_ID", upload.getId())
                    .build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
                    .setInputData(inputData)
                    .addTag("UPLOAD_TAG")
                    .build();
            // Each retry gets a new request id. It is written to the row before enqueueing, so the
            // row shows PENDING with the current id before the worker can read it.
            upload.setWorkerId(request.getId().toString());
            database.getLocalDataSource().update(upload);
            workManager.enqueue(request);
        }
    }

    @Override
    public void uploadFiles(OCFile folder, List<FileNameWatcher> sources) throws IOException {
        enqueueUploads(folder, sources, new UploadOptions.Builder().build());
    }

    @Override
    public void removeFailedUpload(FileEntry upload) {
        if (upload.getStatus() == UploadStatus.UPLOAD_FAILED) {
            database.getLocalDataSource().delete(upload);
        }
    }

    @Override
    public Completable uploadFilesObservable(OCFile folder, List<FileNameWatcher> sources) {
        return uploadFilesRx(folder, sources, new UploadOptions.Builder().build());
    }

    /**
     * Updates the status of an upload in the database.
     *
     * @param upload The upload entity to update.
     */
    @Override
    public synchronized void updateUploadStatus(FileEntry upload) {
        Log.i(TAG, "UploadStatus Path:" + upload.getRemotePath() + " Status:" + upload.getStatus());
        database.getLocalDataSource().update(upload);
    }

    public final void uploadFilesAsync(OCFile folder, List<FileNameWatcher> sources, CompletableEmitter emitter) throws IOException {
        uploadFiles(folder, sources);
        emitter.onComplete();
    }

    /**
     * Runs {@link #enqueueUploads(OCFile, List, UploadOptions)} as a Completable.
     */
    public Completable uploadFilesRx(OCFile folder, List<FileNameWatcher> sources, UploadOptions options) {
        return Completable.create(emitter -> {
            enqueueUploads(folder, sources, options);
            emitter.onComplete();
        });
    }

    /**
     * A null or empty mimeType falls back to the type derived from localPath. With no local path,
     * the update time stays 0. A missing file gives length 0 and lastModified 0.
     */
    public static OCFile createOCFile(String remotePath, String localPath, String mimeType) {
        if (mimeType == null || mimeType.length() <= 0) {
            mimeType = MimeUtils.getMimeTypeFromPath(localPath);
        }
        OCFile ocFile = new OCFile(remotePath);
        ocFile.setStoragePath(localPath);
        ocFile.setUpdateTime(0);

        if (localPath != null && localPath.length() > 0) {
            File file = new File(localPath);
            long fileSize = file.length();
            long fileLastModifTimestamp = file.lastModified();

            ocFile.setLastUsed(fileSize);
            ocFile.setUpdateTime(fileLastModifTimestamp);
        }
        ocFile.setMimeType(mimeType);
        return ocFile;
    }

    /**
     * Keeps only the sources that can be opened.
     */
    public final List<FileNameWatcher> filterAvailableFiles(Context context, List<FileNameWatcher> filesToUpload) {
        List<FileNameWatcher> availableFiles = new ArrayList<>();
        for (FileNameWatcher file : filesToUpload) {
            if (FileUtils.canOpenUri(context, file.getUri())) {
                availableFiles.add(file);
            }
        }
        return availableFiles;
    }

    /**
     * progress must not be null, because it is unboxed. Worked example: the first value 10 sets
     * max=10. Then 4 gives current=6. If 3 more uploads arrive, 7 gives diff=3<6, so max=13 and
     * current=6 again, and the completed count never goes back.
     */
    public final void updateNotification(Integer progress) {
        if (progress > 0) {
            // Established maximum Progress for the current list of uploads
            if (maxProgress == -1) maxProgress = progress;
            // The process can stop and start again but it is the same process
            // for each super started process the user perceives a new process
            // when the progress for the current batch reaches 100% once again
            // we need to create a new reference progress and keep going with
            // the new reference "virtual" progress
            int diff = maxProgress - progress;
            if (diff < currentProgress) {
                // force a new maximum
                maxProgress += currentProgress - diff;
                currentProgress = maxProgress - progress;
            } else {
                currentProgress = diff;
            }

            String message = context.getString(R.string.uploads_notification_progress, currentProgress, maxProgress);

            final NotificationCompat.InboxStyle builder = new NotificationCompat.InboxStyle()
                    .setBigContentTitle(message)
                    .setSummaryText(message);

            // Below API 24 only the ticker notification is shown. On API 24+ the group
            // notification is skipped for devices whose manufacturer contains
            // ResourceConstants.vendor, and the priority one is always shown.
            String tickerText = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? context.getString(R.string.uploader_upload_in_progress_ticker) : null;

            if (tickerText != null) {
                notifications.showLarge(UPLOADS_GROUP_ID, UPLOADS_GROUP, "A", tickerText,
                        message, false, maxProgress, currentProgress, contentIntent);
            } else if (!Build.MANUFACTURER.toLowerCase().contains(ResourceConstants.vendor)) {
                notifications.showSimple(UPLOADS_GROUP_ID, UPLOADS_GROUP, "A", message,
                        false, maxProgress, currentProgress, contentIntent);
            }

            // Android 7.0 (API 24) and higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notifications.showWithStyle(NOTIFICATION_ID, NotificationHelper.NotificationChannelType.BASIC,
                        context.getString(R.string.uploader_upload_in_progress_ticker), UPLOADS_GROUP,
                        builder, contentIntent);
            }

        } else {
            // On finish reset all progress variables for new uploads and remove notification
            notifications.cancel(NOTIFICATION_ID);
            notifications.cancel(UPLOADS_GROUP_ID);
            maxProgress = -1;
            currentProgress = 0;
        }
    }

    /**
     * Progress is both subscribed to and handled on IoScheduler. An error is only logged, and it
     * ends the stream, so later database changes update no notification.
     */
    public void observeProgress() {
        // Observe changes on the uploads' database to monitor
        // the completed percent of the current uploads being processed
        database.getLocalDataSource().observeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(progress -> {
                    updateNotification(progress);
                }, error -> {
                    logError(error);
                });
    }

    public static void logError(Throwable error) {
        Log.i(TAG, "Notification Upload", error);
    }

    /**
     * Cancels all work requests tagged as uploads and cancels the uploads in the database.
     */
    @Override
    public void cancelAllUploads() {
        // Cancels queued work first, then marks the rows cancelled in the database.
        workManager.cancelAllWorkByTag("UPLOAD_TAG");
        database.getLocalDataSource().deletePendingOrFailed();
    }

    /**
     * Creates upload tasks for a list of files and enqueues them
     * with the Work Manager for processing.
     *
     * @param folder   The destination folder for the upload.
     * @param fileList The list of files to upload.
     * @param options  The options applied to every upload.
     * @throws IOException If an I/O error occurs during file copying.
     */
    public void enqueueUploads(OCFile folder, List<FileNameWatcher> fileList, UploadOptions options) throws IOException {
        // Requests are collected and enqueued together after the loop. If a copy throws
        // IOException, rows inserted for earlier files stay in the database and nothing from the
        // batch is enqueued.
        List<WorkRequest> workRequests = new ArrayList<>();
        // Filter valid from garbage for a isEmpty() for no enqueue anything
        final List<FileNameWatcher> availableFiles = filterAvailableFiles(context, fileList);
        // We don't hava anything to enqueue. Finish operation
        if (availableFiles.isEmpty()) return;

        // We have uploads for enqueue
        for (final FileNameWatcher it : availableFiles) {
            String targetPath = folder.getRemotePath();
            // Joins with exactly one slash, so "/Photos" and "a.jpg" give "/Photos/a.jpg". Sources
            // with the same original name get the same target path.
            if (!targetPath.endsWith("/")) {
                targetPath += "/";
            }
            targetPath += it.getOriginalName();
            // Copy the source to a local file for the upload
            String tempFile = FileUtils.copyUriToTempFile(targetPath, it.getUri(), context);
            FileEntry fileEntry = createUpload(targetPath, tempFile, it.getExtension(), options);

            Data inputData = new Data.Builder()
                    .putLong("UPLOAD_ID", fileEntry.getId())
                    .build();
            WorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
                    .setInputData(inputData)
                    .addTag("UPLOAD_TAG")
                    .build();
            // The row must be inserted before this point, because the worker input carries its
            // local id. The work id is then saved back so the row can be cancelled.
            fileEntry.setWorkerId(request.getId().toString());
            database.getLocalDataSource().update(fileEntry);
            workRequests.add(request);
        }
        workManager.enqueue(workRequests);
    }

    public final FileEntry createUpload(String targetPath, String tempFile, String mimeType, UploadOptions options) {
        OCFile ocFile = createOCFile(targetPath, tempFile, mimeType);
        FileEntry entry = new FileEntry(ocFile, accountStorage.getUserId());
        entry.setSize(ocFile.getLastUsed());
        entry.setForceOverwrite(options.isWifiOnly());
        entry.setLocalBehavior(options.getBehaviour());
        entry.setStatus(UploadStatus.UPLOAD_PENDING);
        // The returned row id is stored on the entry so later updateUpload calls target this row.
        long uploadId = database.getLocalDataSource().insert(entry);
        entry.setId(uploadId);
        return entry;
    }
}
