/*
 * Screen operations FolderPresenter calls to show a folder's title, its list or empty state,
 * selection and menu.
 */
package app.folders;

import app.base2.MainView;

import com.brivivel.android.data.db.room.model.OCFile;

public interface FolderView extends MainView {
    void setSelectionEnabled(boolean enable);

    void showEmptyView();

    void showFolderTitle(OCFile folder);

    void onBackRoot(OCFile item);

    void showFileList();

    void refreshMenu();
}
