package app.files.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.selbelor.android.R;

import app.util3.ViewUtils;

/**
 * Offers to free space on the device: tells how many local copies of account files there are and
 * their size (ReleaseInfo: items, bytes). "Free" hands on to the listener, which deletes the
 * copies; the close listener hears of every dismissal.
 */
public class ReleaseDialog extends DialogFragment {

    public static final String ARG_RELEASE_INFO = "RELEASE_INFO";

    public interface ReleaseDialogListener {
        void onDismiss();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public ReleaseDialogListener listener;

    public OnCloseListener onCloseListener;

    public static ReleaseDialog newInstance(ReleaseInfo releaseInfo) {
        ReleaseDialog dialog = new ReleaseDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_RELEASE_INFO, releaseInfo);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ReleaseDialogListener listener) {
        this.listener = listener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ReleaseInfo info = requireArguments().getParcelable(ARG_RELEASE_INFO);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.wipe_title)
                .setNegativeButton(R.string.common_cancel, null);
        if (info == null || info.getReleaseId() == 0) {
            builder.setMessage(R.string.confirmation_free_up_space_message_nothing);
        } else {
            int items = (int) info.getReleaseId();
            String message = getString(R.string.confirmation_free_up_space_header, ViewUtils.formatFileSize(requireContext(), info.getReleaseTimestamp()))
                    + "\n\n" + getResources().getQuantityString(R.plurals.confirmation_free_up_space_message, items, items);
            builder.setMessage(message)
                    .setPositiveButton(R.string.confirmation_free_up_space_confirm_button, (dialog, which) -> {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }
}
