/*
 * Callback that reports a new width and height.
 */
package app.ui.callbacks;

public interface OnSizeChangedListener {

  void onSizeChanged(int width, int height);
}
