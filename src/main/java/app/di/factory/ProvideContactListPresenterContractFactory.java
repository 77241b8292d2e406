/*
 * Supplies ContactListPresenterContract via AppComponent.createContactListViewModel, giving
 * callers the activity's stored ContactListPresenter; a null result raises a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import contacts.ContactListPresenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideContactListPresenterContractFactory implements Factory<ContactListPresenterContract> {
  public static ContactListPresenterContract proxyProvideContactListPresenterContract(
      AppComponent instance, AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createContactListViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
