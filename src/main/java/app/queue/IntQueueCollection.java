package app.queue;

import io.reactivex.disposables.Disposable;

/**
 * Joins IntQueue and Disposable into one type without adding members.
 */
public interface IntQueueCollection extends IntQueue, Disposable {

}
