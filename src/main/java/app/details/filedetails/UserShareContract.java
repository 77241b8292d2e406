/*
 * Presenter contract for the sharing sheet. A file is loaded first; after that, callers read its
 * parent folder name, the share rows headed by the owner, and the filtered share users.
 */
package app.details.filedetails;

import com.brivivel.android.data.db.room.model.OCFile;

import app.search.model.CachedFile;
import app.sharing.model.ShareInfo;
import app.ui.mvvm.FileViewModel;

import java.util.List;

public interface UserShareContract extends FileViewModel<ShareView> {

    void loadOcFile(OCFile ocFile);

    String getParentFolderName();

    List<ShareInfo> buildShareItems(List<? extends CachedFile> ocShareList);

    OCFile getFile();

    List<CachedFile> getShareUsers();
}
