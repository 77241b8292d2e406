/*
 * Keeps the picked files and two button states in observable holders that the fragment watches.
 * loadFilesFromIntent turns the picker result into pending UploadFile entries and publishes them,
 * enabling OK. startUpload feeds the current list, the link and the parent path to FileUploadTask,
 * and republishes every list it emits so per-file status and progress reach the screen.
 * setLinkAndParentPath must run before startUpload. cancelUpload replaces the list and disposes
 * the running upload.
 */
package app.beltevex;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import androidx.lifecycle.MutableLiveData;

import app.data.di.AppDataComponent;
import app.data.resource.FileTransferService;
import app.ui.mvvm.FileActionsPresenter;
import app.upload.queue.UploadStatus;
import app.util2.FileUtils;
import app.util2.UriUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Flowable;

public final class UploadFilesPresenter extends FileActionsPresenter<UploadFilesView> implements UploadFilesContract {
    /**
     * Kept separately from compositeDisposable so cancelUpload can dispose just the upload.
     */
    public io.reactivex.disposables.Disposable uploadDisposable;

    public UploadFilesPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    public final MutableLiveData<List<UploadFile>> filesToUpload = new MutableLiveData<>();
    public final MutableLiveData<Boolean> okEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> uploadEnabled = new MutableLiveData<>();

    public PublicExternalLink publicExternalLink;
    public String parentPath;

    @Override
    public LiveData<Boolean> getUploadEnabled() {
        return uploadEnabled;
    }

    @Override
    public LiveData<Boolean> getOkEnabled() {
        return okEnabled;
    }

    @Override
    public void startUpload() {
        FileTransferService publicHelper = dataManager.getSyncer();
        // filesToUpload must already hold a list, or requireNonNull throws. The first lambda turns
        // both OK and upload off, and the second turns upload back on while OK stays off. Each
        // emitted list replaces filesToUpload, and errors go to ErrorLogger.
        uploadDisposable = Flowable.create(new FileUploadTask(publicHelper, publicExternalLink, Objects.requireNonNull(filesToUpload.getValue()), parentPath), io.reactivex.BackpressureStrategy.LATEST).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).doOnSubscribe(disposable -> {
            okEnabled.postValue(false);
            uploadEnabled.postValue(false);
        }).doFinally(() -> uploadEnabled.postValue(true)).subscribe(list -> filesToUpload.postValue(list), ErrorLogger.INSTANCE);
        compositeDisposable.add(uploadDisposable);
    }

    @Override
    public void cancelUpload() {
        // The list is replaced before disposal, so the screen changes even when no upload is
        // running.
        filesToUpload.postValue(kotlin.collections.CollectionsKt.emptyList());
        if (uploadDisposable != null) uploadDisposable.dispose();
    }

    @Override
    @NonNull
    public LiveData<List<UploadFile>> getFilesToUpload() {
        return filesToUpload;
    }

    @Override
    public void setLinkAndParentPath(PublicExternalLink link, String parentPath) {
        this.publicExternalLink = link;
        this.parentPath = parentPath;
    }

    @Override
    public void loadFilesFromIntent(Intent data) {
        io.reactivex.Single<List<UploadFile>> observable = io.reactivex.Single.create(v -> {
            ArrayList<UploadFile> externalLinkList = new ArrayList<>();
            // A single pick arrives as getData(), a multiple pick as ClipData items. Uris without
            // read permission are silently dropped, so the result can be an empty list, which
            // brings back the empty view.
            if (data.getClipData() == null || data.getClipData().getItemCount() <= 0) {
                //normal case, getData will return the uri
                final Uri it = data.getData();
                if (it != null) {
                    if (app.util3.FileUtils.canOpenUri(dataManager.getContext(), it)) {
                        externalLinkList.add(toUploadFile(it));
                    }
                }
            } else {
                //clipData will return the uri
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    if (app.util3.FileUtils.canOpenUri(dataManager.getContext(), uri)) {
                        externalLinkList.add(toUploadFile(uri));
                    }
                }
            }
            v.onSuccess(externalLinkList);

        });

        compositeDisposable.add(
                observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> getView().showLoading()).subscribe(list -> {
                    getView().hideLoading();
                    filesToUpload.postValue(list);
                    okEnabled.postValue(true);
                }, th -> {
                    getView().hideLoading();
                    getView().onError(th.getMessage());
                })
        );
    }

    /**
     * Builds a pending entry whose progress stays at its default of 0. Size and name are read from
     * the Uri through the context.
     */
    public final UploadFile toUploadFile(Uri uri) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setUri(uri);
        uploadFile.setSize(UriUtils.getFileSize(uploadFile.getUri(), dataManager.getContext()));
        uploadFile.setName(UriUtils.getFileName(uploadFile.getUri(), dataManager.getContext()));
        // The path is derived from the name, so setName must come first.
        uploadFile.setPath(FileUtils.getPath(uploadFile.getName()));
        uploadFile.setStatus(UploadStatus.UPLOAD_PENDING);
        return uploadFile;
    }
}
