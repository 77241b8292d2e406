package app.di;

import nk.a_2;

import app.repository.FileDataAccess;

import app.search.SearchFilesContract;

import zi.b_2;

public abstract class SearchFilesContractProvider implements a_2<SearchFilesContract> {
  public static SearchFilesContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped instance; fileDataAccess only matters when none is stored yet.
    return b_2.f(instance.searchFilesContract(fileDataAccess));
  }
}
