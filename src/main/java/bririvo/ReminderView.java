/*
 * File list view that can also hide the reminder.
 */
package bririvo;

import app.filelist2.FileListView;

public interface ReminderView extends FileListView {
  void hideReminder();
}
