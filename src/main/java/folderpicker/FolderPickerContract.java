/*
 * Actions the folder picker screen forwards to its presenter: startup, item clicks and back
 * presses.
 */
package folderpicker;

import com.brivivel.android.data.db.room.model.OCFile;

import app.ui.mvvm.FileViewModel;

public interface FolderPickerContract extends FileViewModel<FolderPickerView> {

  void onFileClicked(OCFile file);

  void onBackPressed();

  void start();
}
