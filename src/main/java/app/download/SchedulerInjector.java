package app.download;

import x7.v_2;

public abstract class SchedulerInjector {
  /**
   * Runs after construction, and it must run before enqueue, which calls scheduler.
   */
  public static void injectScheduler(FileDownloader target, v_2 scheduler) {
    target.scheduler = scheduler;
  }
}
