/*
 * Actions the contact backup screen can request: toggling the backup, looking up a date, loading
 * the status or the files, and scheduling a backup.
 */
package app.ui.backup;

import app.ui.mvvm.FileViewModel;

public interface BackupPresenter extends FileViewModel<BackupView> {

    void setBackupEnabled(boolean enabled);

    void findBackupOnDate(int year, int month, int day);

    void scheduleBackupWork();

    void confirmBackup();

    void checkBackupStatus();

    void loadBackupFiles();

}
