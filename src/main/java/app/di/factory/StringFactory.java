/*
 * Supplies the String returned by AppModule.getPreferenceName on every get call. Nothing is cached
 * here, so each call reaches the module again.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  public final AppModule module;

  public StringFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvide(module);
  }

  public static StringFactory create(AppModule module) {
    return new StringFactory(module);
  }

  /**
   * A null name fails fast with NullPointerException and the quoted message instead of reaching
   * the code that injects it.
   */
  public static String proxyProvide(AppModule instance) {
    return Preconditions.checkNotNull(instance.getPreferenceName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
