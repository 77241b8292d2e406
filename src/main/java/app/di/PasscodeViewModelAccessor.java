package app.di;

import app.repository.FileDataAccess;

import nk.a_2;

import passcode.PasscodeContract;

import zi.b_2;

/**
 * Static use only; the b_2.f result of the activity's PasscodePresenter is cast to
 * PasscodeContract.
 */
public abstract class PasscodeViewModelAccessor implements a_2 {
    public static PasscodeContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (PasscodeContract) b_2.f(viewModelFactory.getPasscodeViewModel(dataAccess));
    }
}
