/*
 * Uploads the given files one after another to a public link. It changes each UploadFile's status
 * and progress in place and emits the same list after every change. For each file it marks it in
 * progress, fetches a local copy through publicHelper.downloadFile, uploads it under remoteParent
 * with the link's Uri and password, then marks it succeeded or failed. The task is also each
 * UploadTask's range listener, so onRange updates whichever file is current. Completion is
 * signalled only after every file has been tried.
 */
package app.beltevex;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import org.jetbrains.annotations.NotNull;

import app.data.body.UploadTask;
import app.data.resource.FileTransferService;
import app.result.OperationResult;
import app.result.RangeListener;
import app.upload.queue.UploadStatus;

import java.io.File;
import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class FileUploadTask implements FlowableOnSubscribe<List<UploadFile>>, RangeListener {
    /**
     * Set at the start of subscribe() before any upload, because onRange emits through it.
     */
    public FlowableEmitter<List<UploadFile>> emitter;
    public final PublicExternalLink publicExternalLink;
    public final FileTransferService publicHelper;
    public final List<UploadFile> files;
    public final String remoteParent;
    /**
     * Assigned just before uploadFile is called, so onRange updates this entry and not the
     * previous one.
     */
    public UploadFile currentFile;

    @Override
    public void subscribe(@NotNull FlowableEmitter<List<UploadFile>> emitter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
        this.emitter = emitter;
        for (UploadFile externalUploadFile : files) {
            File originalFile = null;
            try {
                externalUploadFile.setStatus(UploadStatus.UPLOAD_IN_PROGRESS);
                // The same list instance is emitted every time, so receivers see the mutated
                // entries themselves.
                emitter.onNext(files);
                originalFile = publicHelper.downloadFile(externalUploadFile.getName(), externalUploadFile.getUri());
                UploadTask task = new UploadTask(externalUploadFile.getName(), originalFile, externalUploadFile.getPath());
                task.setCompleted(true);
                currentFile = externalUploadFile;
                externalUploadFile.setStatus(UploadStatus.UPLOAD_IN_PROGRESS);
                task.setListener(this);
                task.setBasePath(remoteParent);
                OperationResult result = publicHelper.uploadFile(task, publicExternalLink.getUri(), externalUploadFile.getName(), publicExternalLink.getPassword());

                if (result.isSuccess()) {
                    externalUploadFile.setStatus(UploadStatus.UPLOAD_SUCCEEDED);
                } else {
                    externalUploadFile.setStatus(UploadStatus.UPLOAD_FAILED);
                }
                // The local copy is removed once the upload has been tried.
                if (originalFile != null) originalFile.delete();
                emitter.onNext(files);
            } catch (Exception e) {
                if (originalFile != null) originalFile.delete();
                externalUploadFile.setStatus(UploadStatus.UPLOAD_FAILED);
                emitter.onNext(files);
            }
        }

        emitter.onComplete();
    }

    public FileUploadTask(@NotNull FileTransferService publicHelper, @NotNull PublicExternalLink publicExternalLink, @NotNull List<? extends UploadFile> externalFileList, @NotNull String remoteParent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publicHelper, "publicHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publicExternalLink, "publicExternalLink");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalFileList, "externalFileList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteParent, "remoteParent");
        this.publicHelper = publicHelper;
        this.publicExternalLink = publicExternalLink;
        this.files = (List<UploadFile>) externalFileList;
        this.remoteParent = remoteParent;
    }

    @Override
    public void onRange(long total, long transferred) {
        // Example: total 2,000,000 and transferred 130,000 give 6.5, cast down to 6. If total is
        // 0, the double division yields NaN or Infinity, which the cast turns into 0 or
        // Integer.MAX_VALUE.
        int progressPercentage = (int) ((transferred * 100.0) / ((double) total));
        // only publish steps of more than 4 percent, and always the final 100 percent
        if ((progressPercentage == this.currentFile.getProgress() || progressPercentage <= this.currentFile.getProgress() + 4) && progressPercentage != 100) {
            return;
        }
        this.currentFile.setProgress(progressPercentage);
        this.emitter.onNext(files);
    }
}
