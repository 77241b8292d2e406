/*
 * Adds a reminder check to the file list presenter that fires when the root folder is loaded. The
 * stored reminder date, its enabled and sent flags and the waiting time are all read from the
 * manager's repositories. rootFolderSelected limits the check to the first root load after leaving
 * a subfolder, and loadingState mirrors the status of each resource update for observers.
 */
package bririvo;

import app.data.remote.Resource;
import app.data.remote.ResourceStatus;

import app.repository.FileDataAccess;

import androidx.lifecycle.MutableLiveData;

import app.filelist2.BaseFileListPresenter;

import com.brivivel.android.data.db.room.model.OCFile;

public class ReminderPresenter extends BaseFileListPresenter implements ReminderPreferences {

  /** Set while the root folder is shown, so the reminder is checked once per visit of the root. */
  public boolean rootFolderSelected;
  /** True while the folder being listed is loading. */
  public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

  public ReminderPresenter(FileDataAccess dataAccessViewModel) {
    super(dataAccessViewModel);
  }

  @Override
  public boolean showReminderIfNeeded() {
    // A second root load in a row returns false without rechecking; loadFolder clears the flag
    // when a non-root folder is loaded.
    if (rootFolderSelected) {
      return false;
    }
    rootFolderSelected = true;
    return isReminderDue();
  }

  @Override
  public boolean isReminderDue() {
    long reminderDate = manager.getUploadRepository().getLongValue("REMINDER_DATE");
    // now is in whole seconds. With a stored date of 1000 and a waiting time of 600, the reminder
    // is due from now = 1600 onward, and 1599 gives false.
    long now = System.currentTimeMillis()/1000;
    long interval = manager.getFileSyncHelper().getBackupReminderWaitingTime();
    boolean reminderDue = !manager.getUploadRepository().isReminderSent()
        && manager.getUploadRepository().isReminderEnabled();
    // A stored date of 0 means no date has been saved, so an enabled reminder that was not yet
    // sent is due at once.
    if (reminderDue && reminderDate == 0) {
      return true;
    } else if (reminderDue && now >= reminderDate + interval) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void saveReminderDate(String key, Long time) {
    manager.getUploadRepository().setLongValue(key, time);
  }

  /**
   * The selected item must implement ReminderView, because the cast runs before the base class
   * handles the back press.
   */
  @Override
  public void onBackPressed() {
    ((ReminderView) getSelectedItem()).hideReminder();
    super.onBackPressed();
  }

  @Override
  public void navigateTo(Object item) {
    super.navigateTo(item);
    // Only OCFile items update the uploads store's current folder; other items are passed to the
    // base class alone.
    if (item instanceof OCFile) {
      manager.getUploadsStore().setCurrentFolder((OCFile) item);
    }
  }

  @Override
  public void loadFolder(Object folder, boolean showFirstFile) {
    super.loadFolder(folder, showFirstFile);
    if (folder instanceof OCFile) {
      OCFile selectedFolder = (OCFile) folder;
      manager.getUploadsStore().setCurrentFolder(selectedFolder);
      if (isRootFolder()) {
        showReminderIfNeeded();
      } else {
        // Leaving the root re-arms showReminderIfNeeded for the next root load and clears the
        // detail text on the view.
        rootFolderSelected = false;
        ((ReminderView) getSelectedItem()).showDetail("", "");
      }
    }
  }

  @Override
  public boolean isReminderEnabled() {
    return manager.getUploadRepository().isReminderEnabled();
  }

  @Override
  public void updateResource(Resource lResource, boolean scrollToDetail, OCFile selectedFile) {
    super.updateResource(lResource, scrollToDetail, selectedFile);
    // Set on the calling thread through setValue, so updateResource has to run on the main thread;
    // any status other than LOADING gives false.
    loadingState.setValue(lResource.status == ResourceStatus.LOADING);
  }

  @Override
  public boolean hasReminderDate() {
    return manager.getUploadRepository().getLongValue("REMINDER_DATE") != 0;
  }

  @Override
  public Long getReminderValue(String key) {
    return manager.getUploadRepository().getLongValue(key);
  }
}
