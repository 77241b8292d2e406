/*
 * Contract for the file-details presenter: an observable current file, a direct read of it, and a
 * start call taking the file to show.
 */
package file.details;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;

import app.ui.mvvm.FileViewModel;

public interface FileDetailsContract extends FileViewModel<FileDetailsView>, BottomSheetMenuOption.BottomSheetFileActions {
    LiveData<OCFile> getFileData();

    OCFile getFile();

    void start(OCFile ocFile);
}
