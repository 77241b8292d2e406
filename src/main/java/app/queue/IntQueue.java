/*
 * Adds to ObjectQueue one method that takes and returns an int index.
 */
package app.queue;

public interface IntQueue extends ObjectQueue {

    int nextIndex(int index);
}
