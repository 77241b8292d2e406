/*
 * Draws the picture through two matrices. The base matrix fits the drawable, centered, inside the
 * padded view and is recomputed whenever the size or the drawable changes; the zoom matrix holds
 * the user's scale and pan in view coordinates. Pinch, double tap and drag only change the zoom
 * matrix, and each change goes through applyMatrix(), which clamps the pan and draws base followed
 * by zoom. While scaling or zoomed the view keeps every touch from its parent; otherwise touches
 * go to normal click handling.
 */
package com.brivivel.android.ui.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image preview that can be zoomed with two fingers or a double tap and moved while zoomed. At
 * the normal scale the picture is fitted to the view and a tap is an ordinary click.
 */
public class TouchImageViewCustom extends AppCompatImageView {
    /**
     * zoomBy() keeps the zoom between 1 (fitted) and this cap.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageViewCustom(Context context) {
        this(context, null);
    }

    public TouchImageViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is needed because this class's setScaleType() ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: a zoomed picture returns to fitted, and a fitted one zooms
                // 2x around the tap point.
                if (isZoomed()) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Unzoomed drags are reported as not handled, so onTouchEvent falls back to normal
                // handling.
                if (!isZoomed()) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so
                // their negatives move the picture with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /** Whether the picture is shown larger than its fitted size. */
    public boolean isZoomed() {
        // The small tolerance keeps float rounding after a zoom back to 1 from counting as zoomed.
        return getCurrentZoom() > 1.001f;
    }

    /** The zoom factor over the fitted size, 1 when not zoomed. */
    public float getCurrentZoom() {
        zoomMatrix.getValues(values);
        // The zoom matrix is only ever scaled uniformly and translated, so its x scale is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    /** Returns to the fitted, unzoomed picture. */
    public void resetZoom() {
        zoomMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix == null) {
            // Called from the superclass constructor; the picture is fitted once sized.
            return;
        }
        zoomMatrix.reset();
        fitImage();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        // The parent is asked not to intercept and super is skipped, so while zoomed, drags pan
        // the picture rather than scroll the parent, and the ordinary click handling gets no
        // events.
        if (scaleDetector.isInProgress() || isZoomed()) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event) || handled;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float current = getCurrentZoom();
        // Example: at zoom 3, a factor of 2 clamps to 4 and posts a step of 4/3; at zoom 1, a
        // factor of 0.5 clamps to 1 and posts a step of 1, so nothing changes.
        float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
        float step = target / current;
        zoomMatrix.postScale(step, step, focusX, focusY);
        applyMatrix();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // Without a drawable, a laid-out size or an intrinsic size, the base matrix stays
        // identity.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // The pan is clamped before each draw, so every zoom, scroll and reset ends inside bounds.
        keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /** Keeps the zoomed picture from being moved past its edges. */
    private void keepInBounds() {
        float zoom = getCurrentZoom();
        float width = getWidth();
        float height = getHeight();
        zoomMatrix.getValues(values);
        // Bounds come from the view size, not the picture's: at width 1000 and zoom 2, minX is
        // -1000, so the x translation stays within -1000..0 and the zoomed area always covers the
        // view's left and right edges.
        float minX = width - width * zoom;
        float minY = height - height * zoom;
        float x = Math.min(0f, Math.max(minX, values[Matrix.MTRANS_X]));
        float y = Math.min(0f, Math.max(minY, values[Matrix.MTRANS_Y]));
        // Posting the difference moves only the translation and leaves the scale intact.
        zoomMatrix.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
    }
}
