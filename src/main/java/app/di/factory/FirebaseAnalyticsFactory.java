/*
 * Hands out the FirebaseAnalytics object from AppModule.getFirebaseAnalytics on every get call.
 * The constructor and create only store the module, and no object is fetched until get runs.
 */
package app.di.factory;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  public final AppModule module;

  public FirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return proxyProvide(module);
  }

  public static FirebaseAnalyticsFactory create(AppModule module) {
    return new FirebaseAnalyticsFactory(module);
  }

  /**
   * A null from getFirebaseAnalytics becomes a NullPointerException with the quoted message, so
   * get never returns null.
   */
  public static FirebaseAnalytics proxyProvide(AppModule instance) {
    return Preconditions.checkNotNull(instance.getFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
