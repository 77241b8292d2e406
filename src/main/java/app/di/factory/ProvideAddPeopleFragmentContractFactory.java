/*
 * Returns the AddPeopleFragmentContract from
 * FragmentViewModelProvider.provideAddPeopleFragmentContract, a SharePresenter shared across the
 * host activity's fragments. A null result raises NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.sharing.AddPeopleFragmentContract;

import dagger.internal.Preconditions;

public final class ProvideAddPeopleFragmentContractFactory {
  public static AddPeopleFragmentContract provide(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideAddPeopleFragmentContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Supplies AddPeopleFragmentContract through AppComponent.createShareViewModel, so the object
   * handed out is the activity's SharePresenter, not an AddPeoplePresenter; null raises a
   * NullPointerException.
   */
  public static AddPeopleFragmentContract proxyProvideAddPeopleFragmentContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createShareViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
