package app.ui.progress;

import app.repository.FileDataAccess;

/**
 * Creates {@link FileThumbnailLoader} instances.
 */
public class FileThumbnailLoaderFactory implements g9.n_2 {

    public final FileDataAccess app;

    public FileThumbnailLoaderFactory(FileDataAccess app) {
        this.app = app;
    }

    /**
     * Returns a new loader on every call; the factory argument is not used.
     */
    @Override
    public g9.m b(g9.q_2 factory) {
        return new FileThumbnailLoader(app);
    }

}
