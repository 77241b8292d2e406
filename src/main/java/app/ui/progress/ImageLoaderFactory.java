package app.ui.progress;

import app.repository.FileDataAccess;

/**
 * Creates {@link ImageLoader} instances.
 *
 */
public class ImageLoaderFactory implements g9.n_2 {

    public final FileDataAccess app;

    public ImageLoaderFactory(FileDataAccess app) {
        this.app = app;
    }

    /**
     * Returns a new ImageLoader on every call; the factory argument is not used.
     */
    @Override
    public g9.m b(g9.q_2 factory) {
        return new ImageLoader(app);
    }

}
