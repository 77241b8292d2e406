/*
 * Supplies FolderPresenter by delegating to
 * FragmentViewModelProvider.provideFolderPresenter; checkNotNull converts a null return
 * into a NullPointerException.
 */
package app.di.factory;

import app.ui.folder.FolderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideFolderBrowserPresenterFactory implements Factory<FolderPresenter> {
  public static FolderPresenter proxyProvideFolderBrowserPresenter(FragmentViewModelProvider instance,
      app.data.di.AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideFolderPresenter(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
