/*
 * Glide factory that returns a new ImageLoader bound to the same FileDataAccess on each build
 * call; teardown has nothing to release because only that reference is held.
 */
package app.ui.progress;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.repository.FileDataAccess;

/**
 * Creates {@link ImageLoader} instances.
 *
 */
public class ImageLoaderFactory implements ModelLoaderFactory {

    public final FileDataAccess app;

    public ImageLoaderFactory(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        return new ImageLoader(app);
    }

    @Override
    public void teardown() {
    }
}
