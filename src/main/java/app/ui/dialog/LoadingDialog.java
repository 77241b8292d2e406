/*
 * Shows a modal dialog with a tinted loading animation and an optional text label.
 * getSharedInstance lazily creates one process-wide instance, while getInstance(false) returns a
 * separate new one. Each instance holds at most one dialog: show first closes the dialog it
 * already holds, and dismiss drops the reference before closing it.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.selbelor.android.R;

public class LoadingDialog {
    /**
     * Created on the first shared request and kept for every later shared call.
     */
    public static LoadingDialog instance;
    public Dialog dialog;

    public static LoadingDialog getSharedInstance() {
        return getInstance(true);
    }

    /**
     * A shared request returns the single static instance, creating it on first use; a non-shared
     * request returns a fresh instance every time.
     */
    public static LoadingDialog getInstance(boolean shared) {
        if (shared) {
            if (shared && instance == null) {
                instance = new LoadingDialog();
            }
            return instance;
        }
        return new LoadingDialog();
    }

    /**
     * The reference is cleared whether or not the dialog was showing. An IllegalArgumentException from
     * dismissing is logged, not rethrown.
     */
    public void dismiss() {
        try {
            Dialog current = this.dialog;
            this.dialog = null;
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Log.e("HIDE_DIALOG", e.getMessage());
        }
    }

    /**
     * context must be an Activity, since it is cast to one, and nothing is shown while that
     * activity is finishing. cancelable controls both back-press and outside-touch cancelling.
     */
    public void show(Context context, String message, boolean cancelable) {
        if (!((Activity) context).isFinishing()) {
            // A dialog already held by this instance is closed before its reference is replaced,
            // so it is not left on screen.
            Dialog current = this.dialog;
            if (current != null) {
                current.dismiss();
            }
            this.dialog = new Dialog(context);
            // Window features must be requested before setContentView.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.loading_dialog);
            TextView textView = (TextView) this.dialog.findViewById(R.id.loadingText);
            if (message == null || message.isEmpty()) {
                // A null or empty message hides the label.
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(message);
            }
            // Tint the whole loading animation with the text color
            ((LottieAnimationView) this.dialog.findViewById(R.id.loadingBar)).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(new SimpleColorFilter(context.getResources().getColor(R.color.textColor))));
            this.dialog.setCancelable(cancelable);
            this.dialog.setCanceledOnTouchOutside(cancelable);
            this.dialog.show();
        }
    }
}
