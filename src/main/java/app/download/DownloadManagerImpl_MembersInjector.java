/*
 * Sets workManager on an already constructed DownloadManagerImpl; the factory calls it after
 * construction.
 */
package app.download;

import androidx.work.WorkManager;

public final class DownloadManagerImpl_MembersInjector {
  public static void injectWorkManager(DownloadManagerImpl instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
