/*
 * Supplies LastFolderView by delegating to FragmentViewModelProvider.provideLastFolderView;
 * checkNotNull turns a null return into a NullPointerException with the fixed message.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.presenter.folder.LastFolderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideLastFolderViewFactory implements Factory<LastFolderView> {
  public static LastFolderView proxyProvideLastFolderView(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideLastFolderView(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
