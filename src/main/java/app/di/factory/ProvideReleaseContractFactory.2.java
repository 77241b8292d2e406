/*
 * Supplies ReleaseContract by calling AppComponent.createReleaseViewModel, which returns the
 * activity's stored ReleasePresenter; a null result raises a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.release.ReleaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideReleaseContractFactory implements Factory<ReleaseContract> {
  public static ReleaseContract proxyProvideReleaseContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createReleaseViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
