/*
 * Supplies the ReferencePersistenceDB to the dependency graph by asking an AppModule for it. An
 * instance holds only the module, and get() delegates to the static provideReferenceDatabase.
 * Nothing is stored here, so each call asks the module again, and whether the same database comes
 * back is up to the module.
 */
package app.di;

import com.brivivel.android.data.db.references.ReferencePersistenceDB;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ReferenceDatabaseProvider implements Provider {
    public final AppModule module;

    public ReferenceDatabaseProvider(AppModule module) {
        this.module = module;
    }

    public static ReferenceDatabaseProvider create(AppModule module) {
        return new ReferenceDatabaseProvider(module);
    }

    /**
     * Returns module.getReferenceDatabase through Preconditions.checkNotNullFromProvides, which throws on null.
     */
    public static ReferencePersistenceDB provideReferenceDatabase(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.getReferenceDatabase());
    }

    @Override
    public ReferencePersistenceDB get() {
        return provideReferenceDatabase(module);
    }
}
