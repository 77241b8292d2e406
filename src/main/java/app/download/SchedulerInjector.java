/*
 * Assigns a FileDownloader's WorkManager apart from its constructor arguments.
 */
package app.download;

import androidx.work.WorkManager;

public abstract class SchedulerInjector {
  public static void injectScheduler(FileDownloader target, WorkManager scheduler) {
    target.scheduler = scheduler;
  }
}
