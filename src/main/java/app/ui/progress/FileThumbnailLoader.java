/*
 * Glide model loader for OCFile thumbnails that chooses, for each file, between reading a
 * downloaded image from local storage and fetching from the server, requesting a download through
 * the notification helper when the file is not on the device. Both fetchers get the cache held by
 * MainApp, reached through the FileDataAccess context, and every branch keys the load by the
 * file's local id.
 */
package app.ui.progress;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;
import app.repository.FileDataAccess;
import app.util3.MimeUtils;

import com.bumptech.glide.load.data.DataFetcher;
import com.brivivel.android.data.db.room.model.OCFile;

import app.preview.loader.file.LocalFileFetcher;
import app.preview.loader.file.RemoteFileFetcher;
import com.brivivel.android.MainApp;

/**
 * A model loader that loads thumbnails for {@link OCFile}s.
 */
public class FileThumbnailLoader implements ModelLoader {

    public final FileDataAccess app;

    public FileThumbnailLoader(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public boolean handles(Object model) {
        return canLoad((OCFile) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((OCFile) model, width, height, options);
    }

    public boolean canLoad(OCFile fileItem) {
        return true;
    }

    public ModelLoader.LoadData buildLoadData(OCFile file, int width, int height, Options options) {
        DataFetcher fetcher;
        String mimeType = MimeUtils.getMimeType(file);
        // With no storage path (null, empty or only spaces) there is nothing to check on disk, so
        // the file goes straight to the remote fetcher and no download is requested.
        if (file.getStoragePath() == null || file.getStoragePath().trim().isEmpty()) {
            fetcher = new RemoteFileFetcher(file, ((MainApp) app.getContext().getApplicationContext()).cache);
            return new ModelLoader.LoadData(new ObjectKey(Long.valueOf(file.getLocalId())), fetcher);
        }
        boolean isDownloaded = file.isDownloaded(app.getContext());
        // Example: a downloaded image/jpeg is read locally, while a downloaded PDF still goes
        // through RemoteFileFetcher; only a file that is not downloaded triggers downloadFiles.
        if (isDownloaded && FileIcons.isImage(mimeType)) {
            fetcher = new LocalFileFetcher(file, ((MainApp) app.getContext().getApplicationContext()).cache);
        } else {
            if (!isDownloaded) {
                // onErrorComplete turns a failed download into completion, so the empty
                // subscribe() has no error left unhandled; the remote fetcher is built whatever
                // the download's outcome.
                app.getNotificationHelper().downloadFiles(java.util.Collections.singletonList(file), true).onErrorComplete().subscribe();
            }
            fetcher = new RemoteFileFetcher(file, ((MainApp) app.getContext().getApplicationContext()).cache);
        }
        return new ModelLoader.LoadData(new ObjectKey(Long.valueOf(file.getLocalId())), fetcher);
    }

}
