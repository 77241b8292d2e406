package app.share3;

import androidx.lifecycle.LiveData;

import app.callback.ShareCallback;

import com.brivivel.android.data.db.room.model.OCShare;

import app.base2.ViewModelContract;

/**
 * View-model contract for the share screen: link requests, the share list, share result data and
 * loading state.
 */
public interface ShareView extends ViewModelContract {
    void requestShareLink(String currentShareLink, boolean isCreatingLink, ShareCallback shareCallback);

    void setShareWithDevice(boolean shareWithDevice);

    void updateShareState(boolean firstFlag, boolean secondFlag);

    boolean isShareLinkCreated();

    LiveData getSharesLiveData();

    void updateShare(OCShare share);

    String getShareLink();

    void setMileStone(long mileStone);

    long getMileStone();

    boolean isLoading();

    void removeShare(OCShare share);

    void shareWithUsers(String text, long[] arr);

    LiveData getShareResultLiveData();
}
