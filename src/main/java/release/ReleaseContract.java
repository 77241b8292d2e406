/*
 * Declares what a release screen asks of its presenter, on top of FilePosition: result LiveData,
 * analytics, file and stored-data deletion, and the wipe flow.
 */
package release;

import androidx.lifecycle.LiveData;

import app.base2.FilePosition;

import kotlin.jvm.functions.Function1;

public interface ReleaseContract extends FilePosition {
    LiveData getSearchResultLiveData();

    void searchById(boolean showDialog);

    void sendAnalyticsEvent(String screenName);

    void updateFiles();

    LiveData getWipeResultLiveData();

    void start();

    void clearUserData();

    void deleteUserInfoRequest();

    void wipe(Function1 callSender);
}
