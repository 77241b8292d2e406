/*
 * Stand-in for com.rtugeek.android.colorseekbar.ColorSeekBar of the ColorSeekBar library (served
 * by no registry here), with only what the photo editor calls: a horizontal bar painted with a
 * colour gradient and a thumb; dragging the thumb picks the colour under it and reports it to the
 * listener.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

  public interface OnColorChangeListener {
    /** alphaBarPosition is always 0 here: this bar shows no alpha bar and picks opaque colours. */
    void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
  }

  /**
   * The gradient colours are fixed here, whereas the library lets callers choose them with
   * setColorSeeds or the colorSeeds attribute.
   */
  private static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFFFF8000, 0xFFFFFF00, 0xFF00FF00,
      0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};
  /**
   * The range is fixed at 100, while the library exposes setMaxPosition to change it.
   */
  private static final int MAX_POSITION = 100;

  private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumbBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bar = new RectF();
  private final float thumbRadius;
  private int position;
  private OnColorChangeListener listener;

  public ColorSeekBar(Context context) {
    this(context, null);
  }

  public ColorSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * XML attributes reach only View here; the library itself reads attributes such as colour seeds,
   * bar height and vertical or alpha-bar mode, which this stub ignores.
   */
  public ColorSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    float density = context.getResources().getDisplayMetrics().density;
    thumbRadius = 10 * density;
    thumbBorder.setStyle(Paint.Style.STROKE);
    thumbBorder.setStrokeWidth(2 * density);
    thumbBorder.setColor(Color.WHITE);
  }

  public void setOnColorChangeListener(OnColorChangeListener listener) {
    this.listener = listener;
  }

  public int getColor() {
    return colorAt(position / (float) MAX_POSITION);
  }

  /** Colour of the gradient at fraction t (0..1) of the bar. */
  private static int colorAt(float t) {
    float scaled = Math.max(0f, Math.min(1f, t)) * (COLORS.length - 1);
    int i = Math.min((int) scaled, COLORS.length - 2);
    float f = scaled - i;
    int a = COLORS[i], b = COLORS[i + 1];
    return Color.rgb(
        Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
        Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
        Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 1),
        heightMeasureSpec);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
    float half = thumbRadius / 3;
    bar.set(getPaddingLeft() + thumbRadius, cy - half, w - getPaddingRight() - thumbRadius, cy + half);
    barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, COLORS, null, Shader.TileMode.CLAMP));
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint);
    float x = bar.left + bar.width() * position / MAX_POSITION;
    thumbPaint.setColor(getColor());
    canvas.drawCircle(x, bar.centerY(), thumbRadius, thumbPaint);
    canvas.drawCircle(x, bar.centerY(), thumbRadius, thumbBorder);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || bar.width() <= 0) return false;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        // fall through
      case MotionEvent.ACTION_MOVE:
        // Only a horizontal drag is mapped to a position; the library can also lay the bar out
        // vertically.
        int newPosition = Math.round((event.getX() - bar.left) / bar.width() * MAX_POSITION);
        newPosition = Math.max(0, Math.min(MAX_POSITION, newPosition));
        if (newPosition != position) {
          position = newPosition;
          invalidate();
          if (listener != null) listener.onColorChangeListener(position, 0, getColor());
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        return true;
      default:
        return false;
    }
  }
}
