/*
 * Maps every d model to an n_2.a that pairs an e_2 built from the model with a PreviewFetcher,
 * which requests a server-rendered preview through the shared clientFactory.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;

import g.d.a.o.j_2;
import g.d.a.o.q.n_2;
import g.d.a.t.e_2;
import app.webdav.d;

import java.io.InputStream;

public class FileLoader implements n_2<d, InputStream> {
    public final AppDataComponent clientFactory;

    public FileLoader(AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
    }

    @Override
    public n_2.a<InputStream> b(d model, int width, int height, j_2 options) {
        return new n_2.a<>(new e_2(model), new PreviewFetcher(model, clientFactory));
    }

    @Override
    public boolean a(d model) {
        // Every d model is accepted, so any failure surfaces only later, inside PreviewFetcher.
        return true;
    }
}
