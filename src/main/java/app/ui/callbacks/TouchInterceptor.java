package app.ui.callbacks;

import android.view.MotionEvent;

public interface TouchInterceptor {

  /**
   * Called when a screen touch is received.
   *
   * @param event: the touch event
   */
  boolean onInterceptTouch(MotionEvent event);
}
