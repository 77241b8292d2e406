package app.ui.progress;

import app.repository.FileDataAccess;

/**
 * Network Load the Avatars.
 *
 */
public class AvatarLoaderFactory implements g9.n_2 {

    public final FileDataAccess app;

    public AvatarLoaderFactory(FileDataAccess app) {
        this.app = app;
    }

    /**
     * Returns a new AvatarLoader on every call; the factory argument is not used.
     */
    @Override
    public g9.m b(g9.q_2 factory) {
        return new AvatarLoader(app);
    }

}
