package app.di;

import app.prefs.PrefsStore;

import app.prefs.SharedPrefsStore;

import nk.a_2;

import zi.b_2;

public final class PrefsStoreProvider implements a_2 {
    public final AppModule module;
    public final a_2 store;

    public PrefsStoreProvider(AppModule module, a_2 store2) {
        this.module = module;
        this.store = store2;
    }

    public static PrefsStoreProvider create(AppModule module, a_2 store) {
        return new PrefsStoreProvider(module, store);
    }

    /**
     * Static entry for callers that already hold a SharedPrefsStore. The b_2.f result must be a
     * PrefsStore or the cast throws.
     */
    public static PrefsStore provideService(AppModule module, SharedPrefsStore store) {
        return (PrefsStore) b_2.f(module.providePrefsStore(store));
    }

    /**
     * Nothing is cached here: every call resolves the store again and asks
     * module.providePrefsStore anew.
     */
    @Override
    public PrefsStore get() {
        return provideService(module, (SharedPrefsStore) store.get());
    }
}
