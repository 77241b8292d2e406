/*
 * Contract for the create public link presenter. start binds the file, two LiveData streams expose
 * the share and whether a link exists, and setPublicLinkEnabled asks to create or remove the link.
 */
package app.sharing.publiclink;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;

import app.search.model.CachedFile;
import app.ui.mvvm.FileViewModel;

public interface CreatePublicLinkPresenter extends FileViewModel<CreatePublicLinkView> {

    String getLinkName();

    LiveData<CachedFile> getShares();

    LiveData<Boolean> getPublicLinkState();

    void start(OCFile ocFile);

    void setPublicLinkEnabled(boolean enabled);
}
