package app.di;

import app.repository.FileDataAccess;

import capabilities.CapabilitiesViewModel;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of getCapabilitiesViewModel must be a CapabilitiesViewModel or
 * the cast throws.
 */
public abstract class CapabilitiesServiceAccessor implements a_2 {
    public static CapabilitiesViewModel provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (CapabilitiesViewModel) b_2.f(viewModels.getCapabilitiesViewModel(dataAccess));
    }
}
