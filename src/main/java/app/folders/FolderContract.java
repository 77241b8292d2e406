/*
 * Contract between a folder-browsing screen and its presenter: current folder, navigation,
 * start-up, the listed items and selection checks, plus the create-folder callbacks it inherits.
 */
package app.folders;

import app.base2.ViewModelContract;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;

import bririvo.CreateFolderDialogFragment;

public interface FolderContract extends ViewModelContract, CreateFolderDialogFragment.CreateFolderListener {
    OCFile getCurrentFolder();

    void openFolder2(OCFile folder);

    void init(boolean createNew, String searchParam, ArrayList selectedFiles, String callback);

    ArrayList getItems2();

    void onBackPressed();

    boolean isSelected(OCFile file);
}
