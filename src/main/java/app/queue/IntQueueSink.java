package app.queue;

import ym.c_2;

/**
 * Joins IntQueue and c_2 into one type without adding members.
 */
public interface IntQueueSink extends IntQueue, c_2 {

}
