package app.di;

import app.repository.FileDataAccess;

import logs.LogsContract;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of the activity's LogsPresenter is cast to LogsContract.
 */
public abstract class LogsViewModelAccessor implements a_2 {
    public static LogsContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return (LogsContract) b_2.f(viewModelFactory.getLogsViewModel(dataAccess));
    }
}
