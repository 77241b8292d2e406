/*
 * Resolves the BaseView through ViewModelFactory.getBaseViewModel, so callers get the
 * BasePresenter held in the activity's view-model store rather than a new object per call.
 */
package app.di;

import app.repository.FileDataAccess;

import base.BaseView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; a null from getBaseViewModel fails Preconditions.checkNotNullFromProvides.
 */
public abstract class BaseViewModelAccessor implements Provider {
    public static BaseView provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModelFactory.getBaseViewModel(dataAccess));
    }
}
