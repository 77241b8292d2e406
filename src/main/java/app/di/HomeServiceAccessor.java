package app.di;

import app.repository.FileDataAccess;

import home.HomeContract;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of getHomeViewModel must be a HomeContract.
 */
public abstract class HomeServiceAccessor implements a_2 {
    public static HomeContract provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (HomeContract) b_2.f(viewModels.getHomeViewModel(dataAccess));
    }
}
