/*
 * Static setters inject an OwnCloudRepository's dependencies: setRemoteConfig fills its
 * remoteConfig field, and setConfigClient stores the given v instance in its workManager field.
 */
package app.data.resource;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import e.g0.v;

import h.MembersInjector;

public final class RemoteConfigMembersInjector implements MembersInjector<OwnCloudRepository> {
    public static void setRemoteConfig(OwnCloudRepository instance, FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void setConfigClient(OwnCloudRepository instance, v configClient) {
        instance.workManager = configClient;
    }
}
