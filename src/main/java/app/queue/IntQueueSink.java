package app.queue;

import org.reactivestreams.Subscription;

/**
 * Joins IntQueue and Subscription into one type without adding members.
 */
public interface IntQueueSink extends IntQueue, Subscription {

}
