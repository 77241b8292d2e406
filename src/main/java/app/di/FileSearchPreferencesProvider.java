package app.di;

import filesearch.FileSearchContract;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class FileSearchPreferencesProvider implements Provider<FileSearchContract> {
  public static FileSearchContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped FileSearchPresenter as FileSearchContract, passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.fileSearchContract(fileDataAccess));
  }
}
