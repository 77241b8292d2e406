/*
 * Glide factory that builds a fresh AlbumModelLoader on each build call. Every loader it builds
 * shares the single data access passed in here.
 */
package app.imageload;

import app.repository.FileDataAccess;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class AlbumModelLoaderFactory implements ModelLoaderFactory {
    /**
     * Passed unchanged to every loader, which hands it to each fetcher.
     */
    public final FileDataAccess dataManager;

    public AlbumModelLoaderFactory(FileDataAccess dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new AlbumModelLoader(dataManager);
    }

    @Override
    public void teardown() {
        // Nothing to release.
    }
}
