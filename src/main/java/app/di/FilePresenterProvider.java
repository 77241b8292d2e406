package app.di;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import app.viewer.FilePresenter;

import dagger.internal.Preconditions;

public abstract class FilePresenterProvider implements Provider<FilePresenter> {
  public static FilePresenter provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to getSearchFileViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getSearchFileViewModel(fileDataAccess));
  }
}
