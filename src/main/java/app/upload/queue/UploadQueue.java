/*
 * Keeps a database-backed queue of upload tasks and hands each one to UploadWorker through
 * workManager. Every request is tagged "UPLOAD_TAG" and carries the row id as "UPLOAD_ID".
 * Enqueueing runs filterExistingFiles, then createUpload and createUploadFile to insert a pending
 * row, then saves the request id in the row's checksum, which cancelUpload later parses back. The
 * constructor subscribes to the DAO's remaining-count stream so updateProgress can keep
 * notifications current, using the shared total and progress counters. workManager is not a
 * constructor argument and stays null until UploadQueueMembersInjector sets it, so queue
 * operations must wait for that.
 */
package app.upload.queue;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.selbelor.android.R;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.UploadWorker;
import com.brivivel.android.ui.upload.UploadsActivity;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.account2.AccountProvider;
import app.drive.notification.Notifier;
import app.files.rename.FileNameTextWatcher;
import app.search.model.UploadTask;
import app.util2.FileIconIds;
import app.util2.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;

public class UploadQueue implements UploadQueueApi {

    public static final String TAG = UploadQueue.class.getSimpleName();

    public final Context context;

    public final AccountProvider accountManager;

    /**
     * -1 means no batch is being tracked; updateProgress sets it from the first positive count and
     * resets it to -1 when the count reaches zero.
     */
    public int total = -1;

    /**
     * Items counted as done in the current batch; it never decreases until the batch ends.
     */
    public int progress = 0;

    public Notifier notifier;

    public AppRoomDatabase database;

    public WorkManager workManager;

    public PendingIntent activityIntent;

    public UploadQueue(Context context, AccountProvider accountManager, AppRoomDatabase database, Notifier notifier) {
        this.context = context;
        this.accountManager = accountManager;
        this.database = database;
        this.notifier = notifier;
        // Request code 1 with FLAG_UPDATE_CURRENT; every progress notification below opens
        // UploadsActivity through this intent.
        this.activityIntent = PendingIntent.getActivity(context, 1, new Intent(context, UploadsActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Runs before workManager is injected, which is fine because this path touches only
        // database and notifier.
        this.observeNotifications();
    }

    /**
     * Example: remaining 5 sets total 5 and progress 0, shown as 0/5; remaining 3 gives progress
     * 2; if 4 more are queued, remaining 6 gives done -1, so total grows by 3 to 8 and progress
     * stays 2, shown as 2/8.
     */
    private void updateProgress(Integer remainingItems) throws Exception {
        if (remainingItems > 0) {
            if (total == -1) {
                total = remainingItems;
            }
            int done = total - remainingItems;
            // More items were queued since the last update: grow the total so the progress never goes back
            if (done < progress)
                total += (progress - done);

            progress = total - remainingItems;

            String message = context.getString(R.string.uploads_notification_progress, progress, total);
            androidx.core.app.NotificationCompat.InboxStyle builder = new androidx.core.app.NotificationCompat.InboxStyle();
            builder.setBigContentTitle(message);
            builder.setSummaryText(message);

            String ticker = null;
            // ticker is set only below Android N, so the large notification is used only there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ticker = context.getString(R.string.uploader_upload_in_progress_ticker);
            }

            if (ticker != null) {
                notifier.showLarge(101020, "UPLOADS_GROUP", "A", ticker, message, false, total, progress, activityIntent);
            } else if (!Build.MANUFACTURER.toLowerCase().contains(FileIconIds.deviceBrand)) {
                notifier.showSimple(101020, "UPLOADS_GROUP", "A", message, false, total, progress, activityIntent);
            }
            // From N on, the styled notification is shown as well, on top of any simple one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notifier.showWithStyle(101010, Notifier.NotificationChannelType.BASIC, context.getString(R.string.uploader_upload_in_progress_ticker), "UPLOADS_GROUP", builder, activityIntent);
            }
        } else {
            // A count of zero or less removes both notifications and resets the counters, so the
            // next batch starts again at 0 of its own total.
            notifier.cancel(101010);
            notifier.cancel(101020);
            total = -1;
            progress = 0;
        }
    }

    /**
     * uploadFiles runs synchronously inside the emitter callback; onComplete is reached only if it
     * returns without throwing.
     */
    private void enqueueUploadsCompletable(OCFile folder, List<FileNameTextWatcher> files, CompletableEmitter emitter) throws Exception {
        uploadFiles(folder, files);
        emitter.onComplete();
    }

    /**
     * A null or empty mimeType is looked up from localPath. lastSyncTimestamp starts at 0 and is
     * replaced by the file's lastModified only when localPath is non-empty; for a missing file,
     * File reports 0 for both length and lastModified.
     */
    public static OCFile createUploadFile(String remotePath, String localPath, String mimeType) {
        if (mimeType == null || mimeType.length() <= 0) {
            mimeType = FileUtils.getMimeType(localPath);
        }
        OCFile newFile = new OCFile(remotePath);
        newFile.setStoragePath(localPath);
        newFile.setLastSyncTimestamp(0);
        if (localPath != null && localPath.length() > 0) {
            File localFile = new File(localPath);
            newFile.setUpdateTimestamp(localFile.length());
            newFile.setLastSyncTimestamp(localFile.lastModified());
        }
        newFile.setMimeType(mimeType);
        return newFile;
    }

    @Override
    public void retryUpload(UploadTask uploadTask) {
        // Only failed tasks are retried; other statuses are ignored without notice. Status,
        // attempt count and the new request id are saved before the request reaches workManager.
        if (uploadTask.getStatus() == UploadStatus.UPLOAD_FAILED) {
            uploadTask.setStatus(UploadStatus.UPLOAD_PENDING);
            uploadTask.setAttempts(0);

            Data.Builder builder = new Data.Builder();
            builder.putLong("UPLOAD_ID", uploadTask.getTaskId());
            Data workerData = builder.build();
            OneTimeWorkRequest uploadWorkerRequest = new OneTimeWorkRequest.Builder(UploadWorker.class).setInputData(workerData).addTag("UPLOAD_TAG").build();
            // checksum holds the request id as a string, which cancelUpload turns back into a
            // UUID.
            uploadTask.setChecksum(uploadWorkerRequest.getId().toString());
            database.getFolderState().update(uploadTask);
            workManager.enqueue(uploadWorkerRequest).getResult();
        }
    }

    @Override
    public void retryUploads(List<UploadTask> uploadTasks) {
        // Each task is checked on its own, so a mixed list retries only the failed ones.
        for (UploadTask uploadTask : uploadTasks) {
            retryUpload(uploadTask);
        }
    }

    @Override
    public void uploadFiles(OCFile folder, List<FileNameTextWatcher> files) throws Exception {
        // Always uses the Builder defaults: FORGET behaviour and overwrite false.
        enqueueUploads(folder, files, new UploadOptions.Builder().build());
    }

    @Override
    public synchronized void updateStatus(final UploadTask uploadTask) {
        Log.i(TAG, "UploadStatus Path:" + uploadTask.getRemotePath() + " Status:" + uploadTask.getStatus());
        database.getFolderState().update(uploadTask);
    }

    @Override
    public void initialize() {


    }

    @Override
    public Completable uploadFilesRx(OCFile folder, List<FileNameTextWatcher> files) {
        return uploadFilesWithOptions(folder, files, new UploadOptions.Builder().build());
    }

    @Override
    public void cancelUpload(UploadTask uploadTask) {
        // The work is cancelled by the id saved in checksum. A checksum that is not a UUID string
        // makes UUID.fromString throw before the row is deleted.
        workManager.cancelWorkById(UUID.fromString(uploadTask.getChecksum()));
        database.getFolderState().delete(uploadTask);
    }

    @Override
    public Completable uploadFile(OCFile folder, FileNameTextWatcher file) {
        List<FileNameTextWatcher> files = new ArrayList<>();
        files.add(file);
        return uploadFilesRx(folder, files);
    }

    @Override
    public void clearUploads() {
        // Clears the table only; work queued under UPLOAD_TAG is not cancelled here, unlike in
        // cancelAllUploads.
        database.getFolderState().clear();
    }

    /**
     * Keeps, in order, only the files whose URI passes FileUtils.canOpenUri; an empty input
     * gives an empty list.
     */
    public final List<FileNameTextWatcher> filterExistingFiles(Context context, List<FileNameTextWatcher> files) {
        ArrayList<FileNameTextWatcher> filteredFiles = new ArrayList<>();
        for (FileNameTextWatcher file : files) {
            if (app.util3.FileUtils.canOpenUri(context, file.getUri())) {
                filteredFiles.add(file);
            }
        }
        return filteredFiles;
    }

    public void observeNotifications() {
        // Each remaining count that is emitted goes to updateProgress; errors are only logged.
        database.getFolderState().observeCount()
                .observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(remainingItems -> updateProgress(remainingItems), error -> Log.i(TAG, "Notification Upload", error));
    }

    @Override
    public void cancelAllUploads() {
        workManager.cancelAllWorkByTag("UPLOAD_TAG");
        database.getFolderState().clear();
    }

    @Override
    public Flowable<List<UploadTask>> getAllUploads() {
        return database.getFolderState().observeAll();
    }

    @Override
    public void clearFinishedUploads() {
        database.getFolderState().flush();
    }

    @Override
    public Flowable<List<UploadTask>> observeUploads() {
        return database.getFolderState().observeActive();
    }

    @Override
    public synchronized UploadTask getUpload(long taskId) {
        return database.getFolderState().getById(taskId);
    }

    @Override
    public void deleteFailedUpload(UploadTask uploadTask) {
        // Tasks in any other status are left untouched.
        if (uploadTask.getStatus() == UploadStatus.UPLOAD_FAILED) {
            database.getFolderState().delete(uploadTask);
        }
    }

    public Completable uploadFilesWithOptions(OCFile folder, List<FileNameTextWatcher> files, UploadOptions options) {
        // Nothing is enqueued when this returns; enqueueUploads runs with the given options inside
        // the emitter callback passed to Completable.b.
        return Completable.create(emitter -> {
            enqueueUploads(folder, files, options);
            emitter.onComplete();
        });
    }

    public void enqueueUploads(OCFile folder, List<FileNameTextWatcher> files, UploadOptions options) throws Exception {
        List<WorkRequest> workerList = new ArrayList<>();
        // Unreadable files are dropped first; if none remain, nothing is inserted and workManager
        // is not called.
        files = filterExistingFiles(context, files);
        if (files.isEmpty()) {
            return;
        }

        for (FileNameTextWatcher file : files) {
            // A slash is added only when missing: folder "/Photos" and file "a.jpg" give
            // "/Photos/a.jpg", and folder "/" gives "/a.jpg".
            String parentFolder = folder.getRemotePath();
            if (!parentFolder.endsWith("/")) {
                parentFolder += "/";
            }
            String fullPath = parentFolder + file.getOriginalName();
            // createUpload inserts the pending row and returns it with the generated id, which
            // becomes the worker's UPLOAD_ID.
            UploadTask uploadTask = createUpload(fullPath, app.util3.FileUtils.copyUriToTempFile(fullPath, file.getUri(), context), file.getExtension(), options);
            Data.Builder builder = new Data.Builder();
            builder.putLong("UPLOAD_ID", uploadTask.getTaskId());
            Data workerData = builder.build();
            WorkRequest uploadWorkerRequest = new OneTimeWorkRequest.Builder(UploadWorker.class).setInputData(workerData).addTag("UPLOAD_TAG").build();
            uploadTask.setChecksum(uploadWorkerRequest.getId().toString());
            // The request id is written to the row before any request is handed to workManager.
            database.getFolderState().update(uploadTask);
            workerList.add(uploadWorkerRequest);
        }

        // All requests go to workManager in one call after the loop. If an exception escapes the
        // loop, the rows already inserted stay in the database while none of their requests have
        // been passed on.
        workManager.enqueue(workerList).getResult();

    }

    /**
     * Builds the file, wraps it in an UploadTask for accountManager's current user id, marks it
     * pending and inserts it; the value returned by the DAO's insert is used as the task id.
     */
    public final UploadTask createUpload(String remotePath, String storagePath, String fileName, UploadOptions options) {
        OCFile ocFile = createUploadFile(remotePath, storagePath, fileName);
        UploadTask uploadTask = new UploadTask(ocFile, accountManager.getUserId());
        uploadTask.setCreatedAt(ocFile.getUpdateTimestamp());
        uploadTask.setWifiOnly(options.isOverwrite());
        uploadTask.setLocalBehavior(options.getBehaviour());
        uploadTask.setStatus(UploadStatus.UPLOAD_PENDING);
        uploadTask.setTaskId(database.getFolderState().insert(uploadTask));
        return uploadTask;
    }

}
