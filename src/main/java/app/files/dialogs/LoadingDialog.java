/*
 * Shows a plain loading dialog with an optional message, through either one shared instance or a
 * fresh one. Each instance holds at most one Dialog: showDialog dismisses any previous one before
 * building a new one, and dismissDialog closes it and clears the reference.
 */
package app.files.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selbelor.android.R;

public class LoadingDialog {

    public static LoadingDialog instance;
    public Dialog dialog;

    public static LoadingDialog getInstance(){
        return getInstance(true);
    }

    /**
     * false returns a new object and leaves the shared one untouched. true creates the shared
     * instance on first use and reuses it afterwards.
     */
    public static LoadingDialog getInstance(boolean useSingleton) {
        if(!useSingleton){
            return new LoadingDialog();
        }
        if(!useSingleton || instance == null){
            instance = new LoadingDialog();
        }

        return instance;
    }

    public void dismissDialog() {
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showDialog(Context context, String message, boolean cancelable){
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
        TextView txtLoading = dialog.findViewById(R.id.loadingText);
        // A null or empty message hides the text view, so only the layout's other content stays
        // visible.
        if(message == null || message.isEmpty()){
            txtLoading.setVisibility(View.GONE);
        }else{
            txtLoading.setText(message);
        }
        // One flag controls both back-press cancelling and outside-touch cancelling.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
