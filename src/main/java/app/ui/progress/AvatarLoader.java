package app.ui.progress;

import app.repository.FileDataAccess;
import app.persons.PersonDetailModel;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * A model loader for the avatars of {@link PersonDetailModel}s.
 */
public class AvatarLoader implements g9.m {

    public final FileDataAccess app;

    public AvatarLoader(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public boolean a(Object model) {
        return canLoad((PersonDetailModel) model);
    }

    /**
     * Any model other than PersonDetailModel throws ClassCastException here.
     */
    @Override
    public g9.m.a_2 b(Object model, int width, int height, a9.i_2 options) {
        return buildLoadData((PersonDetailModel) model, width, height, options);
    }

    public boolean canLoad(PersonDetailModel model) {
        return true;
    }

    public g9.m.a_2 buildLoadData(PersonDetailModel model, int width, int height, a9.i_2 options) {
        DataFetcher fetcher;
        fetcher = new RemoteImageFetcher(model, app);
        // Built from the whole model, while FileThumbnailLoader uses only the file's local id.
        return new g9.m.a_2(new u9.e_2(model), fetcher);
    }
}
