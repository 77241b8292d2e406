/*
 * Supplies SearchFragmentContract by calling FragmentViewModels.searchFragmentContract with the
 * given FileDataAccess. Preconditions.checkNotNullFromProvides throws NullPointerException if that
 * call returns null.
 */
package app.di;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import searchui.SearchFragmentContract;

import dagger.internal.Preconditions;

public abstract class SearchFragmentContractProvider implements Provider<SearchFragmentContract> {
  public static SearchFragmentContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    return Preconditions.checkNotNullFromProvides(instance.searchFragmentContract(fileDataAccess));
  }
}
