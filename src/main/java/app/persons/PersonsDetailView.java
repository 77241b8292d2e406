/*
 * Contract for the share-list presenter: load a file's shares, remove one, and observe the
 * resulting rows.
 */
package app.persons;

import androidx.lifecycle.LiveData;

import app.base2.ViewModelContract;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

public interface PersonsDetailView extends ViewModelContract {

    void loadShares(OCFile ocFile);

    void removeShare(PersonDetailModel share, int index);

    LiveData<List<PersonDetailModel>> getShareData();

}
