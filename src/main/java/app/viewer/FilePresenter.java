/*
 * Contract between the file pager screen and its presenter: the file being shown, search, paged
 * lookups, swipe classification and checks on what a file supports. It extends
 * FileActionsBottomSheet.FileActionsHost so the same presenter also serves the file-actions sheet.
 */
package app.viewer;

import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.base2.ViewModelContract;

import app.fileactions.FileActionsBottomSheet;

import io.reactivex.Single;

public interface FilePresenter extends ViewModelContract, FileActionsBottomSheet.FileActionsHost
{
    OCFile getCurrentFile();

    void search(SearchObject searchObject);

    @Override
    String getTitle();

    /**
     * Returns whether the given index was opened; SearchFilePresenter opens only the index last
     * passed to setPosition.
     */
    boolean openItem(int position);

    SwipeDirection getSwipeDirection(float startX, float startY, float endX, float endY);

    Single loadFileDetails(OCFile ocFile);

    Single findFileById(long fileId);

    void setCurrentFile(OCFile file);

    boolean isSupportedFile(OCFile ocFile);

    void showLoading();

    boolean isDownloadable(OCFile ocFile);

    void onUriReceived(Uri uri);

    String getUserAgent();

    boolean isListEmpty();

    boolean isConnected();

    OCFile getFileAt(int position);

    void setPosition(int position);
}
