package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import com.brivivel.android.ui.recentactivity.RecentActivityView;

/**
 * Hands RecentActivityFeedActivity the presenter that ViewModelFactory.getRecentActivityViewModel keeps in the activity's store.
 */
public final class RecentActivityDependenciesModule {
    public static RecentActivityView provideRecentActivityDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getRecentActivityViewModel(fileDataAccess));
    }
}
