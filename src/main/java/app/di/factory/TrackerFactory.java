/*
 * Hands out the Tracker from AppModule.getTracker on every get call. The module is stored at
 * construction, but nothing is fetched before get runs.
 */
package app.di.factory;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerFactory implements Factory<Tracker> {
  public final AppModule module;

  public TrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return proxyProvide(module);
  }

  public static TrackerFactory create(AppModule module) {
    return new TrackerFactory(module);
  }

  /**
   * A null Tracker raises NullPointerException with the quoted message instead of being injected.
   */
  public static Tracker proxyProvide(AppModule instance) {
    return Preconditions.checkNotNull(instance.getTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
