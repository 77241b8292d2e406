package release;

import androidx.lifecycle.LiveData;

import app.base2.FilePosition;

import kotlin.jvm.functions.Function1;

public interface ReleaseContract extends FilePosition {
    LiveData getSearchResultLiveData();

    void searchById2(boolean showDialog);

    void sendAnalyticsEvent(String screenName);

    void updateFiles2();

    LiveData getWipeResultLiveData();

    void start();

    void clearUserData();

    void deleteUserInfoRequest();

    void wipe2(Function1 callSender);
}
