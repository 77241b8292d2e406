/*
 * Creates a new ImageModelLoader for ShareInfo models on each call to b, all sharing one
 * AppDataComponent; multiFactory is not used.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;
import app.sharing.model.ShareInfo;

import java.io.InputStream;

public class ImageModelLoaderFactory implements g.d.a.o.q.o_2<ShareInfo, InputStream> {

    public final AppDataComponent appContext;

    public ImageModelLoaderFactory(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public g.d.a.o.q.n_2<ShareInfo, InputStream> b(g.d.a.o.q.r_2 multiFactory) {
        return new ImageModelLoader(appContext);
    }
}
