/*
 * Lists files the user has shared with others, with the shared-with-others search category as its
 * root. It remembers the first folder opened from that root, so going back from that folder
 * returns straight to the root list. isRootFolder treats a search target as root only when it
 * equals that category, and navigateToRoot ignores addToBackStack.
 */
package app.ui.sharedwithothers;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.data.di.AppDataComponent;
import ui.filelist.FileListPresenter;

public class SharedWithOthersPresenterImpl extends FileListPresenter<SharedWithOthersView> implements SharedWithOthersPresenter {

    public SharedWithOthersPresenterImpl(AppDataComponent dataManager) {
        super(dataManager);
    }

    /**
     * First folder opened from the root; it is null while at the root.
     */
    public OCFile currentFolder;

    @Override
    public boolean isRootFolder() {
        if (currentTarget instanceof SearchObject) {
            return currentTarget.equals(new SearchObject(SearchObject.SearchCategoryType.SHARE_WITH_OTHERS));
        }
        return super.isRootFolder();
    }

    @Override
    public void navigateToRoot(boolean addToBackStack) {
        getView().showDefaultToolbar();
        currentTarget = new SearchObject(SearchObject.SearchCategoryType.SHARE_WITH_OTHERS);
        navigateTo(currentTarget);
    }

    /**
     * The check calls equals on currentFolder, so an OCFile target relies on openItem having set
     * it first.
     */
    @Override
    public void onBack() {
        if (currentTarget instanceof OCFile && currentFolder.equals(currentTarget)) {
            currentFolder = null;
            navigateToRoot(false);
        } else {
            super.onBack();
        }
    }

    @Override
    public void openItem(OCFile file, SearchObject query) {
        // Only the first folder is recorded; nested folders and plain files leave it unchanged.
        if (file.isFolder() && currentFolder == null) {
            currentFolder = file;
        }
        super.openItem(file, query);
    }

}
