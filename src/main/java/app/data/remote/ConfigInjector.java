package app.data.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.transfer.TransferScheduler;

/**
 * Assigns RemoteDataSource fields after construction. RemoteConfigBundleFactory.get() calls both
 * setters.
 */
public abstract class ConfigInjector {

    public static void setRemoteConfig(RemoteDataSource dataSource,
                                       FirebaseRemoteConfig remoteConfig) {
        dataSource.remoteConfig = remoteConfig;
    }

    public static void setExtra(RemoteDataSource dataSource, TransferScheduler extra) {
        // The TransferScheduler is stored in the workManager field.
        dataSource.workManager = extra;
    }
}
