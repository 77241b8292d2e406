/*
 * Glide model loader that maps a ClaroAlbum to an InputStream of its thumbnail. Caching is keyed
 * on the thumbnail location, and a new AlbumStreamFetcher is created per load to do the download.
 */
package app.imageload;

import app.repository.FileDataAccess;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.brivivel.android.data.db.room.model.ClaroAlbum;

import java.io.InputStream;

public final class AlbumModelLoader implements ModelLoader<ClaroAlbum, InputStream> {
    public final FileDataAccess dataManager;

    public AlbumModelLoader(FileDataAccess dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public boolean handles(ClaroAlbum model) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(ClaroAlbum model, int width, int height, Options options) {
        // Keyed by the thumbnail location that the fetcher downloads, so a changed thumbnail is
        // fetched again.
        return new LoadData(new ObjectKey(model.getAlbumThumbnail()), new AlbumStreamFetcher(model, dataManager));
    }
}
