package app.di;

import nk.a_2;

import app.repository.FileDataAccess;

import app.viewer.FilePresenter;

import zi.b_2;

public abstract class FilePresenterProvider implements a_2<FilePresenter> {
  public static FilePresenter provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to filePresenter and returns the result after passing it through b_2.f.
    return b_2.f(instance.filePresenter(fileDataAccess));
  }
}
