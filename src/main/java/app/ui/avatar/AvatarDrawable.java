/*
 * Draws a round avatar: a filled circle in one colour with centred white text on top.
 * createFromName takes the colour from AvatarFactory's components for the name and shows the
 * upper-cased first character. createPlaceholder uses a fixed colour, the whole given string and
 * half the size. size is both the circle radius and the text size, so the drawing spans two times
 * size across, starting at the canvas origin.
 */
package app.ui.avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.util2.AvatarFactory;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class AvatarDrawable extends Drawable {

    public Paint circlePaint;

    public Paint textPaint;

    public String initial;

    /**
     * Circle radius, x and y of the circle's centre, and text size, all in the same units.
     */
    public float size;

    /**
     * The text is the upper-cased first character of name; colors supplies red, green and blue in
     * that order.
     */
    public static AvatarDrawable createFromName(String name, float size) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        int[] colors = AvatarFactory.getColorComponents(name);
        return new AvatarDrawable(name.substring(0, 1).toUpperCase(), colors[0], colors[1], colors[2], size);
    }

    /**
     * Draws the whole string rather than an initial, and halves both radius and text size; for
     * example, size 40 gives a radius of 20.
     */
    public static AvatarDrawable createPlaceholder(String name, float size) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        int[] colors = new int[]{164, 164, 164};
        return new AvatarDrawable(name, colors[0], colors[1], colors[2], size / 2);
    }

    public AvatarDrawable(String initial, int red, int green, int blue, float size) {
        this.size = size;
        this.initial = initial;
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.rgb(red, green, blue));
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(size);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(size, size, size, circlePaint);
        // Align.CENTER centres the text horizontally. Subtracting half of descent plus ascent
        // (ascent is negative) lowers the baseline so the glyphs are centred vertically; for
        // example, ascent -30 and descent 8 put the baseline at size plus 11.
        canvas.drawText(initial, size, size - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }

    /**
     * Alpha and colour filter apply only to the text paint; the circle keeps its colour.
     */
    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }

    /**
     * Always reports translucent, so the drawable is treated as possibly having transparent
     * pixels.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
