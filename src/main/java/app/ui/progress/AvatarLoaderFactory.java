/*
 * Glide factory that returns a new AvatarLoader bound to the same FileDataAccess on each build
 * call; teardown has nothing to release because the factory holds only that reference.
 */
package app.ui.progress;

import app.repository.FileDataAccess;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Network Load the Avatars.
 *
 */
public class AvatarLoaderFactory implements ModelLoaderFactory {

    public final FileDataAccess app;

    public AvatarLoaderFactory(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        return new AvatarLoader(app);
    }

    @Override
    public void teardown() {
    }
}
