/*
 * Produces the PrefsStore by handing a SharedPrefsStore to AppModule.providePrefsStore. An
 * instance keeps the module and an untyped Provider for the store. get() takes a value from that
 * Provider on every call, casts it to SharedPrefsStore and goes through the static provideService,
 * so both paths share one null check.
 */
package app.di;

import app.prefs.PrefsStore;

import app.prefs.SharedPrefsStore;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PrefsStoreProvider implements Provider {
    public final AppModule module;
    public final Provider store;

    public PrefsStoreProvider(AppModule module, Provider store) {
        this.module = module;
        this.store = store;
    }

    public static PrefsStoreProvider create(AppModule module, Provider store) {
        return new PrefsStoreProvider(module, store);
    }

    /**
     * Static entry for callers that already hold a SharedPrefsStore. A null from providePrefsStore
     * fails Preconditions.checkNotNullFromProvides.
     */
    public static PrefsStore provideService(AppModule module, SharedPrefsStore store) {
        return Preconditions.checkNotNullFromProvides(module.providePrefsStore(store));
    }

    @Override
    public PrefsStore get() {
        return provideService(module, (SharedPrefsStore) store.get());
    }
}
