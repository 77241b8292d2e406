/*
 * A FlowableSubscriber that can also test whether it accepts a value.
 */
package app.queue;

import io.reactivex.FlowableSubscriber;

public interface ObjectPredicate extends FlowableSubscriber {

    boolean accepts(Object value);
}
