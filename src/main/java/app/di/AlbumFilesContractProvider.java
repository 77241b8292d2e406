package app.di;

import files.FilesContract;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class AlbumFilesContractProvider implements a_2<FilesContract> {
  public static FilesContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped FilesPresenter from filesContract, passed through b_2.f.
    return b_2.f(instance.filesContract(fileDataAccess));
  }
}
