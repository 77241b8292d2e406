/*
 * Supplies AddPeopleFragmentContract through AppComponent.createShareViewModel, so the object
 * handed out is the activity's SharePresenter, not an AddPeoplePresenter; null raises a
 * NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.sharing.AddPeopleFragmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideAddPeopleFragmentContractFactory implements Factory<AddPeopleFragmentContract> {
  public static AddPeopleFragmentContract proxyProvideAddPeopleFragmentContract(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createShareViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
