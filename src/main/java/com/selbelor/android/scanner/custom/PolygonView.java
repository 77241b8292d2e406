/*
 * Keeps four corner points in a map keyed 0 to 3 and draws the quadrilateral through them with a
 * dot on each corner. A touch near a corner drags it, and the drag is kept inside the view's
 * bounds. getOrderedPoints and isValidShape turn a plain list of points into such a map and check
 * it; setPoints and getPoints copy the points in and out, so callers never share the drawn
 * objects. Nothing is drawn while the map holds fewer or more than four points.
 */
package com.selbelor.android.scanner.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Crop frame of four corners drawn over the scanned photo; each corner can be dragged. Keys of the
 * point maps: 0 top left, 1 top right, 2 bottom left, 3 bottom right.
 */
public class PolygonView extends FrameLayout {

  /**
   * A touch closer than this many pixels to a corner grabs that corner.
   */
  private static final float TOUCH_RADIUS = 60f;

  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Map<Integer, PointF> points = new HashMap<>();
  /**
   * Key of the corner being dragged, or -1 when no drag is under way.
   */
  private int dragged = -1;

  public PolygonView(Context context) {
    this(context, null);
  }

  public PolygonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A FrameLayout skips onDraw by default; this turns drawing on so the frame appears.
    setWillNotDraw(false);
    linePaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    linePaint.setStrokeWidth(4f);
    cornerPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
  }

  /**
   * Returns copies, so a caller that changes them does not move the drawn frame.
   */
  public Map<Integer, PointF> getPoints() {
    Map<Integer, PointF> copy = new HashMap<>();
    for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
      copy.put(entry.getKey(), new PointF(entry.getValue().x, entry.getValue().y));
    }
    return copy;
  }

  public void setPoints(Map<Integer, PointF> pointFMap) {
    // A map without exactly four entries is ignored, and the current frame stays as it was.
    if (pointFMap.size() != 4) {
      return;
    }
    points.clear();
    for (Map.Entry<Integer, PointF> entry : pointFMap.entrySet()) {
      points.put(entry.getKey(), new PointF(entry.getValue().x, entry.getValue().y));
    }
    invalidate();
  }

  /**
   * Sorts four points into corners by their centre: above and left of it is top left, and so on.
   * The offsets are added to every point.
   */
  public Map<Integer, PointF> getOrderedPoints(List<PointF> pointFList, int offsetX, int offsetY) {
    PointF centre = new PointF();
    for (PointF point : pointFList) {
      // The centre is the mean of the points: (0,0), (10,0), (0,10) and (10,10) give (5,5).
      centre.x += point.x / pointFList.size();
      centre.y += point.y / pointFList.size();
    }
    Map<Integer, PointF> ordered = new HashMap<>();
    for (PointF point : pointFList) {
      int index;
      // In that example (0,0) is left of and above the centre, so it gets 0, and (10,10) gets 3.
      if (point.x < centre.x && point.y < centre.y) {
        index = 0;
      } else if (point.x > centre.x && point.y < centre.y) {
        index = 1;
      } else if (point.x < centre.x && point.y > centre.y) {
        index = 2;
      } else if (point.x > centre.x && point.y > centre.y) {
        index = 3;
      } else {
        // A point lying exactly on the centre's row or column gets -1; two points in the same
        // quadrant share a key, and the later one overwrites the earlier, which leaves fewer than
        // four entries.
        index = -1;
      }
      // The offsets are added after sorting, so they move the frame without changing which corner
      // a point gets.
      ordered.put(index, new PointF(point.x + offsetX, point.y + offsetY));
    }
    return ordered;
  }

  public boolean isValidShape(Map<Integer, PointF> pointFMap) {
    // Rejects maps with a missing corner (fewer than four entries) and maps holding a point that
    // could not be sorted.
    return pointFMap.size() == 4 && !pointFMap.containsKey(-1);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (points.size() != 4) {
      return;
    }
    // Edges run 0-1-3-2 so the outline goes round the frame and does not cross it along a
    // diagonal.
    drawLine(canvas, 0, 1);
    drawLine(canvas, 1, 3);
    drawLine(canvas, 3, 2);
    drawLine(canvas, 2, 0);
    for (PointF point : points.values()) {
      canvas.drawCircle(point.x, point.y, 20f, cornerPaint);
    }
  }

  private void drawLine(Canvas canvas, int from, int to) {
    PointF a = points.get(from);
    PointF b = points.get(to);
    canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // When two corners are both within the radius, the one visited last in the map's iteration
        // order is dragged.
        dragged = -1;
        for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
          PointF point = entry.getValue();
          if (Math.hypot(point.x - event.getX(), point.y - event.getY()) < TOUCH_RADIUS) {
            dragged = entry.getKey();
          }
        }
        // Returning false when no corner was hit declines the gesture, so the view gets none of
        // its later events.
        return dragged != -1;
      case MotionEvent.ACTION_MOVE:
        if (dragged != -1) {
          // The finger position is clamped to the view: an x of -15 becomes 0, and an x past the
          // width becomes the width.
          float x = Math.max(0f, Math.min(event.getX(), getWidth()));
          float y = Math.max(0f, Math.min(event.getY(), getHeight()));
          points.get(dragged).set(x, y);
          invalidate();
        }
        // Moves are consumed even when no corner is being dragged.
        return true;
      default:
        // Up, cancel and every other action end any drag.
        dragged = -1;
        return super.onTouchEvent(event);
    }
  }
}
