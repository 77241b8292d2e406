/*
 * Builds an AlertDialog from a shared custom layout with an optional title, a body, and positive
 * and negative buttons. The dialog is not shown, so the caller must call show on the result.
 */
package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.selbelor.android.R;

public class DialogFactory {
    public static AlertDialog createCommonDialog(
            Activity activity,
            String title,
            CharSequence body,
            String positiveButtonText,
            DialogInterface.OnClickListener positiveListener,
            String negativeButtonText,
            DialogInterface.OnClickListener negativeListener) {

        // A null activity yields a null dialog, so callers must check the result.
        if (activity == null) return null;

        // Inflate layout personalizado
        LayoutInflater inflater = activity.getLayoutInflater();
        android.view.View dialogView = inflater.inflate(R.layout.common_dialog_layout, null);
        TextView tvTitle = dialogView.findViewById(R.id.tvCommonDialogTitle);
        // Both views must exist in common_dialog_layout, because they are used without null
        // checks.
        TextView tvBody = dialogView.findViewById(R.id.tvCommonDialogBody);

        // Configurar título
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        } else {
            // A null or empty title hides the title view entirely instead of showing empty text.
            tvTitle.setVisibility(android.view.View.GONE);
        }

        // Configurar mensaje
        tvBody.setText(body);

        // Construir diálogo
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_ownCloud_Dialog)
                .setView(dialogView)
                .setPositiveButton(positiveButtonText, positiveListener)
                .setNegativeButton(negativeButtonText, negativeListener)
                .create();

        return dialog;
    }
}
