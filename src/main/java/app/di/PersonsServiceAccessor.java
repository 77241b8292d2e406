/*
 * Resolves the PersonsDetailView for a screen by forwarding the data access to
 * FragmentViewModels.personsDetailView and returning the result unchanged after the non-null
 * check, with no cast involved.
 */
package app.di;

import app.persons.PersonsDetailView;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; a null from personsDetailView fails Preconditions.checkNotNullFromProvides.
 */
public abstract class PersonsServiceAccessor implements Provider {
    public static PersonsDetailView provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModels.personsDetailView(dataAccess));
    }
}
