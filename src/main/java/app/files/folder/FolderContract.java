/*
 * Calls a folder-picking screen makes on its presenter: start browsing with optional preselected
 * files, move between folders, read contents and selection, and react to created folders.
 */
package app.files.folder;

import com.brivivel.android.data.db.room.model.OCFile;

import app.ui.folder.CreateFolderDialog;
import app.ui.mvvm.FileViewModel;

import java.util.ArrayList;

public interface FolderContract extends FileViewModel<FolderView>, CreateFolderDialog.FolderCallback {

  void loadFolder(OCFile ocFile);

  ArrayList<OCFile> getFolderContent();

  OCFile getCurrentFolder();

  boolean isSelected(OCFile file);

  void onBackPressed();

  void initializeFolder(boolean reset, String action, ArrayList<OCFile> filesToShare,
      String favoritesPermission);
}
