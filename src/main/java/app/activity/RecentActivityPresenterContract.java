/*
 * Presenter side of the recent-activity screen: it exposes activities and a loading flag as
 * LiveData and starts a load for a file with a filter.
 */
package app.activity;

import androidx.lifecycle.LiveData;

import app.base2.ViewModelContract;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.recentactivity.RecentOption;

public interface RecentActivityPresenterContract extends ViewModelContract {
    LiveData getActivities();

    LiveData isLoading();

    void loadActivities(OCFile ocFile, RecentOption.RecentOptionFilter filter);
}
