package app.di.factory;

import app.data.di.AppDataComponent;
import app.sync.folder.FolderSyncPresenter;

import dagger.internal.Preconditions;

public final class ProvideFolderSyncPresenterFactory {
  public static FolderSyncPresenter provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createFolderSyncPresenter(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
