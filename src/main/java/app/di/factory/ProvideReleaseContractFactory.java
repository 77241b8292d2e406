/*
 * Returns the ReleaseContract from FragmentViewModelProvider.provideReleaseContract, a
 * fragment-scoped ReleasePresenter, and throws NullPointerException with the quoted message if it
 * is null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.release.ReleaseContract;

import dagger.internal.Preconditions;

public final class ProvideReleaseContractFactory {
  public static ReleaseContract provide(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideReleaseContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Supplies ReleaseContract by calling AppComponent.createReleaseViewModel, which returns the
   * activity's stored ReleasePresenter; a null result raises a NullPointerException.
   */
  public static ReleaseContract proxyProvideReleaseContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createReleaseViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
