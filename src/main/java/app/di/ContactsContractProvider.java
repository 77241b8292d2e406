package app.di;

import contacts.ContactsContract;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class ContactsContractProvider implements a_2<ContactsContract> {
  public static ContactsContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    // Returns the fragment-scoped ContactsViewModel; fileDataAccess only matters on first
    // creation.
    return b_2.f(instance.contactsContract(fileDataAccess));
  }
}
