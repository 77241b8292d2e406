/*
 * Shows Material snackbars anchored to the activity's android.R.id.content view. The plain
 * variants use white action text and the styled one uses the accent color. The styled variant runs
 * styleSnackbar, which sets margins, the bg_snackbar background and an elevation of 6 before the
 * bar is shown.
 */
package app.util3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selbelor.android.R;
import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public abstract class SnackbarHelper {
    /**
     * String messages default to LENGTH_LONG, while showSnackbarRes defaults to LENGTH_SHORT.
     */
    public static void showSnackbar(Activity activity, String message) {
        showSnackbarWithDuration(activity, message, Snackbar.LENGTH_LONG);
    }

    public static void showSnackbarRes(Activity activity, int message) {
        showSnackbarResWithDuration(activity, message, Snackbar.LENGTH_SHORT);
    }

    /**
     * The activity must already have a content view; the action color is set even though no action
     * is added here.
     */
    public static void showSnackbarWithDuration(Activity activity, String message, int duration) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, duration)
                .setActionTextColor(ContextCompat.getColor(activity, android.R.color.white)).show();
    }

    public static void showSnackbarResWithDuration(Activity activity, int message, int duration) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, duration)
                .setActionTextColor(ContextCompat.getColor(activity, android.R.color.white)).show();
    }

    /**
     * LENGTH_INDEFINITE keeps the bar up until it is dismissed or another snackbar replaces it.
     */
    public static void showActionSnackbar(Activity activity, String message, String action, View.OnClickListener onClickListener) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, onClickListener)
                .setActionTextColor(ContextCompat.getColor(activity, android.R.color.white)).show();
    }

    public static void showStyledActionSnackbar(Activity activity, String message, String action, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                .setAction(action, onClickListener)
                .setActionTextColor(ContextCompat.getColor(activity, R.color.color_accent));

        styleSnackbar(snackbar);
        snackbar.show();
    }

    public static void setSnackbarBackground(Snackbar snackbar) {
        snackbar.getView().setBackgroundResource(R.drawable.bg_snackbar);
    }

    /**
     * The margin of 12 is applied as raw pixels on all four sides; the cast throws
     * ClassCastException if the view's layout params are not MarginLayoutParams.
     */
    public static void applyMargins(Snackbar snackbar) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
        int margin = 12;
        params.setMargins(margin, margin, margin, margin);
        snackbar.getView().setLayoutParams(params);
    }

    public static void styleSnackbar(Snackbar snackbar) {
        applyMargins(snackbar);
        setSnackbarBackground(snackbar);
        ViewCompat.setElevation(snackbar.getView(), 6f);
    }
}
