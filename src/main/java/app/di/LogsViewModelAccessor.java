package app.di;

import app.repository.FileDataAccess;

import logs.LogsContract;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of the activity's LogsPresenter is cast to LogsContract.
 */
public abstract class LogsViewModelAccessor implements Provider {
    public static LogsContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (LogsContract) Preconditions.checkNotNullFromProvides(viewModelFactory.getLogsViewModel(dataAccess));
    }
}
