/*
 * Hands out the FirebaseRemoteConfig object from AppModule.getRemoteConfig on every get call. The
 * constructor and create only store the module, and no object is fetched until get runs.
 */
package app.di.factory;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  public final AppModule module;

  public FirebaseRemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return proxyProvide(module);
  }

  public static FirebaseRemoteConfigFactory create(AppModule module) {
    return new FirebaseRemoteConfigFactory(module);
  }

  /**
   * A null from getRemoteConfig becomes a NullPointerException with the quoted message, so get
   * never returns null.
   */
  public static FirebaseRemoteConfig proxyProvide(AppModule instance) {
    return Preconditions.checkNotNull(instance.getRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
