/*
 * Supplies FolderPickerContract via AppComponent.createFolderPickerViewModel, giving callers the
 * activity's stored FolderPickerPresenter; a null result raises a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import folderpicker.FolderPickerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideFolderPickerContractFactory implements Factory<FolderPickerContract> {
  public static FolderPickerContract proxyProvideFolderPickerContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createFolderPickerViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
