/*
 * Plain holder for one placed bitmap: its index, z order, scale, alpha, bounds, flip state and
 * flag bits, all public and mutable.
 */
package app.editor.bitmap;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class ImageItem {
    public int index;
    public int zOrder;
    public Bitmap bitmap;
    public float scale;
    public float alpha;
    public RectF bounds;
    public boolean flipped;
    public int flags;

    /**
     * The parameters list alpha before scale, which is the reverse of the field order.
     */
    public ImageItem(int index, int zOrder, Bitmap bitmap, float alpha, float scale, RectF bounds, boolean flipped, int flags) {
        this.index = index;
        this.zOrder = zOrder;
        this.bitmap = bitmap;
        this.alpha = alpha;
        this.scale = scale;
        this.bounds = bounds;
        this.flipped = flipped;
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }

    public int getZOrder() {
        return zOrder;
    }

    public float getScale() {
        return scale;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isFlipped() {
        return flipped;
    }

    /**
     * Two items are equal when z order, index, scale, alpha and all four bound edges match.
     * Bitmap, flipped and flags are ignored, so items that differ only in those compare equal.
     * Floats are compared with ==, so a NaN scale or alpha never matches, while 0.0f and -0.0f do.
     * Both items need non-null bounds, or this throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImageItem)) {
            return false;
        }
        ImageItem item = (ImageItem) obj;
        return item.getZOrder() == zOrder &&
                item.getIndex() == index &&
                item.getScale() == scale &&
                item.getAlpha() == alpha &&
                item.getBounds().left == bounds.left &&
                item.getBounds().right == bounds.right &&
                item.getBounds().top == bounds.top &&
                item.getBounds().bottom == bounds.bottom;
    }
}
