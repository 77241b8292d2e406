package app.di;

import nk.a_2;

import app.repository.FileDataAccess;

import searchui.SearchFragmentContract;

import zi.b_2;

public abstract class SearchFragmentContractProvider implements a_2<SearchFragmentContract> {
  public static SearchFragmentContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped SearchFragment; fileDataAccess only matters on first creation.
    return b_2.f(instance.searchFragmentContract(fileDataAccess));
  }
}
