package app.di;

import nk.a_2;

import app.activity.RecentActivityPresenterContract;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class RecentActivityPresenterContractProvider implements a_2<RecentActivityPresenterContract> {
  public static RecentActivityPresenterContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped RecentActivityPresenter; fileDataAccess only matters when none
    // is stored yet.
    return b_2.f(instance.recentActivityPresenterContract(fileDataAccess));
  }
}
