package app.util2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util3.SnackbarHelper;

/**
 * Messages of the screens: snackbars (plain, with an action, kept until acted on) through
 * SnackbarHelper, and simple dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showSnackbar(Activity activity, String message) {
        SnackbarHelper.showSnackbar(activity, message);
    }

    public static void showMessage(Activity activity, String message) {
        SnackbarHelper.showSnackbar(activity, message);
    }

    public static void showMessage(Activity activity, int messageId) {
        SnackbarHelper.showSnackbarRes(activity, messageId);
    }

    /** Kept on screen until the action is tapped. */
    public static void showActionSnackbar(Activity activity, String message, String action, View.OnClickListener listener) {
        SnackbarHelper.showActionSnackbar(activity, message, action, listener);
    }

    public static void showActionMessage(Activity activity, String message, String action, View.OnClickListener listener) {
        SnackbarHelper.showActionSnackbar(activity, message, action, listener);
    }

    public static void showPersistentActionMessage(Activity activity, String message, String action, View.OnClickListener listener) {
        SnackbarHelper.showActionSnackbar(activity, message, action, listener);
    }

    /** The action opens the store page. */
    public static void showStoreSnackbar(Activity activity, String message, String action, View.OnClickListener listener) {
        SnackbarHelper.showActionSnackbar(activity, message, action, listener);
    }

    /** Why a permission is needed; the action asks for it. */
    public static void showRationaleSnackbar(Activity activity, int messageId, int actionId, View.OnClickListener listener) {
        SnackbarHelper.showActionSnackbar(activity, activity.getString(messageId), activity.getString(actionId), listener);
    }

    public static void showMessageWithAction(Activity activity, int messageId, int actionId, View.OnClickListener listener) {
        SnackbarHelper.showActionSnackbar(activity, activity.getString(messageId), activity.getString(actionId), listener);
    }

    /** A dialog with one button; the listener (may be null) gets the click. */
    public static AlertDialog showMessageDialog(Activity activity, String message, String button, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }

    /** A dialog with a title and a message; the view's click listener gets the OK tap. */
    public static AlertDialog showDialog(Activity activity, String title, String message, View.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                })
                .show();
    }
}
