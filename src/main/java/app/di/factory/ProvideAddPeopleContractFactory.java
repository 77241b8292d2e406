/*
 * Returns createAddPeopleViewModel(appDataComponent) from the given AppComponent, and
 * throws NullPointerException with the quoted message when that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import g.l.a.k.addpeople.AddPeopleContract;

import dagger.internal.Preconditions;

public final class ProvideAddPeopleContractFactory {
  public static AddPeopleContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createAddPeopleViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
