package app.di;

import app.repository.FileDataAccess;

import base.BaseView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result is cast to BaseView, throwing ClassCastException otherwise.
 */
public abstract class BaseViewModelAccessor implements Provider {
    public static BaseView provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModelFactory.getBaseViewModel(dataAccess));
    }
}
