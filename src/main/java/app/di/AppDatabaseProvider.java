/*
 * Hands the app's Room database to the dependency graph by asking an AppModule for it. get()
 * forwards to the static provideAppDatabase, so both routes share its null check. This class keeps
 * no result, so each call reaches the module again.
 */
package app.di;

import com.brivivel.android.data.db.AppRoomDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppDatabaseProvider implements Provider {
    public final AppModule module;

    public AppDatabaseProvider(AppModule module) {
        this.module = module;
    }

    public static AppDatabaseProvider create(AppModule module) {
        return new AppDatabaseProvider(module);
    }

    /**
     * Returns module.getAppDatabase through Preconditions.checkNotNullFromProvides, which throws on null.
     */
    public static AppRoomDatabase provideAppDatabase(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.getAppDatabase());
    }

    @Override
    public AppRoomDatabase get() {
        return provideAppDatabase(module);
    }
}
