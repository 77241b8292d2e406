package app.di;

import files.FilesContract;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class AlbumFilesContractProvider implements Provider<FilesContract> {
  public static FilesContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped FilesPresenter from filesContract, passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.filesContract(fileDataAccess));
  }
}
