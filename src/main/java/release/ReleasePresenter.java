/*
 * Each data access runs on the io scheduler and reports back on the main thread, and every
 * subscription except searchById's is kept in the inherited CompositeDisposable. searchById sets
 * wipeResult to true while it loads, then either posts searchResult or calls the view. wipe goes
 * through buildDeleteRequest, which reloads freeUpFiles and either passes a MediaStore
 * PendingIntent to callSender or, when there are no content URIs, clears the stored rows and calls
 * updateFiles directly. updateFiles and deleteUserInfoRequest both end with searchById(false) so
 * the screen reloads.
 */
package release;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import app.model.FileRecord;
import app.repository.FileDataAccess;
import app.util3.FileUiHelper;
import app.util3.FileUtils2;

import analytics.BundleParams;

import kotlin.jvm.functions.Function1;

import com.brivivel.android.data.db.room.model.ReleaseInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Frees device space by deleting the files the DAO lists for the current account. wipe loads that
 * list and asks for MediaStore confirmation where needed. updateFiles deletes the files and
 * reports progress through notifications.
 */
public final class ReleasePresenter extends BaseFilesPresenter implements ReleaseContract {
    /**
     * Starts empty and is replaced by buildDeleteRequest. Until then, updateFiles deletes nothing
     * and shows the error notification.
     */
    public List<? extends FileRecord> freeUpFiles;
    /**
     * Filled only by start(); no getter in this class exposes it.
     */
    public final MutableLiveData<ReleaseInfo> releaseInfo;
    /**
     * Posted only when the loaded info has a version code above 0.
     */
    public final MutableLiveData<ReleaseInfo> searchResult;
    /**
     * Set to true when searchById subscribes and to false on success or error, so it works as a
     * busy flag for that lookup.
     */
    public final MutableLiveData<Boolean> wipeResult;
    public final String tag;

    public ReleasePresenter(FileDataAccess dataManager) {
        super(dataManager);
        this.freeUpFiles = new ArrayList();
        this.releaseInfo = new MutableLiveData<>();
        this.searchResult = new MutableLiveData<>();
        this.wipeResult = new MutableLiveData<>();
        this.tag = ReleasePresenter.class.getSimpleName();
    }

    @Override
    public LiveData<ReleaseInfo> getSearchResultLiveData() {
        return this.searchResult;
    }

    @Override
    public void searchById(final boolean showDialog) {
        // The account name and the DAO query are read inside the callable, so both run on io. This
        // observer is not added to subscriptions and is not disposed with them.
        Single.fromCallable(() -> this.manager.getOperationsQueue().getFreeUpSpaceDao().queryReleaseInfo(this.manager.getPreferences().getAccount().name)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                wipeResult.postValue(Boolean.TRUE);
            }

            public void handleReleaseInfo(ReleaseInfo releaseInfo) {
                wipeResult.postValue(Boolean.FALSE);
                // Example: a version code of 5 shows the dialog if asked and posts searchResult,
                // while 0 goes to showReleaseInfo. getSelectedItem() must return a ReleaseView for
                // these casts to succeed.
                if (releaseInfo.getVersionCode() > 0) {
                    if (showDialog) {
                        ((ReleaseView) ReleasePresenter.this.getSelectedItem()).showNewVersionDialog();
                    }
                    searchResult.postValue(releaseInfo);
                } else {
                    ((ReleaseView) ReleasePresenter.this.getSelectedItem()).showReleaseInfo(releaseInfo);
                }
                FileUtils2.Companion logger = FileUtils2.companion;
                String tag = ReleasePresenter.this.tag;
                logger.logError(tag, "searchById()", "onSuccess: " + releaseInfo.getVersionCode() + " " + releaseInfo.getMinVersionCode());
            }

            @Override
            public void onError(Throwable e) {
                // A failed lookup shows a ReleaseInfo built from two zeros, the same view path
                // that a version code of 0 takes.
                wipeResult.postValue(Boolean.FALSE);
                ((ReleaseView) ReleasePresenter.this.getSelectedItem()).showReleaseInfo(new ReleaseInfo(0L, 0L));
            }

            @Override
            public void onSuccess(Object value) {
                handleReleaseInfo((ReleaseInfo) value);
            }
        });
    }

    @Override
    public void sendAnalyticsEvent(String screenName) {
        // The category and action strings are fixed; only screenName changes between calls.
        BundleParams params = new BundleParams("Secciones Men\u00fa", "Liberar espacio en dispositivo", screenName);
        this.saveActivity(params);
    }

    private void deleteFreeUpFiles(long[] itemSize, long totalItems, long totalSizeItems, CompletableEmitter emitter) {
        int count = 0;
        for (FileRecord freeUpSpaceFile : freeUpFiles) {
            String localPath = freeUpSpaceFile.getLabel();
            if (!localPath.startsWith("content://")) {
                new java.io.File(localPath).delete();
            }
            this.manager.getDownloadQueue().getDownloadState().markFileSynced(freeUpSpaceFile.getModifiedAt());
            count++;
            itemSize[0] -= freeUpSpaceFile.getSize();
            FileUiHelper.showWipeProgressNotification(count, totalItems, itemSize[0], this.getContext(), this.manager);
        }
        // count is zero only when freeUpFiles is empty, which is the only case that shows the
        // error notice.
        if (count > 0) {
            FileUiHelper.showWipeSuccessNotification(totalSizeItems - itemSize[0], this.getContext(), this.manager);
        } else {
            FileUiHelper.showWipeErrorNotification(this.getContext(), this.manager);
        }
        // Completes even on the error path, so the subscriber's searchById always runs.
        emitter.onComplete();
    }

    @Override
    public void updateFiles() {
        // itemCount ends equal to the list size, and the sizes are summed as longs.
        long itemCount = 0L;
        long totalSize = 0L;
        int size = this.freeUpFiles.size();
        for (int index = 0; index < size; index++) {
            itemCount += 1L;
            totalSize += this.freeUpFiles.get(index).getSize();
        }
        FileUiHelper.showWipeStartNotification(itemCount, totalSize, this.getContext(), this.manager);
        // Remaining size, decreased while the files are deleted
        long[] itemSize = {totalSize};
        // Copied into new locals because the lambda needs effectively final values; itemSize is a
        // one-element array for the same reason, while still letting the remaining size go down.
        long totalItems = itemCount;
        long totalSizeItems = totalSize;
        Completable create = Completable.create(emitter -> deleteFreeUpFiles(itemSize, totalItems, totalSizeItems, emitter));
        FileUtils2.Companion logger = FileUtils2.companion;
        String tag = this.tag;
        logger.logInfo(tag, "updateFiles()", String.valueOf(this.freeUpFiles.size()));
        CompositeDisposable subscriptions = this.subscriptions;
        // subscribeOn puts deleteFreeUpFiles on io, and the searchById callbacks run on the main
        // thread.
        Completable completable = create.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        // The screen's figures are reloaded whether the deletion completes or fails.
        subscriptions.add(completable.subscribe(() -> searchById(false), error -> searchById(false)));
    }

    @Override
    public void wipe(final Function1 callSender) {
        // The logged count is the list as it was before buildDeleteRequest reloads it, since the
        // log runs before the subscription. On success callSender gets the PendingIntent on the
        // main thread, and on error start() reloads the release info.
        Single single = Single.create(emitter -> buildDeleteRequest(emitter));
        FileUtils2.Companion logger = FileUtils2.companion;
        String tag = this.tag;
        logger.logInfo(tag, "wipe()", String.valueOf(this.freeUpFiles.size()));
        CompositeDisposable subscriptions = this.subscriptions;
        Single single2 = single.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        subscriptions.add(single2.subscribe(intent -> callSender.invoke(intent), error -> start()));
    }

    private void buildDeleteRequest(SingleEmitter it) {
        // Runs on io, because it is reached through Single.create under
        // subscribeOn(Schedulers.io()).
        String accountName = this.manager.getPreferences().getAccount().name;
        // Reloaded from the DAO so that updateFiles works on the same list the request was built
        // from.
        this.freeUpFiles = this.manager.getOperationsQueue().getFreeUpSpaceDao().queryByAccount(accountName);
        List<? extends FileRecord> allFreeUpSpaceFiles = this.freeUpFiles;
        // Files behind content:// URIs are deleted through a MediaStore request
        ArrayList<FileRecord> collection = new ArrayList<>();
        for (FileRecord freeUpSpacFile : allFreeUpSpaceFiles) {
            String localPath = freeUpSpacFile.getLabel();
            if (localPath.startsWith("content://")) {
                collection.add(freeUpSpacFile);
            }
        }
        ArrayList<Uri> uriFiles = new ArrayList<>();
        for (FileRecord file : collection) {
            uriFiles.add(Uri.parse(file.getLabel()));
        }
        // MediaStore.createDeleteRequest is called only on R and later. When no content URIs are
        // found, nothing is emitted, so callSender is not invoked and deletion goes ahead without
        // a confirmation prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (uriFiles.isEmpty()) {
                // Each call starts its own io subscription, and both end in searchById(false);
                // updateFiles works on the freeUpFiles loaded above.
                this.deleteUserInfoRequest();
                this.updateFiles();
            } else {
                // One PendingIntent covers every content URI collected above, so the user confirms
                // them all in one step.
                PendingIntent intent = MediaStore.createDeleteRequest(this.getContext().getContentResolver(), uriFiles);
                it.onSuccess(intent);
            }
        }
    }

    @Override
    public LiveData<Boolean> getWipeResultLiveData() {
        return this.wipeResult;
    }

    @Override
    public void start() {
        CompositeDisposable subscriptions = this.subscriptions;
        // If the load fails, the error is only logged and releaseInfo keeps its last value.
        Single single = this.manager.getUploadsStore().getLatestReleaseInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        subscriptions.add(single.subscribe(info -> this.releaseInfo.postValue((ReleaseInfo) info), error -> {
            FileUtils2.Companion logger = FileUtils2.companion;
            String tag = this.tag;
            logger.logWarning(tag, "start()", "GetReleaseInfo" + ((Throwable) error).getMessage());
        }));
    }

    @Override
    public void clearUserData() {
        // Only schedules the wipe work; nothing here waits for it or reports its result.
        this.manager.getUploadsStore().scheduleWipeWork();
    }

    @Override
    public void deleteUserInfoRequest() {
        // Deletes the account's stored rows on io and calls searchById(false) whether that
        // completes or fails.
        Completable create = Completable.create(emitter -> deleteUserInfo(emitter));
        CompositeDisposable subscriptions = this.subscriptions;
        Completable completable = create.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        subscriptions.add(completable.subscribe(() -> searchById(false), error -> searchById(false)));
    }

    private void deleteUserInfo(CompletableEmitter emitter) {
        // The returned row count is used only for the log line.
        int deleted = this.manager.getOperationsQueue().getFreeUpSpaceDao().deleteByAccount(this.manager.getPreferences().getAccount().name);
        FileUtils2.Companion logger = FileUtils2.companion;
        String tag = this.tag;
        logger.logInfo(tag, "deleteUserInfo()", String.valueOf(deleted));
        emitter.onComplete();
    }
}
