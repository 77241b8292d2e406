package app.di;

import contactpreferences.ContactsPreferenceViewModel;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

public abstract class ContactsPreferenceViewModelProvider implements Provider<ContactsPreferenceViewModel> {
  public static ContactsPreferenceViewModel provide(ViewModelFactory instance,
      FileDataAccess fileDataAccess) {
    // Forwards to getContactsPreferenceViewModel with the same FileDataAccess, then returns the
    // result after passing it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getContactsPreferenceViewModel(fileDataAccess));
  }
}
