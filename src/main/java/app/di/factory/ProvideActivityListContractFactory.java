/*
 * Returns the ActivityListContract from FragmentViewModelProvider.provideActivityListContract, a
 * fragment-scoped ActivityListPresenter, and throws NullPointerException with the quoted message
 * if it is null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import file.details.activity.ActivityListContract;

import dagger.internal.Preconditions;

public final class ProvideActivityListContractFactory {
  public static ActivityListContract provide(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideActivityListContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
