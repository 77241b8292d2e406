/*
 * Creates a new TrashBinModelLoader for FolderEntry models on each call to build, all sharing the same
 * AppDataComponent; multiFactory goes unused.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;
import app.search.model.FolderEntry;

import java.io.InputStream;

public class TrashBinModelLoaderFactory implements com.bumptech.glide.load.model.ModelLoaderFactory<FolderEntry, InputStream> {

    public final AppDataComponent appContext;

    public TrashBinModelLoaderFactory(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader<FolderEntry, InputStream> build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
        return new TrashBinModelLoader(appContext);
    }

    @Override
    public void teardown() {
    }
}
