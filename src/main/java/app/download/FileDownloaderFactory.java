package app.download;

import android.content.Context;

import com.brivivel.android.data.db.AppRoomDatabase;

import account.AccountStore;
import nk.a_2;
import notification.NotificationHelper;
import x7.v_2;

public final class FileDownloaderFactory implements a_2 {
  public final a_2 providerA;
  public final a_2 providerB;
  public final a_2 providerC;
  public final a_2 providerD;

  public final a_2 providerE;

  public FileDownloaderFactory(a_2 providerA, a_2 providerB, a_2 providerC, a_2 providerD, a_2 providerE) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
  }

  /**
   * Arguments map in order to providers A to E: context, account, db, notifier, scheduler.
   */
  public static FileDownloaderFactory create(
      a_2 context,
      a_2 account,
      a_2 db,
      a_2 notifier,
      a_2 scheduler) {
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
    // The scheduler is injected only after the constructor returns, so the constructor must not
    // use it.
    SchedulerInjector.injectScheduler(target, (v_2) providerE.get());
    return target;
  }
}
