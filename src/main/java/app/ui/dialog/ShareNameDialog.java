/*
 * Asks for a name for a share of several files and hands it back with the files' local ids. The
 * factory sets the file list and callback directly on the fields. onCreateDialog pre-fills the
 * input with the current date and time and selects all of it. Once the dialog is shown,
 * onDialogShown replaces both button handlers. Confirm validates the trimmed name and calls
 * onConfirm, cancel calls onCancel, and both then close the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.binding.SimpleInputDialogBinding;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.brivivel.android.data.db.room.model.OCFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import app.util3.FileUiHelper;
import app.util3.TextHelper;
import app.util3.UiExtensionsKt;

@Instrumented
public final class ShareNameDialog extends DialogFragment {
    public static final Factory Companion = new Factory();
    public Callback2 callback;
    /**
     * Files whose local ids go to onConfirm, in list order; set by the factory, not kept in the
     * arguments.
     */
    public ArrayList<OCFile> files;
    public SimpleInputDialogBinding binding;

    private final void showInputError(int messageId, TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(getResources().getString(messageId));
        }
    }

    private final void showToast(int messageId) {
        FileUiHelper.showShortToast(requireActivity().getApplicationContext(), getResources().getString(messageId));
    }

    public static final void setCallback(ShareNameDialog shareNameDialog, Callback2 callback) {
        shareNameDialog.callback = callback;
    }

    public static final void setFiles(ShareNameDialog shareNameDialog, ArrayList<OCFile> fileList) {
        shareNameDialog.files = fileList;
    }

    public static final ShareNameDialog create(ArrayList<OCFile> fileList, Callback2 callback) {
        return Companion.create(fileList, callback);
    }

    /**
     * Both handlers are installed after show, replacing the builder's auto-dismissing ones, so a
     * rejected name keeps the dialog open.
     */
    public static final void onDialogShown(ShareNameDialog shareNameDialog, Dialog dialog, DialogInterface dialogInterface) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        View positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(view -> onConfirmClicked(shareNameDialog, view));
        negativeButton.setOnClickListener(view -> onCancelClicked(shareNameDialog, view));
    }

    /**
     * Checks run in order: blank, contains a slash, longer than 100 characters (100 passes, 101
     * fails). A valid name is sent along with each file's local id; if there is no callback a
     * toast appears instead. The dialog closes in both cases.
     */
    public static final void onConfirmClicked(ShareNameDialog shareNameDialog, View view) {
        TextInputLayout textInputLayout = shareNameDialog.binding.inputLayout;
        String string = shareNameDialog.getString(R.string.etInputDialog);
        UiExtensionsKt.setContentDescription(textInputLayout, string);
        String text = TextHelper.getTrimmedText(shareNameDialog.binding.inputEditText);
        if (text.length() == 0 || StringsKt.isBlank(text)) {
            shareNameDialog.showInputError(R.string.multi_share_name_empty_error, textInputLayout);
        } else if (text.contains("/")) {
            shareNameDialog.showInputError(R.string.filename_forbidden_characters_share, textInputLayout);
        } else if (text.length() > 100) {
            shareNameDialog.showInputError(R.string.multi_share_name_empty_length_error, textInputLayout);
        } else {
            if (shareNameDialog.callback != null) {
                List<Long> selectedIds = new ArrayList<>();
                ArrayList<OCFile> fileList = shareNameDialog.files;
                Iterator<OCFile> it = fileList.iterator();
                while (it.hasNext()) {
                    selectedIds.add(Long.valueOf(it.next().getLocalId()));
                }
                Callback2 callback = shareNameDialog.callback;
                if (callback != null) {
                    callback.onConfirm(text, selectedIds);
                }
            } else {
                shareNameDialog.showToast(R.string.auth_unknown_error_title);
            }
            shareNameDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The callback hears about the cancel before the dialog closes.
     */
    public static final void onCancelClicked(ShareNameDialog shareNameDialog, View view) {
        Callback2 callback = shareNameDialog.callback;
        if (callback != null) {
            callback.onCancel();
        }
        shareNameDialog.dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // files and callback live only in fields, so an instance recreated from saved state has no
        // callback and is closed here.
        if (this.callback == null) {
            dismiss();
        }
        this.binding = SimpleInputDialogBinding.inflate(requireActivity().getLayoutInflater());
        TextInputEditText textInputEditText = this.binding.inputEditText;
        // The default name is the current local date and time; selecting all of it lets the first
        // keystroke replace it.
        String format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss").format(new Date());
        textInputEditText.setText(format);
        int length = format.length();
        textInputEditText.setSelection(Math.min(0, length), Math.max(0, length));
        textInputEditText.requestFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(this.binding.getRoot()).setPositiveButton(R.string.accept, null).setNegativeButton(R.string.common_cancel, null).setTitle(getString(R.string.multi_share_dialog_title));
        Dialog create = builder.create();
        Window window = create.getWindow();
        // The keyboard opens with the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        create.setOnShowListener(dialogInterface -> onDialogShown(this, create, dialogInterface));
        return create;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Fills the fields directly instead of through an arguments bundle.
         */
        public final ShareNameDialog create(ArrayList<OCFile> fileList, Callback2 callback) {
            ShareNameDialog shareNameDialog = new ShareNameDialog();
            ShareNameDialog.setFiles(shareNameDialog, fileList);
            ShareNameDialog.setCallback(shareNameDialog, callback);
            return shareNameDialog;
        }
    }

    public interface Callback2 {
        void onCancel();

        void onConfirm(String name, List<Long> selectedIds);
    }
}
