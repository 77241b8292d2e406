package app.di;

import app.repository.FileDataAccess;

import base.BaseView;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result is cast to BaseView, throwing ClassCastException otherwise.
 */
public abstract class BaseViewModelAccessor implements a_2 {
    public static BaseView provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (BaseView) b_2.f(viewModelFactory.getBaseViewModel(dataAccess));
    }
}
