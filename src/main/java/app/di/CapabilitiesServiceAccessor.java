package app.di;

import app.repository.FileDataAccess;

import capabilities.CapabilitiesViewModel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of getCapabilitiesViewModel must be a CapabilitiesViewModel or
 * the cast throws.
 */
public abstract class CapabilitiesServiceAccessor implements Provider {
    public static CapabilitiesViewModel provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (CapabilitiesViewModel) Preconditions.checkNotNullFromProvides(viewModels.getCapabilitiesViewModel(dataAccess));
    }
}
