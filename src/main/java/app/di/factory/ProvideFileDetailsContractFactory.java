/*
 * Returns createFileDetailsViewModel(appDataComponent) from the given AppComponent, and
 * throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import file.details.FileDetailsContract;

import dagger.internal.Preconditions;

public final class ProvideFileDetailsContractFactory {
  public static FileDetailsContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createFileDetailsViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
