/*
 * Contract for a file details view model: exposes the current file as LiveData or directly, loads
 * a file, and hosts the file actions sheet.
 */
package filedetails2;

import androidx.lifecycle.LiveData;

import app.base2.ViewModelContract;

import com.brivivel.android.data.db.room.model.OCFile;

import app.fileactions.FileActionsBottomSheet;

public interface FileDetailsContract extends ViewModelContract, FileActionsBottomSheet.FileActionsHost {

    LiveData getLiveFile();

    OCFile getFile();

    void loadFile(OCFile ocFile);
}
