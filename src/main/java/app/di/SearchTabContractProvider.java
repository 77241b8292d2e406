package app.di;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import app.search.tab.SearchTabContract;

import dagger.internal.Preconditions;

public abstract class SearchTabContractProvider implements Provider<SearchTabContract> {
  public static SearchTabContract provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to getSearchTabViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getSearchTabViewModel(fileDataAccess));
  }
}
