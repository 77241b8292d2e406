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
}
