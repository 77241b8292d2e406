package app.di;

import filesearch.FileSearchContract;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class FileSearchPreferencesProvider implements a_2<FileSearchContract> {
  public static FileSearchContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped FileSearchPresenter as FileSearchContract, passed through b_2.f.
    return b_2.f(instance.fileSearchContract(fileDataAccess));
  }
}
