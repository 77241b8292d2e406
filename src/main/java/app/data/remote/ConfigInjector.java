/*
 * Lets code outside RemoteDataSource set its remoteConfig and workManager fields after
 * construction; RemoteConfigBundleFactory.get calls both setters right after it builds the
 * instance.
 */
package app.data.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.work.WorkManager;

public abstract class ConfigInjector {

    public static void setRemoteConfig(RemoteDataSource dataSource,
                                       FirebaseRemoteConfig remoteConfig) {
        dataSource.remoteConfig = remoteConfig;
    }

    public static void setExtra(RemoteDataSource dataSource, WorkManager extra) {
        // The WorkManager is stored in the workManager field.
        dataSource.workManager = extra;
    }
}
