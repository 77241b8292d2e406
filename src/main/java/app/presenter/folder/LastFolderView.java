/*
 * Contract exposing the last folder and an availability flag, with no typed view.
 */
package app.presenter.folder;

import com.brivivel.android.data.db.room.model.OCFile;

import app.ui.mvvm.FileViewModel;

public interface LastFolderView extends FileViewModel<app.ui.mvvm.BottomSheetView> {

    OCFile getLastFolder();

    boolean isAvailable();
}
