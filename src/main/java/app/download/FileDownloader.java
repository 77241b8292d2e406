/*
 * Persists download records through the album DAO, turns each requested remote file into a pending
 * record plus a WorkManager request for DownloadWorker, and mirrors the DAO's active-download
 * count in progress notifications. downloadFiles defers enqueueAll until subscription, and enqueue
 * filters the files before createWorkRequest inserts each record. The constructor subscribes
 * showProgress to observeCount, whose emissions drive the total and done counters. scheduler is
 * assigned by SchedulerInjector after construction, so enqueue needs that injection to have
 * happened first.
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

import androidx.work.Data;

import com.selbelor.android.R;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.DownloadWorker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import account.AccountStore;
import app.storage.PendingFile;
import app.util3.FileUtils;
import app.util3.ResourceConstants;
import app.db.model.DownloadRecord;
import app.drive.notification.NotificationHelper;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class FileDownloader implements DownloadService {
  public final static String TAG = FileDownloader.class.getSimpleName();
  public final Context context;
  public AppRoomDatabase database;
  public final AccountStore account;
  public NotificationHelper notifier;
  /**
   * -1 means no batch is being tracked; showProgress sets it from the first positive count and
   * restores -1 when the count drops to zero.
   */
  public int total = -1;;
  public int done = 0;
  public WorkManager scheduler;

  public FileDownloader(
          Context context,
          AccountStore account,
          AppRoomDatabase db,
          NotificationHelper notifier)
  {
    super();
    this.context = context;
    this.account = account;
    this.database = db;
    this.notifier = notifier;
    subscribeProgress();
  }

  @Override
  public void init() {
  }

  public static void logError(Throwable th) {
    Log.i(TAG, "Notification Downloads", th);
  }

  @Override
  public void onDownloadFinished(DownloadRecord record) {
    // Only terminal statuses are written, so a record that is still pending or running is ignored
    // here, unlike updateStatus, which always writes.
    if (record.getStatus() == DownloadStatus.DOWNLOAD_FAILED || record.getStatus() == DownloadStatus.DOWNLOAD_SUCCEEDED) {
      database.getAlbumDao().updateDownload(record);
    }
  }

  @Override
  public void updateStatus(DownloadRecord record) {
    if(record.getLocalPath() != null) {
      Log.i(TAG, "DownloadStatus Path:" + record.getLocalPath() +" Status:"+record.getStatus());
    }
    database.getAlbumDao().updateDownload(record);
  }


  @Override
  public DownloadRecord getDownload(long id) {
    return database.getAlbumDao().findById(id);
  }

  @Override
  public PendingFile prepareTarget(OCFile file, boolean preferAppFolder) throws IOException {
    File temp = FileUtils.createTempFileForFile(file, context);
    if (preferAppFolder) {
      File parent = downloadFolder(file);
      if(!parent.exists()) {
        parent.mkdirs();
      }
      // Any existing file is deleted and recreated so the download starts from an empty
      // destination; if creation fails, the folder is removed and rebuilt once, and a second
      // failure propagates as IOException.
      final File dest = childFile(parent, file);
      try {
        if(dest.exists()) {
          dest.delete();
          dest.createNewFile();
        } else {
          dest.createNewFile();
        }
      } catch (IOException e) {
        parent.delete();
        parent.mkdirs();
        dest.createNewFile();
      }
      return new PendingFile(file.getRemotePath(), temp, dest);
    }
    else {
      // From Android Q, shared Downloads is reached through MediaStore: a new entry is inserted
      // and opened read-write, and the descriptor takes the place of a File destination.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getFileName());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, file.getMimeType());
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        ParcelFileDescriptor fdescriptor = context.getContentResolver().openFileDescriptor(uri, "rw");
        return new PendingFile(file.getRemotePath(), temp, fdescriptor);
      } else {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File downloadedFile = new File(downloads, file.getFileName());
        return new PendingFile(file.getRemotePath(), temp, downloadedFile);
      }
    }
  }


  /**
   * Despite the name, this returns the file's own path, the same as childFile(downloadFolder(f),
   * f): external Downloads, then user id, parent path and file name.
   */
  @Override
  public File getDownloadFolder(OCFile f) {
    return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + account.getUserId() + "/" + f.getParentPath(), f.getFileName());
  }

  @Override
  public Completable downloadFiles(List<OCFile> files, boolean isPrivate) {
    // Nothing is queued until the Completable is subscribed; an exception thrown by enqueue
    // reaches the subscriber as an error, because create routes throwables from its lambda to
    // onError.
    return Completable.create(em -> enqueueAll(files, isPrivate, em ));
  }

  public File childFile(File fp, OCFile file) {
    return new File(fp, file.getFileName());
  }

  public File downloadFolder(OCFile file) {
    return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + account.getUserId() + "/" + file.getParentPath());
  }

  public final OneTimeWorkRequest createWorkRequest(OCFile file, boolean isPrivate) {
    // The record is inserted first so its generated id can be passed as DOWNLOAD_ID; the work id
    // exists only after build, so it is written back with a second update.
    DownloadRecord record = createDownload(file, isPrivate);
    Data data = new Data.Builder().putLong("DOWNLOAD_ID", record.getId()).build();
    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
      .setInputData(data)
      .addTag("DOWNLOAD_TAG")
      .build();
    record.setWorkId(workRequest.getId().toString());
    database.getAlbumDao().updateDownload(record);
    return workRequest;
  }

  public void subscribeProgress() {
    // observeOn and subscribeOn both use the io scheduler, so showProgress runs off the main
    // thread; stream errors are only logged.
    database.getAlbumDao().observeCount()
      .observeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(this::showProgress, FileDownloader::logError );
  }

  public final DownloadRecord createDownload(OCFile file, boolean isPrivate) {
    String path;
    if (!isPrivate) {
      File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
      path = downloads.getPath();
    } else {
      path = FileUtils.buildFileUrl(account.getUserId(), file);
    }

    DownloadRecord record = new DownloadRecord(file.getLocalId(), isPrivate, path);
    record.setStatus(DownloadStatus.DOWNLOAD_PENDING);
    long id = database.getAlbumDao().insertDownload(record);
    record.setId(id);
    return record;
  }

  public final void showProgress(Integer active) {
    if (active > 0) {
      if (total == -1) {
        total = active;
      }
      int oldDone = done;
      // Example: counts 3, 2, then 4 after two more files are queued. First total becomes 3 and
      // done 0, then done becomes 1; at 4 the difference is -1, below done 1, so total grows to 5
      // and done stays 5 - 4 = 1.
      int difference = total - active;
      // more downloads were queued while running: grow the total instead of lowering the done count
      if (difference < oldDone) {
        total = total + (oldDone - difference);
        done = total - active;
      } else {
        done = difference;
      }

      String progressText = context.getString(R.string.downloads_notification_progress, done, total);

      final NotificationCompat.InboxStyle builder = new NotificationCompat.InboxStyle()
              .setBigContentTitle(progressText)
              .setSummaryText(progressText);

      // The summary notification is skipped on devices whose lowercased manufacturer contains the
      // configured vendor string.
      boolean isExcludedVendor = Build.MANUFACTURER.toLowerCase().contains(ResourceConstants.vendor);

      if(!isExcludedVendor)
        notifier.showSummary(
                101050,
              "FILE_DOWNLOAD_PROGRESS_GROUP", "A", progressText, false, total, done);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        notifier.showStyledChannel(101040,
          NotificationHelper.NotificationChannelType.BASIC,
          context.getString(R.string.downloader_download_in_progress_title) ,
                                                        "FILE_DOWNLOAD_PROGRESS_GROUP", builder);
      }

    } else {
      // A zero count closes both notifications and resets the counters, so the next batch starts a
      // fresh total.
      notifier.cancel(101040);
      notifier.cancel(101050);
      total = -1;
      done = 0;
    }
  }

  public final void enqueueAll(List<OCFile> files, boolean fromAppFolder, CompletableEmitter emitter) {
    enqueue(files, fromAppFolder);
    emitter.onComplete();
  }

  public void enqueue(List<OCFile> files, boolean fromAppFolder) {
    List<OneTimeWorkRequest> workRequests = new ArrayList<>();
    for (OCFile file : files) {
      // Files for which hasDownloads reports a record with this local id and folder flag are
      // skipped; app-folder requests also skip files that have a preview.
      if (!database.getAlbumDao().hasDownloads(file.getLocalId(), fromAppFolder)) {

        if(fromAppFolder) {
          if(!file.hasPreview()) {
            workRequests.add(createWorkRequest(file, true));
          }
        } else {
          workRequests.add(createWorkRequest(file, false));
        }
      }
    }

    // All requests go to WorkManager in one call, and the scheduler isn't touched when no file
    // passed the filters.
    if (!workRequests.isEmpty()) {
      scheduler.enqueue(workRequests)
               .getResult();
  }


}

}
