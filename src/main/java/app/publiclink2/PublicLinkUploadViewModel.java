/*
 * Builds a list of ExternalFile items from a share intent, then uploads them to the public link
 * given by setPublicLink, publishing the list and two flags through LiveData. handleSharedIntent
 * reads the intent's clip data or single data URI, shows and dismisses loading on the selected
 * view and stores the result in files. startUpload hands that list to PublicFileUploader and
 * writes each emitted list back into files. Both pipelines are added to the inherited
 * subscriptions, and reset clears the list and disposes a running upload.
 */
package app.publiclink2;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import app.data.remote.FileTransferApi;
import app.repository.FileDataAccess;
import app.upload2.UploadStatus;
import app.util3.FileUtils;
import app.util3.MimeUtils;
import app.util3.UriUtils;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PublicLinkUploadViewModel extends BaseFilesPresenter implements PublicLinkUploadView {

    /**
     * Shared files to upload; replaced by each list the running upload emits.
     */
    public final MutableLiveData<List<ExternalFile>> files = new MutableLiveData<>();
    public final MutableLiveData<Boolean> uploadSucceeded = new MutableLiveData<>();
    /**
     * Reset to false in the callback that receives the subscription and set to true by the
     * no-argument callback chained after it; the error handler only logs.
     */
    public final MutableLiveData<Boolean> uploadCompleted = new MutableLiveData<>();
    public rj.c_2 uploadDisposable; //Remember them to dispose upload task on exit.
    /**
     * Read when startUpload builds the uploader, so changing it later does not affect an upload
     * already running.
     */
    public PublicExternalLink publicExternalLink;
    public String parentPath;

    public PublicLinkUploadViewModel(FileDataAccess dataManager) {
        super(dataManager);
    }

    @Override
    public LiveData<List<ExternalFile>> getFiles() {
        return files;
    }

    @Override
    public void startUpload() {
        FileTransferApi publicHelper = dataManager.getPublicHelper();
        oj.j_2 publicFileUploader =
                new PublicFileUploader(publicHelper, publicExternalLink, Objects.requireNonNull(files.f()), parentPath);
        oj.h_2<List<ExternalFile>> uploadFlowable = oj.h_2.f(publicFileUploader, oj.a_2.LATEST)
                .s(qj.a_2.a())
                .D(kk.a_2.a());

        uploadDisposable = uploadFlowable
                .k(subscription -> { //Initialize status
                    uploadSucceeded.m(false);
                    uploadCompleted.m(false);
                })
                .i(() -> uploadCompleted.m(true))
                .z(listSuccess -> files.m(listSuccess),
                        error -> UploadErrorLogger.INSTANCE.invoke(error));
        // Added to the inherited subscriptions as well as kept in the field that reset disposes.
        subscriptions.b(uploadDisposable);
    }

    @Override
    public void reset() {
        // uploadDisposable is null until startUpload has run, hence the check below.
        files.m(pk.q_2.i());
        if (uploadDisposable != null) uploadDisposable.dispose();
    }

    @Override
    public void handleSharedIntent(Intent intent) {
        // The result may be empty when every URI is rejected by FileUtils.canOpenUri, but it is
        // never null.
        oj.u_2<List<ExternalFile>> sharedFilesObservable = oj.u_2.b(it -> {
            ArrayList<ExternalFile> externalFileList = new ArrayList<>();
            //Collect external list spread in clipData if exists
            if (intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
                // When clip data has items, only they are used and intent.getData() is ignored;
                // e.g. three shared files with one unreadable yield two items.
                for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                    Uri uri = intent.getClipData().getItemAt(i).getUri();
                    if (FileUtils.canOpenUri(dataManager.getContext(), uri))
                        externalFileList.add(createUploadItem(uri));
                }
                it.onSuccess(externalFileList);
                return;
            }

            // Single-item share: the data URI is used if present and openable, otherwise an empty
            // list is delivered.
            Uri uri = intent.getData();
            if (uri != null)
                if (FileUtils.canOpenUri(dataManager.getContext(), uri))
                    externalFileList.add(createUploadItem(uri));

            it.onSuccess(externalFileList);
        });

        // The selected item is cast to BelteVexView for loading and error display, so the view in
        // focus must implement it.
        subscriptions.b(sharedFilesObservable
                .o(kk.a_2.c())
                .j(qj.a_2.a())
                .e(disposable -> {
                    ((BelteVexView) getSelectedItem()).showLoading();
                })
                .m(sharedFiles -> {
                    ((BelteVexView) getSelectedItem()).dismissLoading();
                    // Replaces any previous list, so repeated shares do not accumulate.
                    files.m(sharedFiles);
                    uploadSucceeded.m(true);
                }, error -> {
                    ((BelteVexView) getSelectedItem()).dismissLoading();
                    ((BelteVexView) getSelectedItem()).showMessage(error.getMessage());
                }));
    }

    /**
     * Items are named by the URI's display name, the MIME type is derived from that name rather
     * than the URI, and every item starts as pending.
     */
    public ExternalFile createUploadItem(Uri uri) {
        ExternalFile externalFile = new ExternalFile();
        externalFile.setUri(uri);
        externalFile.setSize(UriUtils.getFileSize(externalFile.getUri(), dataManager.getContext()));
        externalFile.setName(UriUtils.getDisplayName(externalFile.getUri(), dataManager.getContext()));
        externalFile.setMimeType(MimeUtils.getMimeType(externalFile.getName()));
        externalFile.setStatus(UploadStatus.UPLOAD_PENDING);
        return externalFile;
    }

    @Override
    public LiveData<Boolean> getUploadSucceeded() {
        return uploadSucceeded;
    }

    @Override
    public LiveData<Boolean> getUploadCompleted() {
        return uploadCompleted;
    }

    @Override
    public void setPublicLink(PublicExternalLink publicExternalLink, String parentPath) {
        this.publicExternalLink = publicExternalLink;
        this.parentPath = parentPath;
    }
}
