/*
 * Callbacks a folder-browsing screen implements so its presenter can show a folder, its contents
 * or emptiness, and end browsing.
 */
package app.files.folder;

import com.brivivel.android.data.db.room.model.OCFile;

import app.ui.mvvm.BottomSheetView;

public interface FolderView extends BottomSheetView {

  void showFolder(OCFile currentFolder);

  void notifyDataChanged();

  void showEmptyContent();

  void setBackVisible(boolean toVisible);

  void showFileList();

  void finishBrowsing(OCFile selected);
}
