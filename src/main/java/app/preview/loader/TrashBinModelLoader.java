/*
 * Pairs each FolderEntry with a new TrashBinFetcher under an e_2 key built from the entry itself,
 * unlike FileModelLoader, which keys by file id. Every entry is accepted.
 */
package app.preview.loader;

import app.data.di.AppDataComponent;
import app.search.model.FolderEntry;

import java.io.InputStream;

public class TrashBinModelLoader implements g.d.a.o.q.n_2<FolderEntry, InputStream> {
    public final AppDataComponent appContext;


    public TrashBinModelLoader(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public g.d.a.o.q.n_2.a<InputStream> b(FolderEntry fileModel, int width, int height, g.d.a.o.j_2 options) {
        return new g.d.a.o.q.n_2.a<>(new g.d.a.t.e_2(fileModel), new TrashBinFetcher(fileModel, appContext));
    }

    @Override
    public boolean a(FolderEntry fileModel) {
        return true;
    }
}
