/*
 * Each call to b returns a new FileLoader bound to the same clientFactory, and the r_2 argument is
 * never read.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;

import g.d.a.o.q.n_2;
import g.d.a.o.q.o_2;
import g.d.a.o.q.r_2;
import app.webdav.d;

import java.io.InputStream;

public class FileLoaderFactory implements o_2<d, InputStream> {
    public final AppDataComponent clientFactory;

    public FileLoaderFactory(AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
    }

    @Override
    public n_2<d, InputStream> b(r_2 multiFactory) {
        return new FileLoader(clientFactory);
    }
}
