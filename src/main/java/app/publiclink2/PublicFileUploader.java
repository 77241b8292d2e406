/*
 * Uploads shared files one by one to a public link and reports progress by re-emitting the whole
 * list. b stores the emitter, then for each item marks it in progress, resolves a local file,
 * registers itself as progress listener, uploads with the link's URI and password, records success
 * or failure and deletes the local copy. a receives byte counts during the current upload and
 * throttles the progress emissions.
 */
package app.publiclink2;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.data.remote.FileTransferApi;
import app.upload2.UploadStatus;

import java.io.File;
import java.util.List;

public final class PublicFileUploader implements oj.j_2, wa.a_2 {
    /**
     * Item whose upload is running; a() reads and writes its progress, so it is set before each
     * upload call.
     */
    public ExternalFile currentItem;
    /**
     * Stored in b() before any upload, since a() emits through it.
     */
    public oj.i_2 emitter;
    public final FileTransferApi publicHelper;
    public final PublicExternalLink publicExternalLink;
    public final List externalFileList;
    public final String remoteParent;

    public PublicFileUploader(FileTransferApi publicHelper, PublicExternalLink publicExternalLink, List externalFileList, String remoteParent) {
        this.publicHelper = publicHelper;
        this.publicExternalLink = publicExternalLink;
        this.externalFileList = externalFileList;
        this.remoteParent = remoteParent;
    }

    @Override
    public void a(long totalBytes, long processedBytes) {
        // Whole-percent progress, e.g. 2,500 of 10,000 bytes gives 25.
        int progress = (int) (processedBytes * 100.0 / totalBytes);
        // Emit only on steps of more than 4 percent or on completion
        if ((progress != currentItem.getProgress() && progress > currentItem.getProgress() + 4) ||
                progress == 100) {
            // From a stored 10, a reading of 14 is dropped while 15 is stored and emitted.
            currentItem.setProgress(progress);
            emitter.d(externalFileList);
        }
    }

    @Override
    public void b(oj.i_2 emitter) {
        this.emitter = emitter;
        for (Object item : externalFileList) {
            try {
                ExternalFile externalFile = (ExternalFile) item;
                externalFile.setStatus(UploadStatus.UPLOAD_IN_PROGRESS);
                emitter.d(externalFileList);
                java.io.File file = publicHelper.resolvePath(externalFile.getName(), externalFile.getUri());
                ja.f_2 avatarImage = new ja.f_2(externalFile.getName(), file, externalFile.getMimeType());
                avatarImage.s(true);

                currentItem = externalFile;
                currentItem.setStatus(UploadStatus.UPLOAD_IN_PROGRESS);
                avatarImage.o(this); //Avatarimage is going to use rxjava emitter!!
                avatarImage.r(remoteParent);
                wa.c_2 uploadResult =
                        publicHelper.uploadFile(avatarImage, publicExternalLink.getUri(), externalFile.getName(), publicExternalLink.getPassword());
                if (uploadResult.c())
                    externalFile.setStatus(UploadStatus.UPLOAD_SUCCEEDED);
                else externalFile.setStatus(UploadStatus.UPLOAD_FAILED);
                // The file may be null. The local copy is removed right after the upload.
                if (file != null)
                    file.delete();
                emitter.d(externalFileList);
            } catch (Exception e) {
                ((ExternalFile) item).setStatus(UploadStatus.UPLOAD_FAILED);
                emitter.d(externalFileList);
            }
        }
        // Reached after every item has been tried, whatever their results.
        emitter.onComplete();
    }
}
