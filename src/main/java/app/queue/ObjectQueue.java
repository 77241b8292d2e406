package app.queue;

/** Generic collection type for objects */
public interface ObjectQueue {

  /**
   * Implementations may fail with any checked exception.
   */
  Object poll() throws Exception;

  boolean offer(Object value);

  void clear();

  boolean isEmpty();
}
