/*
 * Returns createAddPeopleContract(appDataComponent) from the given ViewModelProvidersModule, and
 * throws NullPointerException with the quoted message when that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import g.l.a.k.addpeople.AddPeopleContract;

import dagger.internal.Preconditions;

public final class ProvideAddPeopleContractFactory {
  public static AddPeopleContract provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createAddPeopleContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
