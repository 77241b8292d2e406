package app.ui.callbacks;

public interface OnIndexChangedListener {

  /**
   * Callback to notify clients that the current index has changed.
   *
   * @param newIndex the new index.
   */
  void onIndexChanged(int newIndex);
}
