/*
 * Maps every d model to an n_2.a that pairs an e_2 built from the model with a PreviewFetcher,
 * which requests a server-rendered preview through the shared clientFactory.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import app.webdav.d;

import java.io.InputStream;

public class FileLoader implements ModelLoader<d, InputStream> {
    public final AppDataComponent clientFactory;

    public FileLoader(AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(d model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model), new PreviewFetcher(model, clientFactory));
    }

    @Override
    public boolean handles(d model) {
        // Every d model is accepted, so any failure surfaces only later, inside PreviewFetcher.
        return true;
    }
}
