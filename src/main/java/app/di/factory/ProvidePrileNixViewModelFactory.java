package app.di.factory;

import app.data.di.AppDataComponent;
import app.prilenix.files.PrileNixViewModel;

import dagger.internal.Preconditions;

public final class ProvidePrileNixViewModelFactory {
  public static PrileNixViewModel provide(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.providePrileNixViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
