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

import e.p.s_2;

import app.data.di.AppDataComponent;
import app.data.resource.FileTransferService;
import app.ui.mvvm.FileActionsPresenter;
import app.upload.queue.UploadStatus;
import app.util2.ClipPermissions;
import app.util2.FileUtils;
import app.util2.UriUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import l.b.h_2;

public final class UploadFilesPresenter extends FileActionsPresenter<UploadFilesView> implements UploadFilesContract {
    /**
     * Kept separately from compositeDisposable so cancelUpload can dispose just the upload.
     */
    public l.b.a0.c uploadDisposable;

    public UploadFilesPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    public final s_2<List<UploadFile>> filesToUpload = new s_2<>();
    public final s_2<Boolean> okEnabled = new s_2<>();
    public final s_2<Boolean> uploadEnabled = new s_2<>();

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
        FileTransferService publicHelper = dataManager.getPublicHelper();
        // filesToUpload must already hold a list, or requireNonNull throws. The first lambda turns
        // both OK and upload off, and the second turns upload back on while OK stays off. Each
        // emitted list replaces filesToUpload, and errors go to ErrorLogger.
        uploadDisposable = h_2.f(new FileUploadTask(publicHelper, publicExternalLink, Objects.requireNonNull(filesToUpload.e()), parentPath), l.b.a.LATEST).u(l.b.z.b.a.a()).F(l.b.g0.a.a()).m(disposable -> {
            okEnabled.j(false);
            uploadEnabled.j(false);
        }).k(() -> uploadEnabled.j(true)).B(list -> filesToUpload.j(list), ErrorLogger.INSTANCE);
        compositeDisposable.c(uploadDisposable);
    }

    @Override
    public void cancelUpload() {
        // The list is replaced before disposal, so the screen changes even when no upload is
        // running.
        filesToUpload.j(o.q.j_2.f());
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
        l.b.u<List<UploadFile>> observable = l.b.u.b(v -> {
            ArrayList<UploadFile> externalLinkList = new ArrayList<>();
            // A single pick arrives as getData(), a multiple pick as ClipData items. Uris without
            // read permission are silently dropped, so the result can be an empty list, which
            // brings back the empty view.
            if (data.getClipData() == null || data.getClipData().getItemCount() <= 0) {
                //normal case, getData will return the uri
                final Uri it = data.getData();
                if (it != null) {
                    if (ClipPermissions.hasReadPermission(dataManager.getContext(), it)) {
                        externalLinkList.add(toUploadFile(it));
                    }
                }
            } else {
                //clipData will return the uri
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    if (ClipPermissions.hasReadPermission(dataManager.getContext(), uri)) {
                        externalLinkList.add(toUploadFile(uri));
                    }
                }
            }
            v.onSuccess(externalLinkList);

        });

        compositeDisposable.c(
                observable.o(l.b.g0.a.c()).k(l.b.z.b.a.a()).e(disposable -> getView().showLoading()).m(list -> {
                    getView().hideLoading();
                    filesToUpload.j(list);
                    okEnabled.j(true);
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
