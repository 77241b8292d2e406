package app.ui.callbacks;

public interface OnErrorListener {

  /**
   * Callback to notify clients of an error.
   *
   * @param position the current position index
   * @param throwable the error
   */
  void onError(int position, Throwable throwable);
}
