/*
 * Creates a new ImageModelLoader for ShareInfo models on each call to build, all sharing one
 * AppDataComponent; multiFactory is not used.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;
import app.sharing.model.ShareInfo;

import java.io.InputStream;

public class ImageModelLoaderFactory implements com.bumptech.glide.load.model.ModelLoaderFactory<ShareInfo, InputStream> {

    public final AppDataComponent appContext;

    public ImageModelLoaderFactory(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader<ShareInfo, InputStream> build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
        return new ImageModelLoader(appContext);
    }

    @Override
    public void teardown() {
    }
}
