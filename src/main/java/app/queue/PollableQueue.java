package app.queue;

/** An {@link ObjectQueue} whose {@link #poll()} declares no checked exceptions. */

public interface PollableQueue extends ObjectQueue {

    /**
     * With no throws clause, callers need not catch poll's checked exceptions.
     */
    @Override
    Object poll();
}
