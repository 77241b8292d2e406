/*
 * Dagger factory that builds OwnCloudRepository in two steps: the constructor receives the context
 * and account provider, then RemoteConfigMembersInjector sets the remote config and the
 * WorkManager on the new instance. create and the constructor only store the four providers, and
 * get() pulls a fresh value from each on every call, so every call yields a new repository.
 */
package app.data.resource;

import android.content.Context;

import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.account2.AccountProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OwnCloudRepositoryFactory implements Factory<OwnCloudRepository> {
    public final Provider<Context> contextProvider;
    public final Provider<AccountProvider> sessionProvider;
    public final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    public final Provider<WorkManager> workManagerProvider;

    public OwnCloudRepositoryFactory(Provider<Context> contextProvider,
                                     Provider<AccountProvider> sessionProvider,
                                     Provider<FirebaseRemoteConfig> remoteConfigProvider,
                                     Provider<WorkManager> workManagerProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.workManagerProvider = workManagerProvider;
    }

    public static OwnCloudRepositoryFactory create(Provider<Context> contextProvider,
                                                   Provider<AccountProvider> sessionProvider,
                                                   Provider<FirebaseRemoteConfig> remoteConfigProvider,
                                                   Provider<WorkManager> workManagerProvider) {
        return new OwnCloudRepositoryFactory(contextProvider, sessionProvider, remoteConfigProvider, workManagerProvider);
    }

    public static OwnCloudRepository newInstance(Context contextProvider, AccountProvider sessionProvider) {
        return new OwnCloudRepository(contextProvider, sessionProvider);
    }

    @Override
    public OwnCloudRepository get() {
        OwnCloudRepository instance = newInstance(contextProvider.get(), sessionProvider.get());
        // Injection happens after construction, so the repository's constructor and its close()
        // call run before remoteConfig and workManager are set; setConfigClient receives the
        // WorkManager.
        RemoteConfigMembersInjector.setRemoteConfig(instance, remoteConfigProvider.get());
        RemoteConfigMembersInjector.setConfigClient(instance, workManagerProvider.get());
        return instance;
    }
}
