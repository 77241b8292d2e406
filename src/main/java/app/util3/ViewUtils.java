/*
 * Turns byte counts and timestamps into display strings, draws round avatars onto bitmaps, guards
 * views against quick repeat taps and builds a share chooser. Both avatar builders fill a circle
 * on a square ARGB bitmap and then pass through drawCenteredText for the white label; the initials
 * avatar takes its colour from AVATAR_COLORS by the label's hash, the count avatar is always grey.
 * createTextAvatar, createAvatarDrawable and handleClick only forward to other methods here. No
 * state is kept between calls besides the constants.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of sizes and dates for the lists, generated avatars and click guards.
 */
public abstract class ViewUtils {

    /** Clicks closer together than this are dropped. */
    public static final long CLICK_INTERVAL_MS = 600L;

    /**
     * Day/month/year with 24-hour time, used by formatDate(long) in the device's default locale.
     */
    public static final String DEFAULT_DATE_PATTERN = "dd/MM/yyyy HH:mm";

    /**
     * Fill colours for initials avatars; the index comes from the label's hash, so the same label
     * always gets the same colour.
     */
    private static final int[] AVATAR_COLORS = {
            0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFFB8C00, 0xFF00897B, 0xFF3949AB, 0xFF6D4C41
    };

    public static String formatSize(Context context, long bytes) {
        // The short form shows fewer significant digits than formatFileSize below.
        return Formatter.formatShortFileSize(context, bytes);
    }

    public static String formatFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    /**
     * Date in the device's short format, with the year.
     */
    public static String formatDate(Context context, long timeMillis) {
        // Numeric date with the year and no time of day.
        return DateUtils.formatDateTime(context, timeMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static String formatDate(long timeMillis) {
        return formatDateWithPattern(timeMillis, DEFAULT_DATE_PATTERN);
    }

    public static String formatDateWithPattern(long timeMillis, String pattern) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatTime(Context context, long timeMillis) {
        return DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * "Shared on <date>", worded for files shared with the user or by the user.
     */
    public static String formatSharedBy(Context context, long timeMillis, boolean sharedWithMe) {
        // The date is formatted by formatDate(context, ...) and passed to the chosen string
        // resource as its format argument.
        return context.getString(sharedWithMe ? com.selbelor.android.R.string.shared_with_me_on
                : com.selbelor.android.R.string.shared_by_you_on, formatDate(context, timeMillis));
    }

    /**
     * How long ago the time was ("5 minutes ago", "yesterday"...).
     */
    public static String formatLastUsed(Context context, long timeMillis) {
        // A time of zero or below returns an empty string instead of a span measured from the
        // epoch.
        if (timeMillis <= 0) return "";
        // Spans are counted in whole minutes at least, with abbreviated unit names.
        return DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * Keeps a view from taking a second tap right after the first.
     */
    public static void preventDoubleClick(View view) {
        // A view that is already disabled is left alone, so a tap during the delay schedules no
        // second re-enable.
        if (view == null || !view.isEnabled()) return;
        view.setEnabled(false);
        // The re-enable runs on the view's message queue after 600 ms.
        view.postDelayed(() -> view.setEnabled(true), CLICK_INTERVAL_MS);
    }

    public static void setContentDescription(View view, String description) {
        if (view != null) view.setContentDescription(description);
    }

    public static void handleClick(View view) {
        preventDoubleClick(view);
    }

    /**
     * A round avatar with the given text in white, on a colour picked from the text.
     */
    public static BitmapDrawable createInitialsDrawable(String text, float textSize) {
        // Density comes from the system resources, not from a caller's context.
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        // Edge is twice the text size scaled by density: textSize 20 at density 2 gives 80 px,
        // never below 1.
        int size = Math.max(1, Math.round(textSize * 2f * density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        String label = text == null ? "" : text.toUpperCase(Locale.getDefault());
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Math.abs after the modulo keeps the index in 0..7 for negative hashes: a hash of -13
        // gives -13 % 8 = -5, so index 5.
        background.setColor(AVATAR_COLORS[Math.abs(label.hashCode() % AVATAR_COLORS.length)]);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, background);
        // Label height is 0.8 of the scaled size: 20 × 2 × 0.8 = 32 px inside the 80 px circle.
        drawCenteredText(canvas, label, textSize * density * 0.8f, size);
        return new BitmapDrawable(resources, bitmap);
    }

    public static BitmapDrawable createTextAvatar(String text, float textSize) {
        return createInitialsDrawable(text, textSize);
    }

    public static BitmapDrawable createAvatarDrawable(String text, float textSize) {
        return createInitialsDrawable(text, textSize);
    }

    /**
     * Shows "+count" in a grey circle of the given radius.
     */
    public static void setCountAvatar(Context context, int count, float radius, ImageView imageView) {
        // Radius is taken as pixels with no density scaling: radius 24.4 gives a 49 px square.
        int size = Math.max(1, Math.round(radius * 2f));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(Color.GRAY);
        canvas.drawCircle(radius, radius, radius, background);
        drawCenteredText(canvas, "+" + count, radius * 0.8f, size);
        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }

    private static void drawCenteredText(Canvas canvas, String text, float textSize, int size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Align.CENTER centres horizontally; the baseline sits half the text bounds' height below
        // the centre, which puts the glyphs roughly in the vertical middle.
        canvas.drawText(text, size / 2f, size / 2f + bounds.height() / 2f, paint);
    }

    /**
     * A chooser to send the text (a link) to another app.
     */
    public static Intent createShareIntent(Context context, String packageName, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        // The title serves both as the subject extra and as the chooser's heading.
        return Intent.createChooser(send, title);
    }
}
