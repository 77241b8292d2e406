package app.di;

import com.brivivel.android.data.db.AppRoomDatabase;

import nk.a_2;

import zi.b_2;

public final class AppDatabaseProvider implements a_2 {
    public final AppModule module;

    public AppDatabaseProvider(AppModule module) {
        this.module = module;
    }

    public static AppDatabaseProvider create(AppModule module) {
        return new AppDatabaseProvider(module);
    }

    /**
     * Casts the b_2.f result of module.getAppDatabase to AppRoomDatabase, throwing otherwise.
     */
    public static AppRoomDatabase provideAppDatabase(AppModule module) {
        return (AppRoomDatabase) b_2.f(module.getAppDatabase());
    }

    /**
     * Nothing is held here; each call goes back to module.getAppDatabase.
     */
    @Override
    public AppRoomDatabase get() {
        return provideAppDatabase(module);
    }
}
