/*
 * Pairs each FolderEntry with a new TrashBinFetcher under an ObjectKey built from the entry itself,
 * unlike FileModelLoader, which keys by file id. Every entry is accepted.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;
import app.search.model.FolderEntry;

import java.io.InputStream;

public class TrashBinModelLoader implements com.bumptech.glide.load.model.ModelLoader<FolderEntry, InputStream> {
    public final AppDataComponent appContext;


    public TrashBinModelLoader(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader.LoadData<InputStream> buildLoadData(FolderEntry fileModel, int width, int height, com.bumptech.glide.load.Options options) {
        return new com.bumptech.glide.load.model.ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(fileModel), new TrashBinFetcher(fileModel, appContext));
    }

    @Override
    public boolean handles(FolderEntry fileModel) {
        return true;
    }
}
