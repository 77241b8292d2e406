/*
 * Contract the file-details screen uses to load an OCFile, observe its shares, find its map
 * location and open its folder.
 */
package app.details;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;

import app.base2.ViewModelContract;

public interface FileDetailsPresenter extends ViewModelContract {

    void loadFile(OCFile ocFile);

    LiveData getSharesLiveData();

    void openFileInFolder();

    String getParentFolderName();

    OCFile getOcFile();

    void loadLocation();

}
