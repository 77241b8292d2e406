/*
 * Single-method callback for an operation that can be cancelled.
 */
package util.function;

public interface Cancellable {
    public void cancel();
}
