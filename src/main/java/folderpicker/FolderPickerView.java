/*
 * The folder picker presenter uses this to close the screen, list a folder's contents or return a
 * chosen file.
 */
package folderpicker;

import com.brivivel.android.data.db.room.model.OCFile;

import app.ui.mvvm.BottomSheetView;

import java.util.List;

public interface FolderPickerView extends BottomSheetView {
  void close();

  void showFolders(List<OCFile> resource);

  void sendFile(OCFile file);
}
