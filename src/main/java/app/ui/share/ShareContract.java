package app.ui.share;

import androidx.lifecycle.LiveData;

import app.base2.ViewModelContract;

import com.brivivel.android.data.db.room.model.OCShare;

public interface ShareContract extends ViewModelContract {
    void start ();
    void removeShare (OCShare shareToDelete);

    /**
     * SharePresenter exposes a Boolean loading flag and a List<OCShare>.
     */
    LiveData<Boolean> getLoadingLiveData();
    LiveData<java.util.List<OCShare>> getSharesLiveData();
}
