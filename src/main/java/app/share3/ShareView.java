package app.share3;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.brivivel.android.data.db.room.model.OCShare;

import app.base2.ViewModelContract;

/**
 * View-model contract of the multi-file link screen (CreateMultiShareActivity): creating the link,
 * its password and expiration, removing it, the share on screen and the pending-changes state.
 */
public interface ShareView extends ViewModelContract {
    void createShare(String password, boolean belteVex, Function0<Unit> callback);

    void setMultiShareRunning(boolean enabled);

    void updateShareOptions(boolean done, boolean success);

    boolean hasPassword();

    LiveData<OCShare> getShareLiveData();

    void setShareToEdit(OCShare share);

    String getShareLink();

    void setExpirationDate(long time);

    long getExpirationDate();

    boolean resumeIfMultiShareIsRunning();

    void unshareLink(OCShare share);

    void createMultiShare(String shareName, long[] remoteIdList);

    LiveData<Boolean> getLoadingLiveData();
}
