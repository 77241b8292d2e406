/*
 * Returns createUploadViewModel(appDataComponent) from the given AppComponent, and
 * throws NullPointerException with the quoted message when that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.upload.UploadContract;

import dagger.internal.Preconditions;

public final class ProvideUploadContractFactory {
  public static UploadContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createUploadViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
