/*
 * Maps every String model to a LoadData that pairs an ObjectKey built from that same string with a
 * UrlFetcher, which downloads it through the shared clientFactory.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class StringUrlLoader implements ModelLoader<String, InputStream> {
    public final AppDataComponent clientFactory;

    public StringUrlLoader(AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model), new UrlFetcher(model, clientFactory));
    }

    @Override
    public boolean handles(String model) {
        // No string is rejected here, so every model, even an empty one, is handed on to a
        // UrlFetcher.
        return true;
    }
}
