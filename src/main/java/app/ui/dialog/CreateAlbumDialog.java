/*
 * Asks the user for an album name over a set of selected files and hands the name plus the files'
 * local IDs to a listener. Companion.newInstance stores the files in the fragment arguments and
 * the listener in a field. onCreateDialog reads the files back, builds an AlertDialog prefilled
 * with a default name, and on show replaces the positive button's click handler with
 * onConfirmClick. onConfirmClick validates the name: on failure it shows an inline error and keeps
 * the dialog open, and on success it notifies the listener and dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.binding.SimpleInputDialogBinding;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import app.util3.FileUiHelper;
import app.util3.TextHelper;
import app.util3.UiExtensionsKt;

@Instrumented
public final class CreateAlbumDialog extends DialogFragment {
    private static final String ARG_TARGET_FILE = "TARGET_FILE";

    public static final Companion Companion = new Companion();
    /**
     * Filled from the arguments in onCreateDialog; onConfirmClick walks it in list order to
     * collect local IDs.
     */
    public ArrayList<OCFile> selectedFiles;
    /**
     * Kept only in this field, not in the arguments, so a fragment recreated by the system has
     * none and onCreateDialog dismisses it.
     */
    public CreateAlbumListener listener;


    public interface CreateAlbumListener {
        /**
         * ocFiles holds the local IDs of selectedFiles, in the same order, not the file objects.
         */
        void onAlbumNameConfirmed(String albumName, List<Long> ocFiles);
    }

    /**
     * Public method to set the listener.
     *
     * @param listener Listener to notify
     */
    public final void setListener(CreateAlbumDialog.CreateAlbumListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (listener == null) {
            dismiss();
        }

        if (getArguments() != null) {
            this.selectedFiles = requireArguments().getParcelableArrayList(ARG_TARGET_FILE);
        }

        final SimpleInputDialogBinding binding = SimpleInputDialogBinding.inflate(requireActivity().getLayoutInflater());
        TextInputEditText editText = binding.etInputDialog;
        String defaultName = getString(R.string.name_external_file);
        editText.setText(defaultName);

        // Selecting from 0 to the full length highlights the whole default name, so the first
        // keystroke replaces it.
        int selectionEnd = defaultName.length();
        int selectionStart = 0;
        editText.setSelection(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
        editText.requestFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The positive button gets a null handler here because handlers given to the builder
        // always close the dialog; the real handler is attached after show so a failed validation
        // can leave it open.
        builder.setView(binding.getRoot())
                .setPositiveButton(R.string.accept, null)
                .setNegativeButton(R.string.common_cancel, null)
                .setTitle(getString(R.string.album_name));

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // getButton only returns the button once the dialog is shown, so the click handler is
        // wired in the show listener.
        dialog.setOnShowListener((dialogInterface) -> setupConfirmButton(this, dialog, binding, dialogInterface));

        return dialog;
    }

    public final void showInputError(int resId, TextInputLayout textInputLayout) {
        if (textInputLayout == null) {
            return;
        }
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(getResources().getString(resId));
    }

    private final void showToastRes(int resId) {
        FileUiHelper.showShortToast(requireActivity().getApplicationContext(), getResources().getString(resId));
    }

    public static final void setupConfirmButton(CreateAlbumDialog fragment, Dialog dialog, SimpleInputDialogBinding binding, DialogInterface dialogInterface) {
        AlertDialog albumDialog = (AlertDialog) dialog;
        Button positiveButton = albumDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener((view) -> onConfirmClick(binding, fragment, view));
    }

    /**
     * Checks run in order and the first failing one wins: empty, longer than 100 characters,
     * leading dot, then a slash or backslash. For example ".photos" fails on the dot rule and
     * "a/b" on the characters rule; every error keeps the dialog open.
     */
    public static final void onConfirmClick(SimpleInputDialogBinding binding, CreateAlbumDialog fragment, View view) {
        TextInputLayout input = binding.tilInputDialog;
        UiExtensionsKt.setContentDescription(input, fragment.getString(R.string.etInputDialog));

        String newFileName = TextHelper.getTrimmedText(binding.etInputDialog);
        if (newFileName.length() == 0) {
            fragment.showInputError(R.string.albumname_empty, input);
        } else if (newFileName.length() > 100) {
            fragment.showInputError(R.string.albumname_textlenght_error, input);
        } else if (newFileName.startsWith(".")) {
            fragment.showInputError(R.string.albumname_dot_only_forbidden, input);
        } else if (newFileName.contains("\\") || newFileName.contains("/")) {
            fragment.showInputError(R.string.albumname_forbidden_characters, input);
        } else {
            // A missing listener shows a generic error toast instead, and the dialog is dismissed
            // in both cases; dismissAllowingStateLoss avoids a failure if the state was already
            // saved.
            if (fragment.listener != null) {
                List<Long> filesToMoveIds = new ArrayList<>();
                ArrayList<OCFile> ocFiles = fragment.selectedFiles;
                Iterator<OCFile> iterator = ocFiles.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    OCFile ocFile = (OCFile) element;
                    filesToMoveIds.add(ocFile.getLocalId());
                }
                CreateAlbumListener listener = fragment.listener;
                listener.onAlbumNameConfirmed(newFileName, filesToMoveIds);
            } else {
                fragment.showToastRes(R.string.auth_unknown_error_title);
            }
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Static helper used by Companion.newInstance; it only forwards to setListener.
     */
    public static final void attachListener(CreateAlbumDialog _this, CreateAlbumListener callback) {
        _this.setListener(callback);
    }

    
    public static final class Companion {
        public Companion() {
        }

        public final CreateAlbumDialog newInstance(ArrayList<OCFile> selectedFiles, CreateAlbumListener callback) {
            CreateAlbumDialog _this = new CreateAlbumDialog();
            CreateAlbumDialog.attachListener(_this, callback);

            Bundle args = new Bundle();
            args.putParcelableArrayList(ARG_TARGET_FILE, selectedFiles);
            _this.setArguments(args);
            return _this;
        }
    }
}
