package app.di;

import app.filelist.CurrentFolderSetter;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class CurrentFolderSetterProvider implements a_2<CurrentFolderSetter> {
  public static CurrentFolderSetter provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped instance; fileDataAccess only matters when none is stored yet.
    return b_2.f(instance.currentFolderSetter(fileDataAccess));
  }
}
