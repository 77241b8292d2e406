package app.di;

import app.persons.PersonsDetailView;

import app.repository.FileDataAccess;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of getPersonsViewModel must be a PersonsDetailView or the cast
 * throws.
 */
public abstract class PersonsServiceAccessor implements a_2 {
    public static PersonsDetailView provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (PersonsDetailView) b_2.f(viewModels.getPersonsViewModel(dataAccess));
    }
}
