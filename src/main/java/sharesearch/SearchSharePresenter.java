/*
 * Runs the file list for the shared-by-link search and treats that search as the root. It
 * remembers the first folder opened from the search, so back from that folder returns straight to
 * the search.
 */
package sharesearch;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.data.di.AppDataComponent;
import ui.filelist.FileListPresenter;

public class SearchSharePresenter extends FileListPresenter<SearchShareView>
        implements SearchSharePresenterContract {
    /**
     * Set only by openItem while it is null, and cleared when backing out of that folder, so
     * nested folders keep the first one.
     */
    public OCFile currentFolder;

    public SearchSharePresenter(AppDataComponent appDataComponent) {
        super(appDataComponent);
    }

    @Override
    public boolean isRootFolder() {
        // A search target counts as the root only when it equals the SHARE_BY_LINK search; any
        // other target uses the inherited rule.
        if (currentTarget instanceof SearchObject) {
            return currentTarget.equals(new SearchObject(SearchObject.SearchCategoryType.SHARE_BY_LINK));
        } else {
            return super.isRootFolder();
        }
    }

    @Override
    public void navigateToRoot(boolean isSelectionMode) {
        getView().showDefaultToolbar();
        currentTarget = new SearchObject(SearchObject.SearchCategoryType.SHARE_BY_LINK);

        navigateTo(currentTarget);
    }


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
    public void openItem(OCFile file, SearchObject target) {
        if (file.isFolder() && currentFolder == null) {
            currentFolder = file;
        }
        super.openItem(file, target);
    }

}
