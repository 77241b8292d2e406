package app.di;

import contactsprefs.ContactsPreferenceViewModel;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class ContactsPreferenceViewModelProvider implements a_2<ContactsPreferenceViewModel> {
  public static ContactsPreferenceViewModel provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to contactsPreferenceViewModel with the same FileDataAccess, then returns the
    // result after passing it through b_2.f.
    return b_2.f(instance.contactsPreferenceViewModel(fileDataAccess));
  }
}
