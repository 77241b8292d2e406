/*
 * Drives the contact backup screen. Each public action builds an RxJava Single or Completable that
 * reads or writes through dataManager on the io scheduler and passes the result to a view callback
 * on the main thread. All lookups use the folder named by backupFolderPath. checkBackupStatus
 * refreshes that folder from the server into the local file store, while the file and date lookups
 * read only the local store, so they see whatever the last refresh stored. A manual backup runs by
 * enqueuing a one-time ContactBackupWorker through WorkManager.
 */
package app.ui.backup;

import android.os.Handler;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.network.work.ContactBackupWorker;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.data.di.AppDataComponent;
import app.ui.backup.model.BackupStatus;
import app.ui.mvvm.FileActionsPresenter;
import app.util2.FileSorter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

public class BackupPresenterImpl extends FileActionsPresenter<BackupView> implements BackupPresenter {

    /**
     * Remote path of the backup folder, built from a string resource with a trailing slash. It is
     * computed during field initialisation, after the superclass constructor has run, so it
     * depends on dataManager being available at that point.
     */
    public String backupFolderPath = dataManager.getContext().getString(R.string.contacts_backup_folder) + "/";

    public BackupPresenterImpl(AppDataComponent dataManager) {
        super(dataManager);
    }

    private void showBackupFile(OCFile item) throws Exception {
        getView().showBackupFolder(item);
    }

    private void onNoFileFound(Throwable throwable) throws Exception {
        getView().onError(R.string.contacts_preferences_no_file_found);
    }

    /**
     * Fetches the folder listing from the server, stores it locally, and then builds the status
     * from the saved enabled flag and the saved last timestamp. If the stored folder has files,
     * the timestamp of the first file after sorting by date replaces the saved one and is
     * persisted; an empty folder keeps the previous value.
     */
    private void fetchBackupStatus(OCFile folder, SingleEmitter<BackupStatus> emitter) throws Exception {
        List<OCFile> folders = dataManager.getRemoteDataSource().getFolderFiles(folder, true);
        dataManager.getLogger().getDownloadState().insertFiles(folders);
        BackupStatus status = new BackupStatus();
        status.setEnabled(dataManager.getLogger().getFileTree().isAutomaticBackup(dataManager.getClient().getUserId()));
        status.setTimestamp(dataManager.getLogger().getFileTree().getLastBackup(dataManager.getClient().getAccount().name));
        List<OCFile> files = dataManager.getLogger().getDownloadState().getChildFiles(folder.getRemotePath());
        if (!files.isEmpty()) {
            FileSorter.sortByDate(files, false);
            long timestamp = files.get(0).getModificationTimestamp();
            dataManager.getLogger().getFileTree().setLastBackup(dataManager.getClient().getAccount().name, timestamp);
            status.setTimestamp(timestamp);
        }
        emitter.onSuccess(status);
    }

    /**
     * doOnSubscribe hook; its Disposable argument is not used.
     */
    private void showLoadingStatus(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    private void onBackupStatusLoaded(BackupStatus status) throws Exception {
        getView().showBackupStatus(status);
        getView().hideLoading();
    }

    /**
     * Hides the loading indicator that was shown at subscription, on the error path as well as on
     * success.
     */
    private void onBackupStatusError(Throwable throwable) throws Exception {
        getView().onError(throwable.getMessage());
        getView().hideLoading();
    }

    /**
     * Reads only the locally stored folder contents, sorted by date, and may emit an empty list.
     */
    private void fetchBackupFiles(SingleEmitter<List<OCFile>> emitter) throws Exception {
        OCFile folder = new OCFile(backupFolderPath);
        List<OCFile> files = dataManager.getLogger().getDownloadState().getChildFiles(folder.getRemotePath());
        FileSorter.sortByDate(files, false);
        emitter.onSuccess(files);
    }

    /**
     * An empty list changes nothing. Otherwise the first file's modification time, in the default
     * time zone, gives the initial date; a file modified in March yields month 2, because Calendar
     * months start at zero.
     */
    private void onBackupFilesLoaded(List<OCFile> files) throws Exception {
        if (!files.isEmpty()) {
            Vector<OCFile> vector = new Vector<>(files);
            Calendar today = Calendar.getInstance();
            today.setTime(new Date(vector.firstElement().getModificationTimestamp()));
            int year = today.get(Calendar.YEAR);
            int month = today.get(Calendar.MONTH);
            int days = today.get(Calendar.DAY_OF_MONTH);
            getView().showBackupDates(vector, year, month, days);
        }
    }

    private void onBackupFilesError(Throwable throwable) throws Exception {
        getView().onError(throwable.getMessage());
    }

    /**
     * Writes the flag through the sync repository and then completes; if the write throws, the
     * exception reaches onError instead.
     */
    private void saveBackupEnabled(boolean enabled, CompletableEmitter emitter) throws Exception {
        dataManager.getSyncRepository().setPaused(enabled);
        emitter.onComplete();
    }

    /**
     * doOnSubscribe hook that runs on the subscribing thread. It posts showLoadingFlag with zero
     * delay to a Handler on that thread's looper, so the indicator appears after the current
     * message finishes.
     */
    private void delayShowLoading(Disposable disposable) throws Exception {
        Handler handler = new Handler();
        handler.postDelayed(this::showLoadingFlag, 0);
    }

    private void showLoadingFlag() {
        getView().showLoading();
    }

    // Picks the most recent backup file modified within the given day.
    private void findBackupFileOnDate(int year, int month, int day, SingleEmitter<OCFile> emitter) throws Exception {
        OCFile folder = new OCFile(backupFolderPath);
        List<OCFile> files = dataManager.getLogger().getDownloadState().getChildFiles(folder.getRemotePath());
        // Builds the day's window in the default time zone, with start at 00:00:01. HOUR is the
        // 12-hour field, so with AM_PM 0 the later HOUR 23 rolls over to 23:00, which gives an end
        // of 23:59:59.
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        date.set(Calendar.HOUR, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 1);
        date.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.AM_PM, 0);
        Long startDate = date.getTimeInMillis();
        date.set(Calendar.HOUR, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);
        Long endDate = date.getTimeInMillis();
        OCFile best = null;
        for (OCFile backup : files) {
            // Both bounds are strict, so a file modified exactly at either bound is skipped. The
            // newest match wins, and on an equal timestamp the file that comes earlier in the list
            // is kept.
            if (startDate < backup.getModificationTimestamp() && endDate > backup.getModificationTimestamp()) {
                if (best == null || best.getModificationTimestamp() < backup.getModificationTimestamp()) {
                    best = backup;
                }
            }
        }
        if (best != null) {
            emitter.onSuccess(best);
        } else {
            // No match fails with a plain Exception, which findBackupOnDate turns into the
            // no-file-found message.
            emitter.onError(new Exception());
        }
    }

    /**
     * Saves the flag on the io scheduler. The loading indicator is shown on subscription and
     * hidden on both completion and error, and no error message is shown.
     */
    @Override
    public void setBackupEnabled(boolean enabled) {
        Completable completable = Completable.create(emitter -> saveBackupEnabled(enabled, emitter));
        completable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::delayShowLoading)
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * A match is passed to showBackupFolder; a failure shows the no-file-found message.
     */
    @Override
    public void findBackupOnDate(int year, int month, int day) {
        Single<OCFile> single = Single.create(emitter -> findBackupFileOnDate(year, month, day, emitter));
        single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::showBackupFile, this::onNoFileFound);
    }

    /**
     * Queues a manual run: the input flag marks it as not automatic. Success is shown right after
     * enqueueing, before the worker has run; the screen follows the run and reads the status again
     * once it has finished, so the new last-backup date and restore show.
     */
    @Override
    public void scheduleBackupWork() {
        Data.Builder data = new Data.Builder();
        data.putBoolean("IS_AUTOMATIC_BACKUP", false);
        Data myData = data.build();
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(ContactBackupWorker.class)
                        .setInputData(myData)
                        .build();
        WorkManager.getInstance(getContext()).beginWith(workRequest).enqueue();
        WorkManager.getInstance(getContext()).getWorkInfoByIdLiveData(workRequest.getId()).observe((LifecycleOwner) getView(), info -> {
            if (info != null && info.getState().isFinished()) {
                checkBackupStatus();
            }
        });
        getView().showBackupSuccess();
    }

    /**
     * Asks the view with backupDetected fixed to false and schedules the work only when the view
     * returns true.
     */
    @Override
    public void confirmBackup() {
        boolean alreadyExists = false;
        if (getView().askConfirmation(alreadyExists)) {
            scheduleBackupWork();
        }
    }

    /**
     * Shows loading on subscription and refreshes the folder from the server before reading the
     * status, so date lookups made afterwards see the refreshed listing.
     */
    @Override
    public void checkBackupStatus() {
        OCFile folder = new OCFile(backupFolderPath);
        Single<BackupStatus> single = Single.create(emitter -> fetchBackupStatus(folder, emitter));
        single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingStatus)
                .subscribe(this::onBackupStatusLoaded, this::onBackupStatusError);
    }

    /**
     * Loads the local backup list without any loading indicator.
     */
    @Override
    public void loadBackupFiles() {
        Single<List<OCFile>> single = Single.create(this::fetchBackupFiles);
        single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onBackupFilesLoaded, this::onBackupFilesError);
    }
}
