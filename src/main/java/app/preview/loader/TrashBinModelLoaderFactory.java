/*
 * Creates a new TrashBinModelLoader for FolderEntry models on each call to b, all sharing the same
 * AppDataComponent; multiFactory goes unused.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;
import app.search.model.FolderEntry;

import java.io.InputStream;

public class TrashBinModelLoaderFactory implements g.d.a.o.q.o_2<FolderEntry, InputStream> {

    public final AppDataComponent appContext;

    public TrashBinModelLoaderFactory(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public g.d.a.o.q.n_2<FolderEntry, InputStream> b(g.d.a.o.q.r_2 multiFactory) {
        return new TrashBinModelLoader(appContext);
    }
}
