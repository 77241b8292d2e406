/*
 * Provider that builds a FileDownloader from five injected providers: A to D supply the
 * constructor's context, account store, database and notifier in that order, and E supplies the
 * WorkManager that is set afterwards through SchedulerInjector.
 */
package app.download;

import android.content.Context;

import com.brivivel.android.data.db.AppRoomDatabase;

import account.AccountStore;
import javax.inject.Provider;
import app.drive.notification.NotificationHelper;
import androidx.work.WorkManager;

public final class FileDownloaderFactory implements Provider {
  public final Provider providerA;
  public final Provider providerB;
  public final Provider providerC;
  public final Provider providerD;

  public final Provider providerE;

  public FileDownloaderFactory(Provider providerA, Provider providerB, Provider providerC, Provider providerD, Provider providerE) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
  }

  /**
   * Arguments are positional and must line up with A to E, because get() casts each one to the
   * type its position expects.
   */
  public static FileDownloaderFactory create(
      Provider context,
      Provider account,
      Provider db,
      Provider notifier,
      Provider scheduler) {
    return new FileDownloaderFactory(context, account, db, notifier, scheduler);
  }

  public static FileDownloader createService(
      Context context, AccountStore account, AppRoomDatabase db, NotificationHelper notifier) {
    return new FileDownloader(context, account, db, notifier);
  }

  @Override
  public FileDownloader get() {
    FileDownloader target = createService(
        (Context) providerA.get(),
        (AccountStore) providerB.get(),
        (AppRoomDatabase) providerC.get(),
        (NotificationHelper) providerD.get());
    SchedulerInjector.injectScheduler(target, (WorkManager) providerE.get());
    return target;
  }
}
