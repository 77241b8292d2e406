/*
 * Creates a new FileModelLoader for OCFile models on each call to b, handing every loader the same
 * AppDataComponent; the multiFactory argument is ignored.
 */
package app.preview.loader;

import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;

import java.io.InputStream;

public class FileModelLoaderFactory implements g.d.a.o.q.o_2<OCFile, InputStream> {

    public final AppDataComponent appContext;

    public FileModelLoaderFactory(AppDataComponent appContext) {
        this.appContext = appContext;
    }

    @Override
    public g.d.a.o.q.n_2<OCFile, InputStream> b(g.d.a.o.q.r_2 multiFactory) {
        return new FileModelLoader(appContext);
    }
}
