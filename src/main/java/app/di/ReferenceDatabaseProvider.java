package app.di;

import com.brivivel.android.data.db.references.ReferencePersistenceDB;

import nk.a_2;

import zi.b_2;

public final class ReferenceDatabaseProvider implements a_2 {
    public final AppModule module;

    public ReferenceDatabaseProvider(AppModule module) {
        this.module = module;
    }

    public static ReferenceDatabaseProvider create(AppModule module) {
        return new ReferenceDatabaseProvider(module);
    }

    /**
     * Casts the b_2.f result of module.getReferenceDatabase to ReferencePersistenceDB.
     */
    public static ReferencePersistenceDB provideReferenceDatabase(AppModule module) {
        return (ReferencePersistenceDB) b_2.f(module.getReferenceDatabase());
    }

    /**
     * Delegates on every call. Whether callers share one database is decided by
     * module.getReferenceDatabase, not here.
     */
    @Override
    public ReferencePersistenceDB get() {
        return provideReferenceDatabase(module);
    }
}
