/*
 * Callbacks the preview presenter drives: paging, control visibility, showing the current or
 * renamed file or a file list, playing a stream uri, the empty state and full screen.
 */
package app.presenter.preview;

import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;

import androidx.paging.PagedList;

import app.ui.mvvm.BottomSheetView;

public interface PreviewView extends BottomSheetView {

    void setPageIndex(int page);

    void setControlsVisible(boolean visible);

    void showCurrentFile(OCFile item);

    void playUri(Uri streamUri);

    void showRenamedFile(OCFile file);

    void showEmpty();

    void fullScreen();

    void showFiles(PagedList<OCFile> files);

    boolean isControlsVisible();
}
