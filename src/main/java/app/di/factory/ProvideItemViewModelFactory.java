/*
 * Returns createItemViewModel(appDataComponent) from the given ViewModelProvidersModule, and
 * throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.ui.items.ItemViewModel;

import dagger.internal.Preconditions;

public final class ProvideItemViewModelFactory {
  public static ItemViewModel provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createItemViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
