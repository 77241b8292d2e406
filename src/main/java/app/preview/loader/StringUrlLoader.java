/*
 * Maps every String model to an n_2.a that pairs an e_2 built from that same string with a
 * UrlFetcher, which downloads it through the shared clientFactory.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;

import g.d.a.o.j_2;
import g.d.a.o.q.n_2;
import g.d.a.t.e_2;

import java.io.InputStream;

public class StringUrlLoader implements n_2<String, InputStream> {
    public final AppDataComponent clientFactory;

    public StringUrlLoader(AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
    }

    @Override
    public n_2.a<InputStream> b(String model, int width, int height, j_2 options) {
        return new n_2.a<>(new e_2(model), new UrlFetcher(model, clientFactory));
    }

    @Override
    public boolean a(String model) {
        // No string is rejected here, so every model, even an empty one, is handed on to a
        // UrlFetcher.
        return true;
    }
}
