/*
 * Picks how an OCFile's bytes are fetched, and every result is keyed by an e_2 built from the file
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

public class FileModelLoader implements g.d.a.o.q.n_2<OCFile, InputStream> {

    public final AppDataComponent appContext;

    public FileModelLoader(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public g.d.a.o.q.n_2.a<InputStream> b(OCFile file, int width, int height, g.d.a.o.j_2 options) {
        String mimeType = FileUtils.mimeTypeOf(file);
        // A null, empty or whitespace-only storage path goes remote at once, without any download
        // request.
        if (file.getStoragePath() == null || file.getStoragePath().trim().isEmpty()) {
            return new g.d.a.o.q.n_2.a<>(new g.d.a.t.e_2(file.getFileId()), new RemoteFileFetcher(file, appContext));
        }
        boolean downloaded = file.isDownloaded(appContext.getContext());
        if (downloaded && FileThumbnails.isImageMime(mimeType)) {
            return new g.d.a.o.q.n_2.a<>(new g.d.a.t.e_2(file.getFileId()), new LocalFileFetcher(file, appContext));
        } else {
            // This branch also takes downloaded files that are not images, which get a remote
            // fetcher without a new request. A file with a storage path that is not yet downloaded
            // asks the file store to download it by file id, and it also gets a remote fetcher.
            if (!downloaded) {
                appContext.getPreferences().getFileStore().requestDownload(file.getFileId());
            }
            return new g.d.a.o.q.n_2.a<>(new g.d.a.t.e_2(file.getFileId()), new RemoteFileFetcher(file, appContext));
        }
    }

    @Override
    public boolean a(OCFile fileModel) {
        return true;
    }
}
