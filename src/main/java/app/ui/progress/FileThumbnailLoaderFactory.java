/*
 * Glide factory that returns a new FileThumbnailLoader bound to the same FileDataAccess on each
 * build call; teardown has nothing to release because only that reference is held.
 */
package app.ui.progress;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.repository.FileDataAccess;

/**
 * Creates {@link FileThumbnailLoader} instances.
 */
public class FileThumbnailLoaderFactory implements ModelLoaderFactory {

    public final FileDataAccess app;

    public FileThumbnailLoaderFactory(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        return new FileThumbnailLoader(app);
    }

    @Override
    public void teardown() {
    }
}
