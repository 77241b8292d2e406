/*
 * Creates a new FileModelLoader for OCFile models on each call to build, handing every loader the same
 * AppDataComponent; the multiFactory argument is ignored.
 */
package app.preview.loader;

import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;

import java.io.InputStream;

public class FileModelLoaderFactory implements com.bumptech.glide.load.model.ModelLoaderFactory<OCFile, InputStream> {

    public final AppDataComponent appContext;

    public FileModelLoaderFactory(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader<OCFile, InputStream> build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
        return new FileModelLoader(appContext);
    }

    @Override
    public void teardown() {
    }
}
