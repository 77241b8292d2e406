package app.di.factory;

import app.data.di.AppDataComponent;
import app.sync.folder.FolderSyncPresenter;

import dagger.internal.Preconditions;

public final class ProvideFolderSyncPresenterFactory {
  public static FolderSyncPresenter provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createFolderSyncViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
