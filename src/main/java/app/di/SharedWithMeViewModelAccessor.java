package app.di;

import app.repository.FileDataAccess;

import app.screen.ScreenView;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of getSharedWithMeViewModel is cast to ScreenView.
 */
public abstract class SharedWithMeViewModelAccessor implements a_2 {
    public static ScreenView provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (ScreenView) b_2.f(viewModelFactory.getSharedWithMeViewModel(dataAccess));
    }
}
