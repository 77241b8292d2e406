/*
 * Extends the file-list presenter API with shared preferences access, long values read and written
 * by key, LiveData for activities, folder data and loading, and several boolean state checks.
 */
package app.recentactivity.list;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import app.filelist2.FileListPresenterApi;

public interface PreferencesProvider extends FileListPresenterApi {
    SharedPreferences getSharedPreferences();

    LiveData getActivitiesData();

    LiveData getFolderData();

    LiveData isLoading();

    long getLong(String key);

    boolean isEnabled();

    boolean isActive();

    void putLong(String key, long value);

    boolean isFilterEnabled();
}
