/*
 * Supplies ContactsContract by calling FragmentViewModels.contactsContract with the given
 * FileDataAccess. Preconditions.checkNotNullFromProvides throws NullPointerException if that call
 * returns null.
 */
package app.di;

import contacts.ContactsContract;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class ContactsContractProvider implements Provider<ContactsContract> {
  public static ContactsContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    return Preconditions.checkNotNullFromProvides(instance.contactsContract(fileDataAccess));
  }
}
