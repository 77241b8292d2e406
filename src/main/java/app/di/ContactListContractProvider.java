package app.di;

import app.contacts.ContactListContract;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class ContactListContractProvider implements Provider<ContactListContract> {
  public static ContactListContract provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to getContactListViewModel and returns the result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getContactListViewModel(fileDataAccess));
  }
}
