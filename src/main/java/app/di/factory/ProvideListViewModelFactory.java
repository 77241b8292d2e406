/*
 * Returns createListViewModel(appDataComponent) from the given ViewModelProvidersModule, and
 * throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.ui.templates.ListViewModel;

import dagger.internal.Preconditions;

public final class ProvideListViewModelFactory {
  public static ListViewModel provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createListViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
