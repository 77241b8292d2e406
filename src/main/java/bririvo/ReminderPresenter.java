package bririvo;

import app.data.remote.Resource;
import app.data.remote.ResourceStatus;

import app.repository.FileDataAccess;

import app.filelist2.BaseFileListPresenter;

import com.brivivel.android.data.db.room.model.OCFile;

public class ReminderPresenter extends BaseFileListPresenter implements ReminderPreferences {

  public ReminderPresenter(FileDataAccess dataAccessViewModel) {
    super(dataAccessViewModel);
  }

  @Override
  public boolean isReminderDue() {
    // The stored date is compared with the current time in seconds, so REMINDER_DATE and the
    // configured interval must be in seconds too. Example: a date of 1000 and an interval of 86400
    // make the reminder due from 87400.
    long reminderDate = manager.getPreferences().getLong("REMINDER_DATE");
    long now = System.currentTimeMillis()/1000;
    long interval = manager.getConfiguration().getReminderInterval();
    boolean reminderDue = !manager.getPreferences().isReminderDismissed()
        && manager.getPreferences().isReminderAllowed();
    // A missing date (0) makes the reminder due at once, as long as it is allowed and not
    // dismissed.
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
    manager.getPreferences().putLong(key, time);
  }

  @Override
  public void onBackPressed() {
    ((ReminderView) getSelectedItem()).hideReminder();
    super.onBackPressed();
  }

  @Override
  public void navigateTo(Object item) {
    super.navigateTo(item);
    if (item instanceof OCFile) {
      manager.getFileRepository().setCurrentFolder((OCFile) item);
    }
  }

  @Override
  public void loadFolder(Object folder, boolean showFirstFile) {
    super.loadFolder(folder, showFirstFile);
    if (folder instanceof OCFile) {
      OCFile selectedFolder = (OCFile) folder;
      manager.getFileRepository().setCurrentFolder(selectedFolder);
      // Only the root folder can trigger the reminder. Any other folder clears the root flag and
      // resets the detail panel.
      if (isRootFolder()) {
        showReminderIfNeeded();
      } else {
        manager.getPreferences().setRootFolderSelected(false);
        ((ReminderView) getSelectedItem()).showDetail("", "");
      }
    }
  }

  @Override
  public boolean isReminderEnabled() {
    return manager.getPreferences().isReminderEnabled();
  }

  @Override
  public void updateResource2(Resource lResource, boolean scrollToDetail, OCFile selectedFile) {
    super.updateResource2(lResource, scrollToDetail, selectedFile);
    manager.getLoadingState().setLoading(lResource.status == ResourceStatus.LOADING);
  }

  @Override
  public boolean hasReminderDate() {
    return manager.getPreferences().hasReminderDate();
  }

  @Override
  public Long getReminderValue(String key) {
    return manager.getPreferences().getLong(key);
  }
}
