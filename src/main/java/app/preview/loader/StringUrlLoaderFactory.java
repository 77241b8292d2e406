/*
 * Each call to build creates a fresh StringUrlLoader sharing this factory's clientFactory, and the MultiModelLoaderFactory
 * argument is never read.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class StringUrlLoaderFactory implements ModelLoaderFactory<String, InputStream> {
    public final AppDataComponent clientFactory;

    public StringUrlLoaderFactory(AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
    }

    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new StringUrlLoader(clientFactory);
    }

    @Override
    public void teardown() {
    }
}
