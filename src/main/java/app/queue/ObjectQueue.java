package app.queue;

import api.ApiException3;
import api.PollTimeoutException;
import api.UnauthorizedException;

import java.io.IOException;

/** Generic collection type for objects */
public interface ObjectQueue {

  /**
   * Implementations may fail with API, timeout, authorization or I/O errors.
   */
  Object poll() throws ApiException3, PollTimeoutException, UnauthorizedException, IOException;

  boolean offer(Object value);

  void clear();

  boolean isEmpty();
}
