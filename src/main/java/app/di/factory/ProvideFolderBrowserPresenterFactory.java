/*
 * Supplies FolderBrowserPresenter by delegating to
 * FragmentViewModelProvider.provideFolderBrowserPresenter; checkNotNull converts a null return
 * into a NullPointerException.
 */
package app.di.factory;

import app.ui.folder.FolderBrowserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideFolderBrowserPresenterFactory implements Factory<FolderBrowserPresenter> {
  public static FolderBrowserPresenter proxyProvideFolderBrowserPresenter(FragmentViewModelProvider instance,
      app.data.di.AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideFolderBrowserPresenter(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
