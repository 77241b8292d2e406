/*
 * A Provider that builds a RemoteDataSource from a Context and an AccountStore, then uses
 * ConfigInjector to fill its remoteConfig and workManager fields with a FirebaseRemoteConfig and a
 * WorkManager from the other two providers. Each get call builds a new instance and reads all four
 * providers again.
 */
package app.data.remote;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.work.WorkManager;

import javax.inject.Provider;
import account.AccountStore;

public final class RemoteConfigBundleFactory implements Provider {
    public final Provider contextProvider;
    public final Provider apiProvider;
    public final Provider remoteConfigProvider;
    public final Provider extraProvider;

    public RemoteConfigBundleFactory(Provider provider, Provider provider2, Provider remoteConfigProvider, Provider extraProvider) {
        this.contextProvider = provider;
        this.apiProvider = provider2;
        this.remoteConfigProvider = remoteConfigProvider;
        this.extraProvider = extraProvider;
    }

    public static RemoteConfigBundleFactory create(Provider provider, Provider provider2, Provider remoteConfigProvider, Provider extraProvider) {
        return new RemoteConfigBundleFactory(provider, provider2, remoteConfigProvider, extraProvider);
    }

    /**
     * newBundle only calls the constructor, so its result has neither remoteConfig nor workManager
     * set by this class; only get adds them.
     */
    public static RemoteDataSource newBundle(Context context, AccountStore accountStore) {
        return new RemoteDataSource(context, accountStore);
    }

    /**
     * Each provider value is cast, so a provider of the wrong type fails with ClassCastException.
     */
    @Override
    public RemoteDataSource get() {
        // 1. Create bundle
        RemoteDataSource bundle = newBundle((Context) contextProvider.get(), (AccountStore) apiProvider.get());
        // 2. Inject remote config fields
        ConfigInjector.setRemoteConfig(bundle, (FirebaseRemoteConfig) remoteConfigProvider.get());
        // 3. Inject extra dependency
        ConfigInjector.setExtra(bundle, (WorkManager) extraProvider.get());
        return bundle;
    }
}
