/*
 * Declares a view model bound to AddPeopleView. It offers LiveData streams of ChannelInfo lists
 * and ShareInfo lists. Query, selected indices, folder id and file id are held as getter and
 * setter pairs. Actions on OCFile include start and openFile.
 */
package app.sharing;

import androidx.lifecycle.LiveData;

import app.search.model.CachedFile;
import app.sharing.model.ShareInfo;
import app.ui.mvvm.FileViewModel;
import app.model.ChannelInfo;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AddPeopleFragmentContract extends FileViewModel<AddPeopleView> {

    List<ChannelInfo> getUsers();

    ArrayList<ShareeItem> getUserList();

    LiveData<List<ChannelInfo>> observeSharees();

    LiveData<List<ShareInfo>> observeItems();

    void clearSelection();

    void updateItem(ShareInfo item, int index);

    void start(OCFile file);

    void openFile(OCFile file);

    void addUser(ShareeItem item);

    void showTitle(String title);

    String getQuery();

    void setSearchText(String query);

    void setSelectedIndices(List<Integer> selectedIndices);

    void showSearchQuery(String query);

    long getFolderId();

    void setFolderId(long id);

    long getFileId();

    void setFileId(long id);

    /**
     * The listener is a Kotlin function with no arguments, so a Java implementation must return
     * Unit.INSTANCE from it.
     */
    void requestConfirmation(int type, String message, Function0<Unit> listener);

    List<Integer> getSelectedIndices();

    CachedFile getUserAdapter();

    OCFile getCurrentFile();
}
