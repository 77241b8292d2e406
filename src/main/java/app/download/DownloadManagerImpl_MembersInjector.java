/*
 * Sets workManager on an already constructed DownloadManagerImpl; the factory calls it after
 * construction.
 */
package app.download;

import e.g0.v;

import h.a;

public final class DownloadManagerImpl_MembersInjector implements a<DownloadManagerImpl> {
  public static void injectWorkManager(DownloadManagerImpl instance, v workManager) {
    instance.workManager = workManager;
  }
}
