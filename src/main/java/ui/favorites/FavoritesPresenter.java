/*
 * Runs the file list with a FAVORITE search as its root instead of the "/" folder. currentFolder
 * records the first folder opened from the favorites list, so going back from that folder returns
 * to the favorites root instead of popping the navigation history.
 */
package ui.favorites;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.data.di.AppDataComponent;
import ui.filelist.FileListPresenter;

public class FavoritesPresenter extends FileListPresenter<FavoritesView> implements FavoritesPresenterApi{
    /**
     * Set only when a folder is opened while it is null, and cleared when backing out of that
     * folder.
     */
    public OCFile currentFolder;

    public FavoritesPresenter(AppDataComponent dataManager) {
        super(dataManager);

    }
    @Override
    public boolean isRootFolder() {
        // Root is decided by equals against a freshly built FAVORITE search object; folder targets
        // fall back to the "/" path test.
        if (currentTarget instanceof SearchObject) {

            return currentTarget.equals(
                    new SearchObject(SearchObject.SearchCategoryType.FAVORITE));
        }
        else {
            return super.isRootFolder();
        }
    }

    @Override
    public void navigateToRoot(boolean showLoadingContent) {
        getView().showDefaultToolbar();
        currentTarget = new SearchObject(SearchObject.SearchCategoryType.FAVORITE);

        if (showLoadingContent) {
            items.clear();
            getView().setSelectAllChecked(true);
        }
        navigateTo(currentTarget);
    }

    @Override
    public void onBack() {
        // Applies only when the target being left is the recorded first folder; deeper folders use
        // the base history pop.
        if(currentTarget instanceof  OCFile  && currentFolder.equals(currentTarget)) {
            currentFolder = null;
            navigateToRoot(true);
        }
        else {
            super.onBack();
        }

    }

    @Override
    public void openItem(OCFile ocFile, SearchObject searchObject) {
        if(ocFile.isFolder() && currentFolder == null){
            currentFolder = ocFile;
        }
        super.openItem(ocFile, searchObject);
    }
}
