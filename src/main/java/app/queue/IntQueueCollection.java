package app.queue;

import rj.c_2;

/**
 * Joins IntQueue and c_2 into one type without adding members.
 */
public interface IntQueueCollection extends IntQueue, c_2 {

}
