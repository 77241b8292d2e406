/*
 * Dagger factory that builds a PreferenceStore from a Context provider and a String provider that
 * supplies the store name.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    public final Provider<Context> contextProvider;

    public final Provider<String> nameProvider;

    public PreferenceStoreFactory(Provider<Context> contextProvider, Provider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    public static PreferenceStoreFactory create(Provider<Context> contextProvider,
            Provider<String> nameProvider) {
        return new PreferenceStoreFactory(contextProvider, nameProvider);
    }

    public static PreferenceStore newInstance(Context context, String name) {
        return new PreferenceStore(context, name);
    }

    @Override
    public PreferenceStore get() {
        // Asks both providers again and constructs a new PreferenceStore on every call, so each
        // call repeats the constructor's migration check.
        return newInstance(this.contextProvider.get(), this.nameProvider.get());
    }
}
