/*
 * Static setters inject an OwnCloudRepository's dependencies: setRemoteConfig fills its
 * remoteConfig field, and setConfigClient stores the given WorkManager in its workManager field.
 */
package app.data.resource;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.work.WorkManager;

public final class RemoteConfigMembersInjector {
    public static void setRemoteConfig(OwnCloudRepository instance, FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void setConfigClient(OwnCloudRepository instance, WorkManager configClient) {
        instance.workManager = configClient;
    }
}
