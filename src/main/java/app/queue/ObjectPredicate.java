package app.queue;

import oj.k_2;

/**
 * Adds accepts, which decides whether a given value passes the predicate.
 */
public interface ObjectPredicate extends k_2 {

    boolean accepts(Object value);
}
