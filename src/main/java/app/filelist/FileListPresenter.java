/*
 * Presenter for the file list that remembers the folder set through setCurrentFolder and returns
 * to it when a search ends. Each override runs the base behaviour first. It then asks the uploads
 * store for the operations queue of the folder reached, when that folder is an OCFile.
 */
package app.filelist;

import app.data.remote.Resource;
import app.data.remote.ResourceStatus;
import app.filelist2.BaseFileListPresenter;
import app.repository.FileDataAccess;

import com.brivivel.android.data.db.room.model.OCFile;

public class FileListPresenter extends BaseFileListPresenter implements CurrentFolderSetter {

    public OCFile currentFolder;

    public FileListPresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
    }

    @Override
    public void setCurrentFolder(OCFile ocFile) {
        currentFolder = ocFile;
    }

    @Override
    public void onBackPressed() {
        // Requests the root folder's queue before the view switches to it; the view must implement
        // this package's FileListView or the cast fails.
        AppServices.getUploadsStore().getOperationsQueue(new OCFile("/"));
        ((FileListView) getView()).showRootFolder();
    }

    @Override
    public void navigateTo(Object currentFolder) {
        super.navigateTo(currentFolder);

        if (currentFolder instanceof OCFile) {
            AppServices.getUploadsStore().getOperationsQueue((OCFile) currentFolder);
        }
    }

    @Override
    public void loadFolder(Object emptyState, boolean showSwipeRefresh) {
        super.loadFolder(emptyState, showSwipeRefresh);

        if (emptyState instanceof OCFile) {
            AppServices.getUploadsStore().getOperationsQueue((OCFile) emptyState);
        }
    }

    @Override
    public void updateResource(Resource data, boolean hasFullRange, OCFile file) {
        super.updateResource(data, hasFullRange, file);
        // The thumbnail cache is flagged as loading only while the status is LOADING; any other
        // status clears the flag.
        AppServices.getThumbnailCache().setLoading(data.status == ResourceStatus.LOADING);
    }

    @Override
    public void navigateToRoot(boolean searchCanceled) {
        ((FileListView) getView()).collapseSearchView();

        // Go back to the folder that was shown before the search
        currentDirectory = currentFolder;

        // Only a cancelled search empties both lists and shows sorting again; otherwise the
        // previous results stay in memory.
        if (searchCanceled) {
            files.clear();
            cachedFiles.clear();
            clearSelectionAndRefresh();
            ((FileListView) getView()).setSortVisible(true);
        }

        // Goes through this class's override, so the folder's queue is requested too; a null
        // currentFolder fails the instanceof test and skips that request.
        navigateTo(currentDirectory);
    }
}
