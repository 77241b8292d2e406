/*
 * Queues file downloads and tracks each one as a PendingUpload row in the shareDao table. For
 * every new file, enqueueWorkRequests inserts a DOWNLOAD_PENDING row, builds a DownloadWorker
 * request that carries the row id, and writes the request id back to the row; it then enqueues the
 * whole batch on workManager at once. createOutput and getDownloadFile decide where the bytes
 * land, and requireInside rejects any path that escapes its base folder. A subscription started in
 * the constructor feeds counts of incomplete tasks to updateNotification, which keeps its progress
 * counters in shared fields.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.selbelor.android.R;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.DownloadWorker;

import app.account2.AccountProvider;
import app.data.upload.UploadSource;
import app.drive.notification.Notifier;
import app.search.model.PendingUpload;
import app.util3.FileUtils;
import app.util2.FileIconIds;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class DownloadManagerImpl implements DownloadManager2
{
    public static final String TAG = DownloadManagerImpl.class.getSimpleName();

    public final Context context;
    public final AccountProvider account;
    public Notifier fileStorage;
    /**
     * Despite its name, totalBytes counts the tasks in the current batch; -1 means no batch has
     * been seen since the last reset.
     */
    public int totalBytes = -1;
    /**
     * Number of tasks in the current batch that have already finished, as shown in the progress
     * notification.
     */
    public int downloadedBytes = 0;

    /**
     * Set by DownloadManagerImpl_MembersInjector after construction; only enqueueWorkRequests
     * reads it.
     */
    public WorkManager workManager;
    public AppRoomDatabase database;

    public DownloadManagerImpl(Context inputContext, AccountProvider account, AppRoomDatabase inputDatabase, Notifier inputStorage)
    {
        this.context = inputContext;
        this.account = account;
        this.database = inputDatabase;
        this.fileStorage = inputStorage;

        observeDownloads(); // update the notification bar when any worker is enqueued or completed
    }

    @Override
    public void clearAll()
    {
    }

    private void updateNotification(Integer incompleteTasks) throws Exception
    {
        final String currentMessage;

        // Worked example: counts of 5 and then 3 give 0 of 5 and then 2 of 5. If new files then
        // raise the count to 6, byteChange is -1, so totalBytes grows by 3 to 8 and
        // downloadedBytes stays 2.
        if (incompleteTasks > 0)
        {
            if (totalBytes == -1) totalBytes = incompleteTasks;
            int byteChange = totalBytes - incompleteTasks;

            // more tasks than expected: grow the total and keep the finished count
            if (byteChange < downloadedBytes) downloadedBytes = (totalBytes += downloadedBytes - byteChange) - incompleteTasks;
            else downloadedBytes = byteChange;

            currentMessage = context.getString(R.string.downloads_notification_progress, downloadedBytes, totalBytes);
        }
        else
        {
            // When nothing is incomplete, both progress notifications are removed and the counters
            // reset, so the next count starts a fresh batch.
            fileStorage.cancel(101040);
            fileStorage.cancel(101050);

            totalBytes = -1;
            downloadedBytes = 0;

            return;
        }

        final NotificationCompat.InboxStyle notificationBuilder = new NotificationCompat.InboxStyle();
        notificationBuilder.setBigContentTitle(currentMessage);
        notificationBuilder.setSummaryText(currentMessage);

        // The summary notification 101050 is skipped on devices whose lowercased manufacturer
        // contains FileIconIds.deviceBrand, and the channel notification 101040 is shown only from
        // API 24.
        if (!Build.MANUFACTURER.toLowerCase().contains(FileIconIds.deviceBrand))
            fileStorage.showSummary(
                101050,
                "FILE_DOWNLOAD_PROGRESS_GROUP",
                "A",
                currentMessage,
                false,
                totalBytes,
                downloadedBytes
            );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            fileStorage.showStyledChannel(
                101040,
                Notifier.NotificationChannelType.BASIC,
                context.getString(R.string.downloader_download_in_progress_title),
                "FILE_DOWNLOAD_PROGRESS_GROUP",
                notificationBuilder
            );
    }

    private void enqueueAndComplete(List<OCFile> inputFiles, boolean makePublic, io.reactivex.CompletableEmitter emitter) throws Exception
    {
        enqueueWorkRequests(inputFiles, makePublic);
        // onComplete is reached only after every request has been enqueued; an exception from
        // enqueueWorkRequests skips it.
        emitter.onComplete();
    }

    /**
     * getAccount holds the record's DownloadStatus, the same field that createDownloadStatus sets
     * to DOWNLOAD_PENDING, so a call with a pending record writes nothing.
     */
    @Override
    public void saveFinished(PendingUpload inputStatus)
    {
        // a finished download leaves the queue, so the progress count drops and the file can be
        // downloaded again
        if (inputStatus.getAccount() == DownloadStatus.DOWNLOAD_FAILED ||
                inputStatus.getAccount() == DownloadStatus.DOWNLOAD_SUCCEEDED)
                database.shareDao().delete(inputStatus);
    }

    @Override
    public PendingUpload getDownloadById(long inputId)
    {
        return database.shareDao().findById(inputId);
    }

    @Override
    public UploadSource createOutput(OCFile inputFile, boolean saveCloud) throws Exception
    {
        UploadSource newFile;
        File localCopy = FileUtils.createTempFileForFile(inputFile, context);

        // There are three destinations: saveCloud writes to a per-user app file, API 29 and later
        // write through a new MediaStore Downloads entry, and older versions write into public
        // Downloads by file name.
        if (saveCloud)
        {
            File newPath = getDownloadFile(inputFile);
            // mkdirs and createNewFile return false when the folder or file already exists; this
            // is only logged, and the existing file is used.
            Log.i(TAG, "Parent Created:" + newPath.getParentFile().mkdirs());
            Log.i(TAG, "Files Created:" + newPath.createNewFile());
            newFile = new UploadSource(inputFile.getRemotePath(), localCopy, newPath);
        }
        else
        {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, inputFile.getFileName());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, inputFile.getMimeType());

                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri currentDownload = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                ParcelFileDescriptor fileDescriptor = context.getContentResolver().openFileDescriptor(currentDownload, "rw");

                newFile = new UploadSource(inputFile.getRemotePath(), localCopy, fileDescriptor);
            }
            else
            {
                final File newPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // requireInside rejects a file name such as "../x" that would resolve outside the
                // public Downloads folder.
                newFile = new UploadSource(inputFile.getRemotePath(), localCopy, requireInside(newPath, new File(newPath, inputFile.getFileName())));
            }
        }

        return newFile;
    }

    @Override
    public File getDownloadFile(OCFile inputFile)
    {
        // The result is <external app Downloads>/<userId>/<parentPath>/<fileName>, checked against
        // the per-user root so that a ".." in the parent path or name cannot leave it.
        final String downloadRoot = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + account.getUserId();
        final File storagePath = new File(downloadRoot + "/" + inputFile.getParentPath());
        return requireInside(new File(downloadRoot), new File(storagePath, inputFile.getFileName()));
    }

    private static File requireInside(File baseDir, File target)
    {
        try
        {
            // Canonical paths resolve ".", ".." and symbolic links, so the comparison uses the
            // place where the file really lands.
            final String basePath = baseDir.getCanonicalPath();
            final String targetPath = target.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/dl2/a" from passing for the base
            // "/dl"; the base folder itself also fails, because its canonical path lacks the
            // separator.
            final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!targetPath.startsWith(prefix))
                throw new IllegalArgumentException("Path outside download folder: " + target.getPath());
        }
        catch (IOException e)
        {
            // Both failures are an unchecked IllegalArgumentException, which propagates out of
            // createOutput and getDownloadFile.
            throw new IllegalArgumentException("Cannot resolve download path: " + target.getPath(), e);
        }
        return target;
    }

    @Override
    public void updateStatus(PendingUpload inputStatus)
    {
        if (inputStatus.getRemotePath() != null)
            Log.i(TAG, "DownloadStatus Path:" + inputStatus.getRemotePath() + " Status:" + inputStatus.getAccount());

        database.shareDao().update(inputStatus);
    }

    @Override
    public Completable downloadFiles(List<OCFile> inputFiles, boolean makePublic)
    {
        // The enqueueing sits inside the lambda given to Completable.create, so it runs when that lambda is
        // invoked, not while downloadFiles itself executes.
        return Completable.create(emitter -> enqueueAndComplete(inputFiles, makePublic, emitter));
    }

    public final OneTimeWorkRequest createWorkRequest(OCFile inputFile, boolean makePublic)
    {
        // The row is inserted first because its generated id, read back through getModifiedTime,
        // becomes the worker's DOWNLOAD_ID input. The request id is only known after the build,
        // which is why a second database write follows.
        PendingUpload currentStatus = createDownloadStatus(inputFile, makePublic);

        final Data taskData = new Data.Builder()
                .putLong("DOWNLOAD_ID", currentStatus.getModifiedTime())
                .build();

        OneTimeWorkRequest newRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setInputData(taskData)
                .addTag("DOWNLOAD_TAG")
                .build();

        currentStatus.setUploadName(newRequest.getId().toString());

        // store the work request id with this download
        database.shareDao().update(currentStatus);

        return newRequest;
    }

    public void observeDownloads()
    {
        // This is registered from the constructor, so updateNotification may run before
        // workManager is injected; it never uses workManager. The second lambda only logs what it
        // receives.
        database.shareDao().countAll()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateNotification, e -> Log.i(TAG, "Notification Downloads", e));
    }

    public final PendingUpload createDownloadStatus(OCFile inputFile, boolean makePublic)
    {
        final String currentPath;
        // makePublic true records the per-user storage path from FileUtils.buildFileUrl, and false
        // records the path of the public Downloads folder.
        if (makePublic)
        {
            currentPath = FileUtils.buildFileUrl(account.getUserId(), inputFile);
        }
        else
        {
            currentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }

        // create a new download status
        PendingUpload currentStatus = new PendingUpload(inputFile.getFileId(), makePublic, currentPath);
        currentStatus.setAccount(DownloadStatus.DOWNLOAD_PENDING);

        // save the status to the database
        long newId = database.shareDao().insert(currentStatus);

        // keep the generated id
        currentStatus.setModifiedTime(newId);

        return currentStatus;
    }

    public void enqueueWorkRequests(List<OCFile> inputFiles, boolean makePublic)
    {
        final List<OneTimeWorkRequest> newFiles = new ArrayList<>();

        for (OCFile currentFile: inputFiles)
        {
            // Files for which shareDao().exists reports a row with this fileId and makePublic flag
            // get no new request.
            if (!database.shareDao().hasDownloads(currentFile.getFileId(), makePublic))
            {
                if (makePublic)
                {
                    // With makePublic, files whose isFavorite is true get neither a request nor a
                    // row.
                    if (!currentFile.isFavorite()) newFiles.add(createWorkRequest(currentFile, true));
                }
                else newFiles.add(createWorkRequest(currentFile, false));
            }
        }

        // only continue if the queue is not empty
        if (!newFiles.isEmpty())
        {
            // enqueue the list of works
            workManager.enqueue(newFiles).getResult();
        }
    }
}
