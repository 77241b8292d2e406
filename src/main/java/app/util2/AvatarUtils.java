package app.util2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.snackbar.Snackbar;

import app.util3.SnackbarHelper;
import app.util3.ViewUtils;

/**
 * Sizes, dates, generated avatars and small view helpers.
 */
public abstract class AvatarUtils {

    /** Used storage from which the bar turns orange, then red. */
    public static final int WARNING_PERCENT = 80;
    public static final int FULL_PERCENT = 95;

    public static String formatSize(Context context, long bytes) {
        return ViewUtils.formatSize(context, bytes);
    }

    public static String formatFileSize(Context context, long bytes) {
        return ViewUtils.formatFileSize(context, bytes);
    }

    public static String formatDate(Context context, long timeMillis) {
        return ViewUtils.formatDate(context, timeMillis);
    }

    public static String formatDate(long timeMillis) {
        return ViewUtils.formatDate(timeMillis);
    }

    public static String formatTimestamp(Context context, long timeMillis) {
        return ViewUtils.formatDate(context, timeMillis);
    }

    public static String formatDateTime(Context context, long timeMillis) {
        return DateUtils.formatDateTime(context, timeMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * "Today", "Yesterday", "3 days ago"... for the day of the time.
     */
    public static CharSequence getRelativeDateString(Context context, long timeMillis) {
        return DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Edge in pixels of the server previews: a third of the screen width.
     */
    public static int getPreviewSize(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, width / 3);
    }

    public static BitmapDrawable createAvatar(String text, float textSize) {
        return ViewUtils.createInitialsDrawable(text, textSize);
    }

    public static void handleClick(View view) {
        ViewUtils.preventDoubleClick(view);
    }

    public static void applySnackbarStyle(Context context, Snackbar snackbar) {
        SnackbarHelper.styleSnackbar(snackbar);
    }

    /**
     * Progress drawable for the storage bar, green, orange or red by the used percentage.
     */
    public static Drawable getProgressDrawable(Context context, int percent) {
        int color = percent >= FULL_PERCENT ? 0xFFE53935 : percent >= WARNING_PERCENT ? 0xFFFB8C00 : 0xFF43A047;
        float radius = 4f * context.getResources().getDisplayMetrics().density;
        GradientDrawable track = new GradientDrawable();
        track.setColor(0xFFE0E0E0);
        track.setCornerRadius(radius);
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(color);
        bar.setCornerRadius(radius);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track, new ClipDrawable(bar, Gravity.START, ClipDrawable.HORIZONTAL)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    public static void setProgressDrawable(ProgressBar progressBar, Drawable drawable) {
        int progress = progressBar.getProgress();
        progressBar.setProgressDrawable(drawable);
        progressBar.setProgress(0);
        progressBar.setProgress(progress);
    }
}
