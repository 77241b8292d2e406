/*
 * Supplies RecentActivityPresenterContract from FragmentViewModels, which keeps one
 * RecentActivityPresenter in each fragment's ViewModelStore.
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the result is null.
 */
package app.di;

import javax.inject.Provider;

import app.activity.RecentActivityPresenterContract;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class RecentActivityPresenterContractProvider implements Provider<RecentActivityPresenterContract> {
  public static RecentActivityPresenterContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    return Preconditions.checkNotNullFromProvides(instance.recentActivityPresenterContract(fileDataAccess));
  }
}
