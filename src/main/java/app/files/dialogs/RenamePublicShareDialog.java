/*
 * Asks for a new name for a public-share item and hands it to the PrileNixViewModel's
 * renameItem. The field starts with the value of getOwner(), and non-collection items get the same
 * dot-based extension handling as files. As in the file rename dialog, the OK handler is replaced
 * once the dialog is shown, so validation failures keep it open. Unlike that dialog, there is no
 * existence check before the rename. Orientation is pinned to the current one while resumed and
 * released on pause.
 */
package app.files.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.prilenix.files.PrileNixViewModel;
import app.util3.TextHelper;

@Instrumented
public class RenamePublicShareDialog extends DialogFragment {

    /**
     * Set only through setListener; newInstance does not carry it, so it stays null unless the
     * caller sets it after creating the dialog.
     */
    public PrileNixViewModel listener;
    public PublicShareFile file;
    /**
     * Suffix from the last dot of a non-collection name; "" for collections and names without a
     * dot.
     */
    public String extension;

    /**
     * Checks run in order: empty, leading dot, unchanged, then slash or backslash. The unchanged
     * test compares against getOwner(), the same value the field started with.
     */
    private void onPositiveClicked(View view) {
        TextInputLayout til = getDialog().findViewById(R.id.tilInputDialog);
        EditText etFileName = getDialog().findViewById(R.id.etInputDialog);
        String newFilename = TextHelper.getTrimmedText(etFileName);
        if (newFilename.isEmpty()) {
            if (file.isCollection()) {
                showInputError(R.string.foldername_empty, til);
            } else {
                showInputError(R.string.filename_empty, til);
            }
        } else if (newFilename.startsWith(".")) {
            if (file.isCollection()) {
                showInputError(R.string.foldername_dot_only_forbidden, til);
            } else {
                showInputError(R.string.filename_dot_only_forbidden, til);
            }
        } else if (file.getOwner().equals(newFilename)) {
            dismissAllowingStateLoss();
        } else if (newFilename.contains("\\") || newFilename.contains("/")) {
            if (file.isCollection()) {
                showInputError(R.string.foldername_forbidden_characters, til);
            } else {
                showInputError(R.string.filename_forbidden_characters, til);
            }

        } else {
            // With no listener and an attached activity, the dialog is dismissed first. The second
            // check below still shows the error toast afterwards.
            if(listener == null) {
                if (getActivity() != null) {
                    dismissAllowingStateLoss();
                } else {
                    showInputError(R.string.auth_unknown_error_title, til);
                }
            }
            if(listener != null) {
                renameFile(file, appendExtension(newFilename));
            } else {
                onError(R.string.auth_unknown_error_title);
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Routes the positive button found through getButton(BUTTON_POSITIVE) to onPositiveClicked once the
     * dialog is shown, replacing the builder's null handler.
     */
    private void setupPositiveButton(Dialog dialog, DialogInterface dialogInterface) {
        AlertDialog alertDialog = (AlertDialog) dialog;

        Button btn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // OVERRIDE THE CLICK HERE;
        btn.setOnClickListener(view -> onPositiveClicked(view));
    }

    /**
     * Takes Object but casts it to PublicShareFile before storing it, so any other type fails
     * here.
     */
    public static RenamePublicShareDialog newInstance(Object onFile) {
        RenamePublicShareDialog fragment = new RenamePublicShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("TARGET_FILE", (PublicShareFile) onFile);
        fragment.setArguments(args);
        return (fragment);
    }

    /**
     * Adds the recorded extension unless the name already ends with it, so "photo" with ".jpg"
     * becomes "photo.jpg".
     */
    public final String appendExtension(String newFilename) {
        if (!newFilename.endsWith(extension)) {
            newFilename = newFilename + extension;
        }
        return newFilename;
    }

    public final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;

        if (getArguments() != null) {
            file = getArguments().getParcelable("TARGET_FILE");
        }

        View v = getActivity().getLayoutInflater().inflate(R.layout.simple_input_dialog, null);
        String filename = file.getOwner();
        EditText inputText = v.findViewById(R.id.etInputDialog);
        inputText.setText(filename);

        // select only the name, not the extension
        int selectionEnd = file.isCollection() ? -1 : filename.lastIndexOf('.');
        // Collections force -1 and get their whole text selected. For "a.b.pdf" the extension is
        // ".pdf" and "a.b" is selected.
        if (selectionEnd >= 0) {
            extension = filename.substring(selectionEnd);
        } else {
            selectionEnd = filename.length();
            extension = "";
        }
        int selectionStart = 0;

        // min and max keep the range ordered. A text whose only dot is at index 0 ends up with an
        // empty selection.
        inputText.setSelection(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
        inputText.requestFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // OK starts with a null handler; setupPositiveButton replaces it after the dialog is
        // shown.
        builder.setView(v).setPositiveButton(R.string.common_ok, null).setNegativeButton(R.string.common_cancel, null).setTitle(R.string.rename_dialog_title);
        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setOnShowListener((dialogInterface) -> setupPositiveButton(dialog, dialogInterface));
        return dialog;
    }


    public final void onError(int string) {
        Toast.makeText(getActivity(), string, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the orientation pin so the activity follows the sensor while the dialog is
        // paused.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pins portrait if the screen is currently portrait, and landscape otherwise.
        lockOrientation(isPortrait());
    }

    /**
     * false selects landscape rather than unlocking. Nothing happens without an activity.
     */
    public final void lockOrientation(boolean lock) {
        if(getActivity() != null) {
            if(lock) {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Passes the full name, with any extension added, to renameItem and then dismisses. The caller
     * has already checked that the listener is set.
     */
    public final void renameFile(PublicShareFile onFile, String newName) {
        listener.renameItem(onFile, newName);
        dismiss();
    }

    public void setListener(PrileNixViewModel listener) {
        this.listener = listener;
    }

    /**
     * A null layout is skipped, so the error is then not shown.
     */
    public final void showInputError(int errorMessage, TextInputLayout til) {
        if (til != null) {
            til.setErrorEnabled(true);
            til.setError(getResources().getString(errorMessage));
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
}
