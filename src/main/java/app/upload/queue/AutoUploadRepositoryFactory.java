/*
 * Builds AutoUploadRepository for dependency injection from five providers. The constructor takes
 * the context, account provider and settings, then AutoUploadRepositoryMembersInjector assigns the
 * database and WorkManager fields. Every get() makes a new repository and asks each provider
 * again, so one repository is shared only if the caller keeps it.
 */
package app.upload.queue;

import android.content.Context;

import com.brivivel.android.data.db.AppRoomDatabase;

import androidx.work.WorkManager;

import app.account2.AccountProvider;
import app.prefs.PreferenceStoreContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoUploadRepositoryFactory implements Factory<AutoUploadRepository> {
    public final Provider<Context> appContextProvider;

    public final Provider<AccountProvider> sessionProvider;

    public final Provider<PreferenceStoreContract> accountStorageProvider;

    public final Provider<AppRoomDatabase> databaseProvider;

    public final Provider<WorkManager> workManagerProvider;

    public AutoUploadRepositoryFactory(Provider<Context> appContextProvider, Provider<AccountProvider> sessionProvider, Provider<PreferenceStoreContract> accountStorageProvider, Provider<AppRoomDatabase> databaseProvider, Provider<WorkManager> workManagerProvider) {
        this.appContextProvider = appContextProvider;
        this.sessionProvider = sessionProvider;
        this.accountStorageProvider = accountStorageProvider;
        this.databaseProvider = databaseProvider;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public AutoUploadRepository get() {
        // Both injections must follow construction because the constructor does not take these two
        // values; until they run, the repository's database and workManager are null.
        AutoUploadRepository repository = newInstance(appContextProvider.get(), sessionProvider.get(), accountStorageProvider.get());
        AutoUploadRepositoryMembersInjector.injectDatabase(repository, databaseProvider.get());
        AutoUploadRepositoryMembersInjector.injectWorkManager(repository, workManagerProvider.get());
        return repository;
    }

    public static AutoUploadRepositoryFactory create(Provider<Context> appContextProvider, Provider<AccountProvider> sessionProvider, Provider<PreferenceStoreContract> accountStorageProvider, Provider<AppRoomDatabase> databaseProvider, Provider<WorkManager> workManagerProvider) {
        return new AutoUploadRepositoryFactory(appContextProvider, sessionProvider, accountStorageProvider, databaseProvider, workManagerProvider);
    }

    public static AutoUploadRepository newInstance(Context context, AccountProvider session, PreferenceStoreContract settings) {
        return new AutoUploadRepository(context, session, settings);
    }
}
