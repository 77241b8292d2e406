package app.di;

import nk.a_2;

import app.repository.FileDataAccess;

import app.share.SharePresenterContract;

import zi.b_2;

public abstract class SharePresenterContractProvider implements a_2<SharePresenterContract> {
  public static SharePresenterContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped SharePresenter; fileDataAccess only matters on first creation.
    return b_2.f(instance.sharePresenterContract(fileDataAccess));
  }
}
