/*
 * Picks how an OCFile's bytes are fetched, and every result is keyed by an ObjectKey built from the file
 * id. Downloaded images go through LocalFileFetcher. Every other file goes through
 * RemoteFileFetcher.
 */
package app.preview.loader;

import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;
import app.preview.loader.file.LocalFileFetcher;
import app.preview.loader.file.RemoteFileFetcher;
import app.util2.FileUtils;

import java.io.InputStream;

public class FileModelLoader implements com.bumptech.glide.load.model.ModelLoader<OCFile, InputStream> {

    public final AppDataComponent appContext;

    public FileModelLoader(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader.LoadData<InputStream> buildLoadData(OCFile file, int width, int height, com.bumptech.glide.load.Options options) {
        String mimeType = FileUtils.mimeTypeOf(file);
        // A null, empty or whitespace-only storage path goes remote at once, without any download
        // request.
        if (file.getStoragePath() == null || file.getStoragePath().trim().isEmpty()) {
            return new com.bumptech.glide.load.model.ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(file.getFileId()), new RemoteFileFetcher(file, appContext));
        }
        boolean downloaded = file.isDownloaded(appContext.getContext());
        if (downloaded && FileThumbnails.isImageMime(mimeType)) {
            return new com.bumptech.glide.load.model.ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(file.getFileId()), new LocalFileFetcher(file, appContext));
        } else {
            // This branch also takes downloaded files that are not images, which get a remote
            // fetcher without a new request. A file with a storage path that is not yet downloaded
            // asks the file store to download it by file id, and it also gets a remote fetcher.
            if (!downloaded) {
                appContext.getMediaRepository().downloadFiles(java.util.Collections.singletonList(file), true).onErrorComplete().subscribe();
            }
            return new com.bumptech.glide.load.model.ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(file.getFileId()), new RemoteFileFetcher(file, appContext));
        }
    }

    @Override
    public boolean handles(OCFile fileModel) {
        return true;
    }
}
