/*
 * Pairs each ShareInfo with an ImageFetcher under an ObjectKey built from the share itself, and
 * accepts every ShareInfo.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;
import app.sharing.model.ShareInfo;

import java.io.InputStream;

public class ImageModelLoader implements com.bumptech.glide.load.model.ModelLoader<ShareInfo, InputStream> {

    public final AppDataComponent appContext;

    public ImageModelLoader(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader.LoadData<InputStream> buildLoadData(ShareInfo image, int width, int height, com.bumptech.glide.load.Options options) {
        // A fresh fetcher per call keeps the stream, call and body fields separate for each
        // request.
        return new com.bumptech.glide.load.model.ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(image), new ImageFetcher(image, appContext));
    }

    @Override
    public boolean handles(ShareInfo image) {
        return true;
    }
}
