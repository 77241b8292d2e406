/*
 * Screen operations for the contact backup sheet, which the backup presenter drives.
 */
package app.ui.backup;

import com.brivivel.android.data.db.room.model.OCFile;

import app.ui.backup.model.BackupStatus;
import app.ui.mvvm.BottomSheetView;

import java.util.Vector;

public interface BackupView extends BottomSheetView {

    void showBackupStatus(BackupStatus status);

    void showBackupFolder(OCFile folder);

    void showBackupDates(Vector<OCFile> backups, int year, int month, int day);

    void showBackupSuccess();

    /**
     * Returns whether the user agreed; the presenter schedules a backup only on true.
     */
    boolean askConfirmation(boolean backupDetected);
}
