/*
 * Supplies SharePresenterContract, backed by the app.share SharePresenter that FragmentViewModels
 * keeps per fragment rather than the app.ui.share one. A null result throws NullPointerException.
 */
package app.di;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import app.share.SharePresenterContract;

import dagger.internal.Preconditions;

public abstract class SharePresenterContractProvider implements Provider<SharePresenterContract> {
  public static SharePresenterContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    return Preconditions.checkNotNullFromProvides(instance.sharePresenterContract(fileDataAccess));
  }
}
