/*
 * Dependency-injection provider that builds a DefaultAccountStore from a Context and a PrefsStore
 * taken from two other providers. Each get() call creates a new store, so the constructor's
 * migration check and account lookup run again every time.
 */
package account;

import android.content.Context;

import javax.inject.Provider;

import app.prefs.PrefsStore;

public final class AccountStoreFactory implements Provider {
    public final Provider contextProvider;

    public final Provider settingsProvider;

    public AccountStoreFactory(Provider contextProvider,
            Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DefaultAccountStore get() {
        // The casts require the context provider to yield a Context and the settings provider a
        // PrefsStore; any other type fails here with ClassCastException.
        return newInstance((Context) contextProvider.get(), (PrefsStore) settingsProvider.get());
    }

    public static AccountStoreFactory create(Provider contextProvider,
            Provider settingsProvider) {
        return new AccountStoreFactory(contextProvider, settingsProvider);
    }

    public static DefaultAccountStore newInstance(Context context,
            PrefsStore settings) {
        return new DefaultAccountStore(context, settings);
    }
}
