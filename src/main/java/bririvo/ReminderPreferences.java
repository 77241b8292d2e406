/*
 * Reminder storage and due checks, added to the file list presenter contract.
 */
package bririvo;

import app.filelist2.FileListPresenterApi;

public interface ReminderPreferences extends FileListPresenterApi {
  boolean isReminderEnabled();

  boolean hasReminderDate();

  Long getReminderValue(String reminderKey);

  void saveReminderDate(String reminderKey, Long timeStamp);

  boolean isReminderDue();

  boolean showReminderIfNeeded();
}
