/*
 * Returns createFolderViewModel(appDataComponent) from the given AppComponent, and
 * throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.files.folder.FolderContract;

import dagger.internal.Preconditions;

public final class ProvideFolderContractFactory {
  public static FolderContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createFolderViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
