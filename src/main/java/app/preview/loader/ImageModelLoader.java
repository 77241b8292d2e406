/*
 * Pairs each ShareInfo with an ImageFetcher under an e_2 key built from the share itself, and
 * accepts every ShareInfo.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;
import app.sharing.model.ShareInfo;

import java.io.InputStream;

public class ImageModelLoader implements g.d.a.o.q.n_2<ShareInfo, InputStream> {

    public final AppDataComponent appContext;

    public ImageModelLoader(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public g.d.a.o.q.n_2.a<InputStream> b(ShareInfo image, int width, int height, g.d.a.o.j_2 options) {
        // A fresh fetcher per call keeps the stream, call and body fields separate for each
        // request.
        return new g.d.a.o.q.n_2.a<>(new g.d.a.t.e_2(image), new ImageFetcher(image, appContext));
    }

    @Override
    public boolean a(ShareInfo image) {
        return true;
    }
}
