/*
 * Each call to b creates a fresh StringUrlLoader sharing this factory's clientFactory, and the r_2
 * argument is never read.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;

import g.d.a.o.q.n_2;
import g.d.a.o.q.o_2;
import g.d.a.o.q.r_2;

import java.io.InputStream;

public class StringUrlLoaderFactory implements o_2<String, InputStream> {
    public final AppDataComponent clientFactory;

    public StringUrlLoaderFactory(AppDataComponent clientFactory) {
        this.clientFactory = clientFactory;
    }

    @Override
    public n_2<String, InputStream> b(r_2 multiFactory) {
        return new StringUrlLoader(clientFactory);
    }
}
