/*
 * Builds AutoUploadManager instances for javax.inject. get constructs a manager from the context,
 * account store and preferences providers. It then fills the database, work manager, remote config
 * and reference fields through UploadManagerInjector before returning it. Each get call resolves
 * all seven providers and returns a new instance.
 */
package app.upload2;

import android.content.Context;

import account.AccountStore;

import app.prefs.PrefsStore;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.references.ReferencePersistenceDB;

import javax.inject.Provider;

import androidx.work.WorkManager;

public final class UploadManagerFactory implements Provider {
    public final Provider contextProvider;
    public final Provider accountProvider;
    public final Provider preferencesProvider;
    public final Provider databaseProvider;
    public final Provider workManagerProvider;
    public final Provider remoteConfigProvider;
    public final Provider referencePersistenceProvider;

    /**
     * Keeps the providers unresolved; nothing is fetched until get runs.
     */
    public UploadManagerFactory(
            Provider contextProvider,
            Provider accountProvider,
            Provider preferencesProvider,
            Provider databaseProvider,
            Provider workManagerProvider,
            Provider remoteConfigProvider,
            Provider referencePersistenceProvider) {
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
        this.workManagerProvider = workManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.referencePersistenceProvider = referencePersistenceProvider;
    }

    public static UploadManagerFactory create(
            Provider contextProvider,
            Provider accountProvider,
            Provider preferencesProvider,
            Provider databaseProvider,
            Provider workManagerProvider,
            Provider remoteConfigProvider,
            Provider referencePersistenceProvider) {
        return new UploadManagerFactory(
                contextProvider,
                accountProvider,
                preferencesProvider,
                databaseProvider,
                workManagerProvider,
                remoteConfigProvider,
                referencePersistenceProvider);
    }

    /**
     * Takes only the three constructor dependencies; get injects the remaining fields afterwards.
     */
    public static AutoUploadManager provideUploadManager(
            Context context,
            AccountStore accountStore,
            PrefsStore preferences) {
        return new AutoUploadManager(context, accountStore, preferences);
    }

    /**
     * The providers are raw types, so each result is cast; a provider returning the wrong type
     * fails here with a ClassCastException.
     */
    @Override
    public AutoUploadManager get() {
        AutoUploadManager instance =
                provideUploadManager(
                        ((Context) contextProvider.get()),
                        ((AccountStore) accountProvider.get()),
                        ((PrefsStore) preferencesProvider.get()));
        UploadManagerInjector.injectDatabase(instance, ((AppRoomDatabase) databaseProvider.get()));
        UploadManagerInjector.injectWorkManager(instance, ((WorkManager) workManagerProvider.get()));
        UploadManagerInjector.injectRemoteConfig(
                instance, ((FirebaseRemoteConfig) remoteConfigProvider.get()));
        UploadManagerInjector.injectReferences(
                instance, ((ReferencePersistenceDB) referencePersistenceProvider.get()));
        return instance;
    }
}
