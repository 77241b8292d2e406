/*
 * Glide model loader that turns a PersonDetailModel into load data: a cache key built from the
 * model and a RemoteImageFetcher that gets the avatar through the shared FileDataAccess. The
 * Object-typed overrides cast and forward to the typed overloads.
 */
package app.ui.progress;

import app.repository.FileDataAccess;
import app.persons.PersonDetailModel;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A model loader for the avatars of {@link PersonDetailModel}s.
 */
public class AvatarLoader implements ModelLoader {

    public final FileDataAccess app;

    public AvatarLoader(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public boolean handles(Object model) {
        // canLoad returns true, so every PersonDetailModel is accepted; a model of any other type
        // makes this cast throw ClassCastException.
        return canLoad((PersonDetailModel) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((PersonDetailModel) model, width, height, options);
    }

    public boolean canLoad(PersonDetailModel model) {
        return true;
    }

    public ModelLoader.LoadData buildLoadData(PersonDetailModel model, int width, int height, Options options) {
        DataFetcher fetcher;
        fetcher = new RemoteImageFetcher(model, app);
        // The model itself is the cache key, so two requests share a cached avatar only when their
        // models are equal by equals and hashCode.
        return new ModelLoader.LoadData(new ObjectKey(model), fetcher);
    }
}
