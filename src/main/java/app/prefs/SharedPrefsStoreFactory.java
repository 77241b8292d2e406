/*
 * Injection provider that builds a SharedPrefsStore from a context provider and a file-name
 * provider. Each get() creates a new store, rerunning the constructor's migration check against
 * the same files.
 */
package app.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class SharedPrefsStoreFactory implements Provider {
    public final Provider contextProvider;

    public final Provider nameProvider;

    public SharedPrefsStoreFactory(Provider provider, Provider provider2) {
        contextProvider = provider;
        nameProvider = provider2;
    }

    public static SharedPrefsStoreFactory create(Provider provider, Provider provider2) {
        return new SharedPrefsStoreFactory(provider, provider2);
    }

    public static SharedPrefsStore newInstance(Context context, String str) {
        return new SharedPrefsStore(context, str);
    }

    @Override
    public SharedPrefsStore get() {
        // Raw Provider types make these casts necessary; a provider returning the wrong type fails
        // here with ClassCastException.
        return newInstance((Context) contextProvider.get(), (String) nameProvider.get());
    }
}
