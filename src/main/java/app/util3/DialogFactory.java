/*
 * Builds AlertDialogs whose content is an inflated view-binding layout holding a title and a body,
 * with positive and negative buttons and the app's dialog theme. Both methods only create the
 * dialog, so the caller must call show(), and both return null when the activity is null.
 * createDialog uses one layout and always sets the body. createDialogHidingEmpty uses another
 * layout and also hides the body when it is null.
 */
package app.util3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.binding.CommonDialogLayoutBinding;

import app.binding.DialogChargesWithMobileDataBinding;

import com.selbelor.android.R;

public abstract class DialogFactory {

    /**
     * The title view is hidden for a null or empty title, but the body is set as given, so a null
     * body leaves an empty text view that stays visible.
     */
    public static AlertDialog createDialog(Activity context,
                                           String title,
                                           CharSequence body, String positiveButtonText,
                                           DialogInterface.OnClickListener positiveButtonListener,
                                           String negativeButtonText,
                                           DialogInterface.OnClickListener negativeButtonListener) {
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = context.getLayoutInflater();
        // The binding is inflated without a parent, and its root becomes the dialog's custom view.
        DialogChargesWithMobileDataBinding binding = DialogChargesWithMobileDataBinding.inflate(inflater);

        TextView titleTextView = binding.titleText;
        TextView bodyTextView = binding.bodyText;

        if (title == null || title.isEmpty()) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }

        bodyTextView.setText(body);

        return new AlertDialog.Builder(context, R.style.Theme_ownCloud_Dialog)
                .setView(binding.getRoot())
                .setPositiveButton(positiveButtonText, positiveButtonListener)
                .setNegativeButton(negativeButtonText, negativeButtonListener)
                .create();
    }

    public static AlertDialog createDialogHidingEmpty(Activity context,
                                                      String title,
                                                      CharSequence body, String positiveButtonText,
                                                      DialogInterface.OnClickListener positiveButtonListener,
                                                      String negativeButtonText,
                                                      DialogInterface.OnClickListener negativeButtonListener) {
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = context.getLayoutInflater();
        CommonDialogLayoutBinding binding = CommonDialogLayoutBinding.inflate(inflater);

        TextView titleTextView = binding.tvCommonDialogTitle;
        TextView bodyTextView = binding.tvCommonDialogBody;

        if (title == null || title.isEmpty()) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }

        // Only null hides the body; an empty CharSequence still leaves the view visible, unlike
        // the title check above.
        if (body == null) {
            bodyTextView.setVisibility(View.GONE);
        } else {
            bodyTextView.setText(body);
        }

        return new AlertDialog.Builder(context, R.style.Theme_ownCloud_Dialog)
                .setView(binding.getRoot())
                .setPositiveButton(positiveButtonText, positiveButtonListener)
                .setNegativeButton(negativeButtonText, negativeButtonListener)
                .create();
    }
}
