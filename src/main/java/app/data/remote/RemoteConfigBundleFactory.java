package app.data.remote;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.transfer.TransferScheduler;

import nk.a_2;
import account.AccountStore;

/**
 * Builds a RemoteDataSource from four providers. It constructs the object first and then assigns
 * its remote config and scheduler fields.
 */
public final class RemoteConfigBundleFactory implements a_2 {
    public final a_2 contextProvider;
    public final a_2 apiProvider;
    public final a_2 remoteConfigProvider;
    public final a_2 extraProvider;

    public RemoteConfigBundleFactory(a_2 provider, a_2 provider2, a_2 remoteConfigProvider, a_2 extraProvider) {
        this.contextProvider = provider;
        this.apiProvider = provider2;
        this.remoteConfigProvider = remoteConfigProvider;
        this.extraProvider = extraProvider;
    }

    public static RemoteConfigBundleFactory create(a_2 provider, a_2 provider2, a_2 remoteConfigProvider, a_2 extraProvider) {
        return new RemoteConfigBundleFactory(provider, provider2, remoteConfigProvider, extraProvider);
    }

    public static RemoteDataSource newBundle(Context context, AccountStore accountStore) {
        return new RemoteDataSource(context, accountStore);
    }

    /**
     * Each call reads every provider again and returns a new RemoteDataSource. The two fields are
     * set after construction, so they are not yet assigned while the constructor runs.
     */
    @Override
    public RemoteDataSource get() {
        // 1. Create bundle
        RemoteDataSource bundle = newBundle((Context) contextProvider.get(), (AccountStore) apiProvider.get());
        // 2. Inject remote config fields
        ConfigInjector.setRemoteConfig(bundle, (FirebaseRemoteConfig) remoteConfigProvider.get());
        // 3. Inject extra dependency
        ConfigInjector.setExtra(bundle, (TransferScheduler) extraProvider.get());
        return bundle;
    }
}
