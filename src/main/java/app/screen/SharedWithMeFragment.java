package app.screen;

import android.os.Bundle;

import com.brivivel.android.ui.search.category.model.SearchObject;

import app.filelist2.BaseFileListPresenter;
import app.repository.FileDataAccess;

/**
 * Presenter of the "shared with me" list (ShareWithMeActivity, line B): the root is the
 * SHARE_WITH_ME search, which the data layer answers from the server's shares; folders opened
 * from it list like any folder. The screen starts the list (showMessage(0)), asks for more when
 * its end is reached (onRetry) and drives the refresh indicator (setRefreshing).
 */
public class SharedWithMeFragment extends BaseFileListPresenter implements ScreenView {

    public SharedWithMeFragment(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
    }

    public static SearchObject rootSearch() {
        return new SearchObject(SearchObject.SearchCategoryType.SHARE_WITH_ME);
    }

    @Override
    public void navigateToRoot(boolean isEmpty) {
        if (isEmpty) {
            files.clear();
        }
        currentDirectory = rootSearch();
        navigateTo(currentDirectory);
    }

    @Override
    public boolean isRootFolder() {
        if (currentDirectory instanceof SearchObject) {
            return currentDirectory.equals(rootSearch());
        }
        return super.isRootFolder();
    }

    @Override
    public void refreshCurrentFolder() {
        if (isRootFolder()) {
            navigateToRoot(true);
        } else {
            super.refreshCurrentFolder();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        updateSharedHeader(refreshing);
    }

    /** 0 starts the list from its first page. */
    @Override
    public void showMessage(int res) {
        if (res == 0) {
            navigateToRoot(true);
        }
    }

    /** The end of the list was reached: the next page of the root list. */
    @Override
    public void onRetry() {
        if (isRootFolder()) {
            navigateTo(currentDirectory);
        }
    }

    @Override
    public void restoreState(Bundle state) {
        if (currentDirectory == null) {
            currentDirectory = rootSearch();
        }
    }
}
