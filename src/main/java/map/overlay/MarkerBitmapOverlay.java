package map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import app.res.R;

import org.osmdroid.views.MapView;

/**
 * Draws a plus and a minus icon over a map view and hit-tests touches against them. Positions are
 * recomputed from the view size on every call.
 */
public class MarkerBitmapOverlay {
    public final MapView mapView;
    public final Point scratchPoint = new Point();

    // Cached icon bitmaps: plus and minus, each with a normal and a grey background.
    public Bitmap bitmapOnNormal, bitmapOnPressed, bitmapOffNormal, bitmapOffPressed;

    // Whether the two icons sit side by side (true) or are stacked (false), and how the pair is aligned in the view.
    public boolean useFractionalOffset;
    public HorizontalAlignment horizontalAlign;
    public VerticalAlignment verticalAlign;

    // Extra inset from each edge of the view, in pixels.
    public float leftInset, rightInset, topInset, bottomInset;

    // Size of one square icon in pixels, taken from the loaded icon bitmap.
    public int iconSize;

    // Margin to the view edges (anchorU) and spacing between the icons (anchorV), as fractions of the icon size.
    public float anchorU, anchorV;
    // Resulting margins from each edge of the view, in pixels.
    public float left, right, top, bottom;

    // Reused for drawing with reduced opacity.
    public Paint paint;

    /**
     * Create an overlay bitmap
     *
     * @param mapView map instance.
     */
    public MarkerBitmapOverlay(MapView mapView) {
        this.mapView = mapView;
        setAlignment(true, HorizontalAlignment.CENTER, VerticalAlignment.BOTTOM);
        // iconSize is still 0 here, so the margins hold only the insets until the first bitmap
        // load reruns updateBounds.
        setAnchor(0.5f, 0.5f);
    }

    /**
     * Render the overlay.
     *
     * @param canvas    the canvas to draw into
     * @param opacity   opacity of tile in the range [0..1]
     * @param onPlus    draw the plus with the normal background, else with the grey one
     * @param onMinus   draw the minus with the normal background, else with the grey one
     */
    public void draw(Canvas canvas, float opacity, boolean onPlus, boolean onMinus) {
        // Fully transparent, so nothing is drawn.
        if (opacity == 0) return;

        Paint paintToUse = null;
        // Full opacity draws with a null paint. Otherwise the shared paint gets alpha
        // (int)(255*opacity), e.g. 0.5 gives 127.
        if (opacity != 1.0f) {
            if (paint == null) paint = new Paint();
            paint.setAlpha((int) (255 * opacity));
            paintToUse = paint;
        }
        // Java evaluates arguments left to right, so getBitmap loads the icons and sets iconSize
        // before computeEdge reads it.
        canvas.drawBitmap(getBitmap(true, onPlus), computeEdge(true, true), computeEdge(true, false), paintToUse);
        canvas.drawBitmap(getBitmap(false, onMinus), computeEdge(false, true), computeEdge(false, false), paintToUse);
    }

    public final Bitmap getBitmap(boolean plus, boolean normal) {
        // All four bitmaps are created together the first time. A later setBitmaps call replaces
        // them.
        if (bitmapOnNormal == null) {
            setBitmaps(createIconBitmap(true, true),
                    createIconBitmap(true, false),
                    createIconBitmap(false, true),
                    createIconBitmap(false, false));
        }
        if (plus) {
            return normal ? bitmapOnNormal : bitmapOnPressed;
        }
        else {
            return normal ? bitmapOffNormal : bitmapOffPressed;
        }
    }

    public final float computeX(int width) {
        switch (horizontalAlign) {
            case LEFT: return left;
            // Example with width 1000, right 18, iconSize 36, anchorV 0.5, side by side:
            // 1000-18-36-54 = 892. The minus icon spans 892..928 and the plus icon 946..982,
            // ending at 1000-18.
            case RIGHT: return (width - right) - iconSize - (useFractionalOffset ? iconSize + anchorV * iconSize : 0);
            // Side by side: 500-(36+9) = 455, so the pair spans 455..545 and is centred on 500. A
            // single column gives 500-18 = 482.
            case CENTER: return (width / 2.0f) - (useFractionalOffset ? iconSize + anchorV * iconSize / 2.0f : iconSize / 2.0f);
            // This is never reached for the enum values. A null alignment throws
            // NullPointerException at the switch.
            default: throw new IllegalArgumentException();
        }
    }

    public final float computeY(int height) {
        switch (verticalAlign) {
            case TOP: return top;
            // Stacked example with height 800, bottom 18: 800-18-36-54 = 692. The plus icon spans
            // 692..728 and the minus icon 746..782, ending at 800-18.
            case BOTTOM: return (height - bottom) - iconSize  - (useFractionalOffset ? 0 : iconSize + anchorV * iconSize);
            case CENTER: return (height / 2.0f) - (useFractionalOffset ? iconSize / 2.0f : iconSize  + anchorV * iconSize   / 2.0f);
            default: throw new IllegalArgumentException();
        }
    }

    public Bitmap loadIcon(boolean plus) {
        int resource = plus ? R.drawable.sharp_add_black_36 : R.drawable.sharp_remove_black_36;
        // Throws ClassCastException if the resource does not load as a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) mapView.getResources().getDrawable(resource);
        return bd.getBitmap();
    }

    /**
     * Returns the left edge (x true) or the top edge (x false) of the chosen icon.
     */
    public final float computeEdge(boolean plus, boolean x) {
        if (x) {
            // Side by side, the plus icon sits right of the minus icon
            float tlX = computeX(mapView.getWidth());
            if (useFractionalOffset && plus) {
                tlX = tlX + iconSize + iconSize * anchorV;
            }
            return tlX;
        }
        else {
            // Stacked, the minus icon sits below the plus icon
            float tlY = computeY(mapView.getHeight());
            if (!(useFractionalOffset || plus)) {
                tlY = tlY + iconSize + iconSize * anchorV;
            }
            return tlY;
        }
    }

    // Creates a square icon bitmap with a white or light grey background
    public Bitmap createIconBitmap(boolean plus, boolean normal) {
        Bitmap iconBitmap = loadIcon(plus);
        int width = iconBitmap.getWidth();
        // iconSize must be set before updateBounds so the margins scale with the icon. The output
        // is width by width, so a taller source is clipped.
        iconSize = width;
        updateBounds();

        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas iconCanvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(normal ? Color.WHITE : Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);

        int maxX = width - 1;
        int maxY = width - 1;
        iconCanvas.drawRect(0, 0, maxX, maxY, paint);

        // draw actual image
        iconCanvas.drawBitmap(iconBitmap, 0, 0, null);

        return bitmap;
    }

    public final boolean containsPoint(int x, int y, boolean plus) {
        return isInRange(plus, true, x) && isInRange(plus, false, y);
    }

    /**
     * Check if a motion event is inside the overlay or not
     * @param event the motion event
     * @param plus  check the plus icon, else the minus icon
     * @return true if the event is a down or up event inside the icon
     */
    public boolean handleTouch(MotionEvent event, boolean plus) {
        int action = event.getAction();
        // Only down and up events are hit-tested; moves and cancels return false.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            return containsPoint(x, y, plus);
        }
        return false;
    }

    public final boolean isInRange(boolean plus, boolean x, float extent) {
        float start = computeEdge(plus, x);
        // Both ends are inclusive: start 892 and size 36 accept 892..928.
        return extent >= start && extent <= start + iconSize;
    }

    // Updates left/top/right/bottom based on icon size and current margin fraction
    public final void updateBounds() {
        // The margin is anchorU*iconSize plus the inset, e.g. 0.5*36+4 = 22. Writing an inset
        // field directly has no effect until this runs again.
        float anchorOffset = anchorU * iconSize;

        left = leftInset + anchorOffset;
        top = topInset + anchorOffset;
        right = rightInset + anchorOffset;
        bottom = anchorOffset + bottomInset;
    }

    /**
     * Set bitmaps to use.
     * <p>
     * Generally the bitmaps will be obtained from a call to {#createIconBitmap}
     *
     * @param onNormal     the plus bitmap in the normal state
     * @param onPressed    the plus bitmap in the pressed state
     * @param offNormal    the minus bitmap in the normal state
     * @param offPressed   the minus bitmap in the pressed state
     */
    public void setBitmaps(Bitmap onNormal, Bitmap onPressed, Bitmap offNormal, Bitmap offPressed) {
        bitmapOnNormal = onNormal;
        bitmapOnPressed = onPressed;
        bitmapOffNormal = offNormal;
        bitmapOffPressed = offPressed;
        // The size is taken from the plus normal bitmap, and all four are treated as that size. A
        // null onNormal throws NullPointerException.
        iconSize = onNormal.getWidth();
        updateBounds();
    }

    /** Sets the edge margin and the spacing between the icons, as fractions of the icon size */
    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        updateBounds();
    }

    /** Sets whether the icons sit side by side and how they are aligned in the view */
    public void setAlignment(boolean useFraction, HorizontalAlignment horizontalAlign, VerticalAlignment verticalAlign) {
        // The margins do not depend on alignment, so updateBounds is not needed here. Positions
        // are computed at draw time.
        this.useFractionalOffset = useFraction;
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
    }

    /** Controls the horizontal placement of the icons on the screen */
    public enum HorizontalAlignment {
        /** The icons start at the left margin */
        LEFT,
        /** The icons are horizontally centered */
        CENTER,
        /** The icons end at the right margin */
        RIGHT
    }

    /** Controls the vertical placement of the icons on the screen */
    public enum VerticalAlignment {
        /** The icons start at the top margin */
        TOP,
        /** The icons are vertically centered */
        CENTER,
        /** The icons end at the bottom margin */
        BOTTOM
    }

}
