/*
 * Callback to draw an item on a canvas at a given point and position.
 */
package app.ui.callbacks;

import android.graphics.Canvas;

public interface CanvasDrawer {

  void drawAt(Canvas canvas, float x, float y, int position);
}
