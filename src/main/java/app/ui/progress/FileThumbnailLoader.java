package app.ui.progress;

import app.repository.FileDataAccess;
import app.util3.MimeUtils;

import com.bumptech.glide.load.data.DataFetcher;
import com.brivivel.android.data.db.room.model.OCFile;

import app.thumbnail.LocalThumbnailFetcher;
import app.thumbnail.RemoteThumbnailFetcher;

/**
 * A model loader that loads thumbnails for {@link OCFile}s.
 */
public class FileThumbnailLoader implements g9.m {

    public final FileDataAccess app;

    public FileThumbnailLoader(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public boolean a(Object model) {
        return canLoad((OCFile) model);
    }

    @Override
    public g9.m.a_2 b(Object model, int width, int height, a9.i_2 options) {
        return buildLoadData((OCFile) model, width, height, options);
    }

    public boolean canLoad(OCFile fileItem) {
        return true;
    }

    /**
     * Picks where the thumbnail comes from; the result is always built from the file's local id.
     */
    public g9.m.a_2 buildLoadData(OCFile file, int width, int height, a9.i_2 options) {
        DataFetcher fetcher;
        String mimeType = MimeUtils.getMimeType(file);
        // No local path means the file has no local copy, so it is fetched remotely and no
        // download is queued.
        if (file.getStoragePath() == null || file.getStoragePath().trim().isEmpty()) {
            fetcher = new RemoteThumbnailFetcher(file, app);
            return new g9.m.a_2(new u9.e_2(Long.valueOf(file.getLocalId())), fetcher);
        }
        boolean isDownloaded = file.isDownloaded(app.getContext());
        // Only a downloaded image is read locally; downloaded non-images still use the remote
        // fetcher.
        if (isDownloaded && FileIcons.isImage(mimeType)) {
            fetcher = new LocalThumbnailFetcher(file, app);
        } else {
            if (!isDownloaded) {
                // Queues the download so later loads can use the local copy; this one still goes
                // remote.
                app.getDownloadQueue().getScheduler().enqueue(file.getLocalId());
            }
            fetcher = new RemoteThumbnailFetcher(file, app);
        }
        return new g9.m.a_2(new u9.e_2(Long.valueOf(file.getLocalId())), fetcher);
    }

}
