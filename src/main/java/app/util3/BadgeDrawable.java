/*
 * Draws a copy of a bitmap with a 20-pixel margin on every side and a filled oval badge in the
 * corner chosen by gravity, optionally outlined with a border and labeled with a count. The
 * Builder gathers options and, in build(), fills every unset one from app resources or fixed
 * defaults before passing them to the constructor. createDrawable then reads those final fields
 * and allocates a new bitmap on each call. computeBadgeRect places the badge, and both the fill
 * and the border use its rectangle. A count of zero yields the source bitmap with no padding or
 * badge.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelor.android.R;

/**
 * Creates drawables that show a count badge over a bitmap.
 */
public final class BadgeDrawable {

    public static final Companion Companion = new Companion();

    public final Context context;

    public final int textColor;

    public final int backgroundColor;

    public final int borderColor;

    public final float borderWidth;

    public final float size;

    /**
     * Gravity constant passed to Gravity.apply, such as TOP | END; it picks the canvas edges the
     * badge hugs.
     */
    public final int gravity;

    /**
     * Extra inset in pixels from the chosen edges; computeBadgeRect adds borderWidth to it when
     * showBorder is set and truncates the sum to int.
     */
    public final float offset;

    public final boolean showBorder;

    /**
     * Cap on the shown number, itself limited to 99 in createDrawable; counts above it render as
     * the cap followed by a plus sign.
     */
    public final int maxCount;

    public final boolean showCount;

    public final Bitmap bitmap;

    /**
     * Method for creating drawable with badge.
     *
     * @param count Total items amount.
     * @return Drawable with badge.
     */
    @NonNull
    public Drawable createDrawable(int count) {
        var res = context.getResources();
        // Zero means no badge, so the plain source bitmap is returned at its own size. Negative
        // counts are not caught here and go on to draw as, say, "-3".
        if (count == 0) {
            return new BitmapDrawable(res, bitmap);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Resize to required badge bitmap.
        int paddingWidth = 2 * 20;
        int paddingHeight = 2 * 20;

        // Grows the canvas by 20 pixels per side so a badge at an edge has room. For example, a
        // 100x100 bitmap yields a 140x140 canvas, and the image is drawn unscaled into (20, 20,
        // 120, 120).
        width += paddingWidth;
        height += paddingHeight;

        // A fresh mutable bitmap per call; the source bitmap is only read, never drawn on.
        var toReturn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        var canvas = new Canvas(toReturn);
        Rect dims = new Rect(0, 0, width, height);
        var paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // The background color is set before the image draw because the same paint is reused for
        // the badge fill just after.
        paint.setColor(backgroundColor);

        var fromDims = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        var toDims = new Rect(20, 20, width - 20, height - 20);
        // Draw image
        canvas.drawBitmap(bitmap, fromDims, toDims, paint);

        // Draw badge over image.
        RectF circleBounds = computeBadgeRect(dims);
        // The filled oval in backgroundColor is drawn after the image so it covers it.
        canvas.drawOval(circleBounds, paint);

        if (showBorder) {
            // A separate stroke paint keeps the fill above unchanged. The stroke is centered on
            // the oval edge, which is why computeBadgeRect adds borderWidth to the margin when a
            // border is shown.
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            // Recomputes the same rectangle from the same inputs; circleBounds is also what the
            // text below centers on.
            circleBounds = computeBadgeRect(dims);
            canvas.drawOval(circleBounds, paint);
        }

        if (showCount) {
            // The effective cap is min(maxCount, 99). With maxCount 150 and count 120 the text is
            // "99+"; with the default 99 and count 42 it is "42".
            int max = maxCount > 99 ? 99 : maxCount;
            // Draw text over badge.
            String text;
            float textSize;
            if (count > max) {
                text = max + "+";
                // The longer "N+" label uses a smaller text size: for a 40-pixel badge, 18 pixels
                // here versus 22 for a plain number.
                textSize = circleBounds.height() * .45f;
            } else {
                text = String.valueOf(count);
                textSize = circleBounds.height() * .55f;
            }
            var textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(text);

            // ascent is negative and descent positive, so half their sum is the negative offset
            // from baseline to glyph middle. Subtracting it from centerY puts the baseline where
            // the text is centered vertically.
            float textHeight = (textPaint.ascent() + textPaint.descent()) * .5f;
            // TextPaint defaults to left alignment, so the start x is the center minus half the
            // measured width.
            float textX = circleBounds.centerX() - textWidth / 2f;
            float textY = circleBounds.centerY() - textHeight;

            canvas.drawText(text, textX, textY, textPaint);
        }

        return new BitmapDrawable(res, toReturn);
    }

    /**
     * Places a size x size square inside dims with Gravity.apply, moving it inward from the
     * gravity edges by offset, plus borderWidth when the border is shown. For TOP | END on a
     * 140x140 canvas with size 40, offset 0 and border 2, the result is (98, 2, 138, 42). size and
     * the margin are truncated to int, so 40.7 becomes 40.
     */
    public RectF computeBadgeRect(Rect dims) {
        float extra = showBorder ? borderWidth : 0;
        float totalMargin = offset + extra;
        var outRect = new Rect();
        Gravity.apply(gravity, (int) size, (int) size, dims, (int) totalMargin, (int) totalMargin, outRect);
        return new RectF(outRect);
    }

    public BadgeDrawable(Context context, int textColor, int backgroundColor, int borderColor, float borderWidth, float size, int gravity, float offset, Bitmap bitmap, boolean showBorder, int maxCount, boolean showCount) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.size = size;
        this.gravity = gravity;
        this.offset = offset;
        this.bitmap = bitmap;
        this.showBorder = showBorder;
        this.maxCount = maxCount;
        this.showCount = showCount;
    }

    /**
     * Builder class for simpler {@link BadgeDrawable} creation.
     */
    public static final class Builder {

        @NonNull
        public final Context context;

        @Nullable
        public Bitmap bitmap;

        @Nullable
        public Integer textColor;

        @Nullable
        public Integer backgroundColor;

        @Nullable
        public Integer borderColor;

        @Nullable
        public Float borderWidth;

        @Nullable
        public Float size;

        @Nullable
        public Integer gravity;

        @Nullable
        public Float offset;

        @Nullable
        public Boolean showBorder;

        @Nullable
        public Boolean showCount;

        @Nullable
        public Integer maxCount;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Wraps the drawable via DrawableCompat and reuses the wrapped drawable's bitmap when it
         * is a BitmapDrawable; otherwise it renders the drawable with drawableToBitmap at
         * intrinsic size. The result replaces any earlier bitmap.
         */
        public Builder setDrawable(@NonNull Drawable drawable) {
            drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
            bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap()
                    : drawableToBitmap(drawable);
            return this;
        }

        @NonNull
        public BadgeDrawable build() {
            // The bitmap is the only required input; every other option has a default.
            if (bitmap == null) {
                throw new IllegalArgumentException("Badge drawable/bitmap can not be null.");
            }

            // Each unset option is filled through its own setter, so defaults are also stored in
            // the builder fields and a second build() reuses them. The defaults are resource
            // dimensions and colors, TOP | END gravity, a shown border, a cap of 99 and a shown
            // count.
            if (size == null) {
                setSizeRes(R.dimen.default_badge_size);
            }
            if (textColor == null) {
                setTextColorRes(R.color.default_badge_text_color);
            }
            if (backgroundColor == null) {
                setBackgroundColorRes(R.color.default_badge_color);
            }
            if (borderColor == null) {
                setBorderColorRes(R.color.default_badge_border_color);
            }
            if (borderWidth == null) {
                setBorderSizeRes(R.dimen.default_badge_border_size);
            }
            if (gravity == null) {
                setGravity(Gravity.TOP | Gravity.END);
            }
            if (showBorder == null) {
                setShowBorder(true);
            }
            if (maxCount == null) {
                setMaxCount(99);
            }
            if (showCount == null) {
                setShowCount(true);
            }

            // offset has no setter here; it is read from its public field and falls back to 0. The
            // boxed values unbox into the constructor and are all non-null after the checks above.
            return new BadgeDrawable(context, textColor, backgroundColor,
                    borderColor, borderWidth, size, gravity, offset != null ? offset : 0f,
                    bitmap, showBorder, maxCount, showCount);
        }

        public Builder setTextColorRes(@ColorRes int textColor) {
            this.textColor = androidx.core.content.ContextCompat.getColor(context, textColor);
            return this;
        }

        public Builder setBackgroundColorRes(@ColorRes int backgroundColor) {
            this.backgroundColor = androidx.core.content.ContextCompat.getColor(context, backgroundColor);
            return this;
        }

        public Builder setBorderColorRes(@ColorRes int color) {
            this.borderColor = androidx.core.content.ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setBorderSizeRes(@DimenRes int size) {
            // getDimensionPixelOffset truncates the dimension to whole pixels before it is stored
            // as a float.
            this.borderWidth = (float) context.getResources().getDimensionPixelOffset(size);
            return this;
        }

        public Builder setSizeRes(@DimenRes int size) {
            this.size = (float) context.getResources().getDimensionPixelOffset(size);
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setShowBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setShowCount(boolean showCount) {
            this.showCount = showCount;
            return this;
        }

        /**
         * Renders any drawable into a new ARGB_8888 bitmap sized to its intrinsic width and
         * height; setBounds also changes the passed drawable's bounds. A drawable with no
         * intrinsic size reports -1, which makes Bitmap.createBitmap throw
         * IllegalArgumentException.
         */
        public Bitmap drawableToBitmap(@NonNull Drawable drawable) {

            // Create empty bitmap with drawable dimensions.
            var bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);

            // Create empty canvas that will draw on our bitmap.
            var canvas = new Canvas(bitmap);
            // Draw drawable to our canvas.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        }
    }

    public static final class Companion {

        public Companion() {

        }
    }
}
