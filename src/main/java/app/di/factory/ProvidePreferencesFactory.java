/*
 * Returns createPreferencesViewModel(appDataComponent) from the given AppComponent, and throws
 * NullPointerException with the quoted message when that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.screens.preferences.PreferencesViewModel;

import dagger.internal.Preconditions;

public final class ProvidePreferencesFactory {
  public static PreferencesViewModel provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createPreferencesViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
