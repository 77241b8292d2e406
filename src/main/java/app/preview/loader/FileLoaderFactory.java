/*
 * Each call to b returns a new FileLoader bound to the same clientFactory, and the MultiModelLoaderFactory argument is
 * never read.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.webdav.d;

import java.io.InputStream;

public class FileLoaderFactory implements ModelLoaderFactory<d, InputStream> {
    public final AppDataComponent clientFactory;

    public FileLoaderFactory(AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
    }

    @Override
    public ModelLoader<d, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new FileLoader(clientFactory);
    }

    @Override
    public void teardown() {
    }
}
