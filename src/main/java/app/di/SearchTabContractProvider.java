package app.di;

import nk.a_2;

import app.repository.FileDataAccess;

import app.search.tab.SearchTabContract;

import zi.b_2;

public abstract class SearchTabContractProvider implements a_2<SearchTabContract> {
  public static SearchTabContract provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to searchTabContract and returns the result after passing it through b_2.f.
    return b_2.f(instance.searchTabContract(fileDataAccess));
  }
}
