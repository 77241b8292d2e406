/*
 * Declares a presenter contract that adds storing the current folder to FileListPresenterApi.
 */
package app.filelist;

import app.filelist2.FileListPresenterApi;

import com.brivivel.android.data.db.room.model.OCFile;

public interface CurrentFolderSetter extends FileListPresenterApi {
    void setCurrentFolder(OCFile ocFile);
}
