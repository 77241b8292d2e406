/*
 * Resolves the HomeContract for a screen by passing the data access to
 * FragmentViewModels.homeContract and returning its result once the non-null check passes.
 */
package app.di;

import app.repository.FileDataAccess;

import home.HomeContract;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; a null from homeContract fails Preconditions.checkNotNullFromProvides.
 */
public abstract class HomeServiceAccessor implements Provider {
    public static HomeContract provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModels.homeContract(dataAccess));
    }
}
