package app.ui.callbacks;

public interface OnScrollListener {

  /**
   * Callback to notify clients of the current scroll position.
   *
   * @param position the new position.
   */
  void onScrolled(int position, float dX, float dY);
}
