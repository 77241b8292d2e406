package app.di;

import app.contacts.ContactListContract;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class ContactListContractProvider implements a_2<ContactListContract> {
  public static ContactListContract provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to contactListContract and returns the result after passing it through b_2.f.
    return b_2.f(instance.contactListContract(fileDataAccess));
  }
}
