package app.di;

import app.persons.PersonsDetailView;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of getPersonsViewModel must be a PersonsDetailView or the cast
 * throws.
 */
public abstract class PersonsServiceAccessor implements Provider {
    public static PersonsDetailView provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModels.personsDetailView(dataAccess));
    }
}
