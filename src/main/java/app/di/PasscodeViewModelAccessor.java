package app.di;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import passcode.PasscodeContract;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of the activity's PasscodePresenter is cast to
 * PasscodeContract.
 */
public abstract class PasscodeViewModelAccessor implements Provider {
    public static PasscodeContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (PasscodeContract) Preconditions.checkNotNullFromProvides(viewModelFactory.getPasscodeViewModel(dataAccess));
    }
}
