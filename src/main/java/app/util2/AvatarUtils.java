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
import android.widget.ImageView;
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

    /**
     * How long ago the time was ("5 minutes ago", "yesterday"...).
     */
    public static CharSequence getRelativeTimestamp(Context context, long timeMillis) {
        return DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * Shows the user's avatar from the server, round, with the initials of the name until it
     * arrives or when the user has none.
     */
    public static void setAvatar(Context context, String baseUri, String userId, String displayName, float size, ImageView imageView) {
        String name = displayName != null && !displayName.isEmpty() ? displayName : (userId != null ? userId : "");
        BitmapDrawable initials = createAvatar(name.length() > 2 ? name.substring(0, 2) : name, size / 2f);
        String url = baseUri + "/index.php/avatar/" + android.net.Uri.encode(userId) + "/" + Math.round(size);
        com.bumptech.glide.Glide.with(context).load(url).placeholder(initials).error(initials).circleCrop().into(imageView);
    }

    /**
     * Kind of a file for the details screen: its usual extension in capitals (PDF, JPG, DOCX...).
     */
    public static String fileTypeLabel(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) return "";
        String extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension == null) {
            int slash = mimeType.indexOf('/');
            extension = slash >= 0 ? mimeType.substring(slash + 1) : mimeType;
        }
        return extension.toUpperCase(java.util.Locale.getDefault());
    }

    public static String formatModifiedDate(long timeMillis) {
        return ViewUtils.formatDate(timeMillis);
    }

    /**
     * Folder path as shown to the user: without the trailing slash, except for the root.
     */
    public static String displayPath(String path) {
        if (path == null) return "";
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** setAvatar under the name the account screens use. */
    public static void loadAvatar(Context context, String baseUri, String accountName, String displayName, float radius, ImageView imageView) {
        setAvatar(context, baseUri, accountName, displayName, radius, imageView);
    }

    public static BitmapDrawable createAvatar(String text, float textSize) {
        return ViewUtils.createInitialsDrawable(text, textSize);
    }

    public static android.content.Intent getShareIntent(android.app.Activity activity, String packageName, String title, String text) {
        return ViewUtils.createShareIntent(activity, packageName, title, text);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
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
