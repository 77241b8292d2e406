/*
 * Declares the operations a screen uses to receive shared or scanned files, review their names,
 * choose a destination folder, then upload or cancel.
 */
package app.externalfiles;

import android.content.Intent;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.base2.ViewModelContract;

import app.rename.FileNameWatcher;

public interface ExternalFileContract extends ViewModelContract {

    void checkFiles();

    void handleIntent(Intent intent);

    List<FileNameWatcher> getFiles();

    OCFile getTargetFile();

    void setTargetFile(OCFile target);

    void saveFile();

    void cancel();
}
