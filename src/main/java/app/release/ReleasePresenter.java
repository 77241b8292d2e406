package app.release;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;

import androidx.lifecycle.MutableLiveData;

import app.data.di.AppDataComponent;
import app.ui.mvvm.BottomSheetView;
import app.ui.mvvm.FileActionsPresenter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReleasePresenter extends FileActionsPresenter<BottomSheetView>
        implements ReleaseContract {

    public final MutableLiveData<ReleaseInfo> releaseInfoLive = new MutableLiveData<>();
    public final MutableLiveData<PendingIntent> pendingIntentLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();

    public ReleasePresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    /**
     * Starts empty and is replaced by each requestDeleteIntent call; deleteOfflineFiles iterates
     * whichever list was loaded last.
     */
    public List<? extends OCFile> offlineFiles = new ArrayList<>();

    @Override
    public LiveData<ReleaseInfo> getReleaseInfo() {
        return releaseInfoLive;
    }

    @Override
    public void requestDeleteIntent(Function1<? super PendingIntent, Unit> callSender) {
        Single<PendingIntent> signal;
        signal = Single.create(emitter -> {
            // The database read sits inside the Single body, so it runs only when the Single is
            // subscribed.
            offlineFiles = dataManager.getLogger().getDownloadState().getFavoriteFiles();
            List<Uri> uriFiles = new ArrayList<>();
            for (OCFile offlineFile : offlineFiles) {
                if (offlineFile.getStoragePath().startsWith("content://")) {
                    uriFiles.add(Uri.parse(offlineFile.getStoragePath()));
                }
            }
            // Files behind content:// uris need a delete request approved by the user
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // With no content uris nothing needs approval, so local deletion starts at once
                // and no intent is emitted.
                if (uriFiles.isEmpty()) {
                    deleteOfflineFiles();
                } else {
                    PendingIntent intent = MediaStore.createDeleteRequest(getContext().getContentResolver(), uriFiles);
                    emitter.onSuccess(intent);
                }
            } else {
                deleteOfflineFiles();
            }
        });
        compositeDisposable.add(signal.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(intent -> {
            // loadingLive.postValue receives true before the caller gets the intent; errors go to start,
            // which passes false again.
            loadingLive.postValue(true);
            callSender.invoke(intent);
        }, e -> start()));
    }

    @Override
    public LiveData<PendingIntent> getDeleteIntentLive() {
        return pendingIntentLive;
    }

    @Override
    public void deleteOfflineFiles() {
        final Completable completable = Completable.create(emitter -> {
            for (OCFile ocFile : offlineFiles) {
                // Content uri files are not deleted here, since the approved request covers them,
                // but every record loses its local path and offline flag and is written back.
                if (!ocFile.getStoragePath().startsWith("content://")) {
                    dataManager.getPermissions()
                            .deleteLocalFile(ocFile);
                }
                ocFile.setStoragePath("");
                ocFile.setKeptOffline(false);
                dataManager.getLogger().getDownloadState().updateFile(ocFile);
            }
            emitter.onComplete();
        });
        // Completion and failure both call start, so release info is reloaded either way.
        compositeDisposable.add(
                completable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this::start, e -> start()));
    }

    @Override
    public LiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    @Override
    public void start() {
        // Release info errors are only logged, with the same tag and message that ErrorLogger
        // uses.
        loadingLive.postValue(false);
        compositeDisposable.add(dataManager.getPermissions()
                .getLatestReleaseInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(releaseInfoLive::postValue, e -> Log.e(TAG, "GetReleaseInfo", e)));
    }
}
