/*
 * Keeps local copies of remote files in step with the server and with the database's file table.
 * refreshFile and updateIfOutdated lead to saveLocalCopy, which downloads a file and marks it
 * favourite. deleteOfflineFiles and setOffline(false) lead to clearLocalCopies, which deletes
 * copies and clears those marks. Every such change is written back through fileDao. Only context
 * and currentFolder are set by the constructor; the other fields stay null until
 * OfflineFilesManagerMembersInjector fills them.
 */
package app.offline;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.data.network.work.ScreenshotsWorker;
import com.brivivel.android.data.network.work.WipeWorker;

import app.data.upload.UploadSource;
import app.api.model.trash.TrashFileList;
import app.account2.AccountProvider;
import app.download.DownloadManager2;
import app.data.resource.RemoteDataSource;
import app.util2.RemoteModelMapper;

import androidx.work.OneTimeWorkRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class OfflineFilesManager implements OfflineFilesSource {

    public static final String TAG = OfflineFilesManager.class.getSimpleName();

    public AccountProvider preferences;

    public DownloadManager2 transferManager;

    public RemoteDataSource fileStorage;

    public AppRoomDatabase database;

    public final Context context;

    public OCFile currentFolder;

    public OfflineFilesManager(Context context) {
        this.currentFolder = new OCFile("/");
        this.context = context;
    }

    @Override
    public Single<ReleaseInfo> getLatestReleaseInfo() {
        return Single.create(emitter -> fetchLatestReleaseInfo(emitter));
    }

    private void fetchLatestReleaseInfo(SingleEmitter<ReleaseInfo> emitter) throws Exception {
        emitter.onSuccess(database.getDownloadState().getLatestRelease());
    }

    @Override
    public Single<OCFile> refreshFile(OCFile file) {
        return Single.create(emitter -> refreshFile(file, emitter));
    }

    /**
     * Favourites that are already downloaded are only checked against the server. Any other file
     * is downloaded again, which also marks it favourite, so the next refresh of it takes the
     * first branch. The same object, possibly updated, is emitted.
     */
    private void refreshFile(OCFile file,
                             SingleEmitter<OCFile> emitter) throws Exception {

        if (file.isFavorite() && file.isDownloaded(context)) {
            //Check if file was changed on the other devices
            try {
                updateIfOutdated(file);
            }catch (Exception e1){
                emitter.onSuccess(file);
                return;
            }
        } else {
            saveLocalCopy(file, null);
        }
        emitter.onSuccess(file);
    }

    @Override
    public OCFile getCurrentFolder() {
        return currentFolder;
    }

    @Override
    public void setCurrentFolder(OCFile file) {
        this.currentFolder = file;
    }

    @Override
    public void scheduleScreenshotsWork() {

        OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(ScreenshotsWorker.class);
        OneTimeWorkRequest request = workRequestBuilder.build();
        androidx.work.WorkManager.getInstance(context).enqueueUniqueWork(TAG, androidx.work.ExistingWorkPolicy.KEEP, request).getResult();

    }

    @Override
    public void deleteOfflineFiles(List<OCFile> list) {
        // Rows are deleted before clearLocalCopies runs. The false flag keeps content-scheme
        // entries from being deleted through the resolver.
        database.getDownloadState().deleteFiles(list);
        clearLocalCopies(list, false);
    }

    @Override
    public boolean deleteLocalFile(OCFile file) {
        // True only when the resolver removes exactly one row or File.delete succeeds; a null or
        // empty path gives false. Neither the file object nor the database is changed.
        boolean deleted = false;
        if (file.getStoragePath() != null &&
                !file.getStoragePath().isEmpty()) {
            Uri uri = Uri.parse(file.getStoragePath());
            if (uri.getScheme().contains("content")) {
                if (context.getContentResolver().delete(uri, null, null) == 1) {
                    deleted = true;
                }
            } else {
                deleted = new File(uri.getPath()).delete();
            }
            Log.i(TAG, "File:" + file.getStoragePath() + " deleted:" + deleted);
        }
        return deleted;
    }

    @Override
    public void scheduleWipeWork() {
        OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(WipeWorker.class);
        OneTimeWorkRequest request = workRequestBuilder.build();
        androidx.work.WorkManager.getInstance(context).enqueueUniqueWork(WipeWorker.class.getName(), androidx.work.ExistingWorkPolicy.KEEP, request).getResult();
    }

    @Override
    public Completable setOffline(List<OCFile> list, boolean isOffline) {
        if (isOffline) {
            return transferManager.downloadFiles(list, true);
        } else {
            return Completable.create(emitter -> removeLocalCopiesAsync(list, emitter));
        }
    }

    private void removeLocalCopiesAsync(List<OCFile> list, CompletableEmitter emitter) throws Exception {
        clearLocalCopies(list, false);
        emitter.onComplete();
    }

    /**
     * Looks up this one id on the server and maps the first entry returned. The copy is replaced
     * only when the local file exists and its lastModified is below the remote timestamp: local
     * 1000 and remote 2000 call saveLocalCopy, which then stores 2000 on the file. A null or empty
     * result, or a missing local file, changes nothing.
     */
    public final void updateIfOutdated(OCFile file) throws Exception {
        List<Long> fileIdList = new ArrayList<>();
        fileIdList.add(file.getFileId());

        TrashFileList trashFiles = fileStorage.getRemoteInfo(fileIdList);

        if (trashFiles != null && !trashFiles.getFiles().isEmpty()) {
            OCFile updatedFile = RemoteModelMapper.toOCFile(trashFiles.getFiles().get(0),
                    preferences.getAccount().name);
            Uri uri = Uri.parse(file.getStoragePath());
            if (uri != null && uri.getPath() != null) {
                File localFile = new File(uri.getPath());
                if (localFile.exists()) {
                    long fileModTime = localFile.lastModified();
                    if (fileModTime < updatedFile.getModificationTimestamp()) {
                        saveLocalCopy(file, updatedFile);
                    }
                }
            }
        }
    }

    /**
     * Only files with a non-empty path are touched. A delete that works clears the path to "" and
     * clears the favourite flag. With deleteNotFavorite false, content-scheme entries skip the
     * resolver and still count as deleted. The whole list is then written in one saveFiles call.
     */
    public final void clearLocalCopies(List<OCFile> list, boolean deleteNotFavorite) {
        for (OCFile file : list) {
            if (file.getStoragePath() != null &&
                    !file.getStoragePath().isEmpty()) {
                boolean deleted = true;
                Uri uri = Uri.parse(file.getStoragePath());
                if (uri.getScheme().contains("content")) {
                    if (deleteNotFavorite &&
                            context.getContentResolver().delete(uri, null, null) != 1) {
                        deleted = false;
                    }
                } else {
                    deleted = new File(uri.getPath()).delete();
                }
                Log.i(TAG, "File:" + file.getStoragePath() + " deleted:" + deleted);
                if (deleted) {
                    file.setStoragePath("");
                    file.setFavorite(false);
                }

            }
        }
        database.getDownloadState().saveFiles(list);
    }

    public final void saveLocalCopy(OCFile file, OCFile updatedFile) throws Exception {
        UploadSource output = transferManager.createOutput(file, true);

        File localFile = fileStorage.createUpload(output).getTarget();

        // Stored as a file-scheme URI string, so later deletes of this copy take the File.delete
        // branch rather than the resolver.
        file.setStoragePath(Uri.fromFile(localFile).toString());

        file.setFavorite(true);
        if (updatedFile != null) {
            file.setModificationTimestamp(updatedFile.getModificationTimestamp());
        }
        database.getDownloadState().saveFile(file);
    }

}
