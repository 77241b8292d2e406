/*
 * View-model operations for sharing: loadShares starts loading a file's shares, and
 * getShareLiveData then yields its public link share.
 */
package app.share;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;

import app.base2.ViewModelContract;

public interface SharePresenterContract extends ViewModelContract {
    LiveData getShareLiveData();
    void loadShares(OCFile ocFile);
}
