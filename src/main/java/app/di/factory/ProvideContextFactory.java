/*
 * Dagger factory for Context that always returns the Application held by AppModule; get goes
 * through proxyProvideContext, which null-checks AppModule.getContext.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  public final AppModule module;

  public ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideContextFactory create(AppModule module) {
    return new ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No provider is involved, so every call yields the same Application object from the module.
   */
  @Override
  public Context get() {
    return proxyProvideContext(module);
  }
}
