package account;

import android.content.Context;

import app.prefs.PrefsStore;

/**
 * Each get() builds a new DefaultAccountStore, which reruns the migration check and account
 * lookup. Both providers are read at call time, not at construction.
 */
public final class AccountStoreFactory implements nk.a_2 {
    public final nk.a_2 contextProvider;

    public final nk.a_2 settingsProvider;

    public AccountStoreFactory(nk.a_2 contextProvider,
            nk.a_2 settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DefaultAccountStore get() {
        return newInstance((Context) contextProvider.get(), (PrefsStore) settingsProvider.get());
    }

    public static AccountStoreFactory create(nk.a_2 contextProvider,
            nk.a_2 settingsProvider) {
        return new AccountStoreFactory(contextProvider, settingsProvider);
    }

    public static DefaultAccountStore newInstance(Context context,
            PrefsStore settings) {
        return new DefaultAccountStore(context, settings);
    }
}
