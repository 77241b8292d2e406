/*
 * Asks for a new name for a file or folder and, after local checks, asks the listener whether the
 * resulting path already exists before renaming. onCreateDialog fills the field with the current
 * name and records a file's extension. Once the dialog is shown, the OK button's click handler is
 * replaced so that invalid input keeps the dialog open. Valid input goes through renameFile, whose
 * result either calls the listener's renameFiles or shows a toast. The listener is set on the
 * instance by newInstance and does not travel in the arguments.
 */
package app.files.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.util3.TextHelper;

@Instrumented
public class RenameFileDialog extends DialogFragment {

    public RenameListener listener;
    public OCFile file;
    /**
     * Suffix from the last dot of a file's name, such as ".txt" for "notes.txt". It is set to ""
     * for folders and for names without a dot, and appendExtension reads it.
     */
    public String extension;


    public interface RenameListener {
        public boolean folderPathExist(String filename);
        public void renameFiles(OCFile onFile, String name);
    }

    /**
     * Checks run in order: empty, leading dot, unchanged, then slash or backslash. The first
     * failure sets an error on the input layout and leaves the dialog open. The leading-dot rule
     * also refuses names made only of dots.
     */
    private void onPositiveClicked(View view) {
        TextInputLayout til = getDialog().findViewById(R.id.tilInputDialog);
        EditText etFileName = getDialog().findViewById(R.id.etInputDialog);
        String newFilename = TextHelper.getTrimmedText(etFileName);
        if (newFilename.isEmpty()) {
            if (file.isFolder()) {
                showInputError(R.string.foldername_empty, til);
            } else {
                showInputError(R.string.filename_empty, til);
            }
        } else if (newFilename.startsWith(".")) {
            if (file.isFolder()) {
                showInputError(R.string.foldername_dot_only_forbidden, til);
            } else {
                showInputError(R.string.filename_dot_only_forbidden, til);
            }
        } else if (file.getFileName().equals(newFilename)) {
            // no change in name -> just close it
            dismissAllowingStateLoss();
        } else if (newFilename.contains("\\") || newFilename.contains("/")) {
            if (file.isFolder()) {
                showInputError(R.string.foldername_forbidden_characters, til);
            } else {
                showInputError(R.string.filename_forbidden_characters, til);
            }

        } else {
            // Without a listener nothing is renamed and a generic error toast appears. The dialog
            // closes in both cases: with a listener once checkTargetPath has checked the name, so the
            // check and its error toast still have the dialog's context.
            if(listener != null) {
                renameFile(file, appendExtension(newFilename));
            } else {
                onError(R.string.auth_unknown_error_title);
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Runs from the show listener. It looks up the positive button through getButton(BUTTON_POSITIVE) and
     * routes its clicks to onPositiveClicked, replacing the null handler given to the builder.
     */
    private void setupPositiveButton(Dialog dialog, DialogInterface dialogInterface) {
        AlertDialog alertDialog = (AlertDialog) dialog;

        Button btn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // OVERRIDE THE CLICK HERE;
        btn.setOnClickListener(view -> onPositiveClicked(view));
    }

    /**
     * Joins the parent path and the new name, adding a slash only when one is missing: "/docs" or
     * "/docs/" with "a.txt" both give "/docs/a.txt". The path is emitted when the listener reports
     * it free; otherwise an error carrying the overwrite message is emitted. The dialog is
     * dismissed either way.
     */
    private void checkTargetPath(OCFile file, String newName, io.reactivex.SingleEmitter<String> emitter) throws Exception{
        String targetFilePath = file.getParentPath();
        String addSlash = "";
        if (!targetFilePath.endsWith("/")) {
            addSlash = "/";
        }
        targetFilePath = targetFilePath + addSlash + newName;
        boolean exists = this.listener.folderPathExist(targetFilePath);
        if(!exists){
            emitter.onSuccess(targetFilePath);
        }else{
            emitter.onError(new Exception(getString(R.string.move_file_invalid_overwrite)));
        }
        dismissAllowingStateLoss();
    }

    /**
     * result is the path emitted by checkTargetPath. The rename itself receives newName, not that
     * full path.
     */
    private void onRenameSuccess(String newName, String result) throws Exception {
        if(!result.isEmpty()){
            this.listener.renameFiles(file, newName);
        }else{
            onError(R.string.move_file_invalid_overwrite);
        }
    }

    /**
     * Shows the throwable's message, which for an existing path is the overwrite text set in
     * checkTargetPath.
     */
    private void onRenameError(Throwable throwable) throws Exception {
        onError(throwable.getMessage());
    }

    /**
     * Only the file goes into the arguments bundle. The listener lives on this instance alone, so
     * a dialog rebuilt from its arguments has none and falls into the error branch on OK.
     */
    public static RenameFileDialog newInstance(OCFile file, RenameListener listener) {
        RenameFileDialog fragment = new RenameFileDialog();
        fragment.setListener(listener);
        Bundle args = new Bundle();
        args.putParcelable("TARGET_FILE", file);
        fragment.setArguments(args);
        return (fragment);
    }

    /**
     * Adds the recorded extension unless the name already ends with it, so "notes" with ".txt"
     * becomes "notes.txt" while "notes.txt" stays as it is.
     */
    public final String appendExtension(String newFilename) {
        if (!newFilename.endsWith(extension)) {
            newFilename = newFilename + extension;
        }
        return newFilename;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;

        if (getArguments() != null) {
            file = getArguments().getParcelable("TARGET_FILE");
        }

        View v = getActivity().getLayoutInflater().inflate(R.layout.simple_input_dialog, null);
        // file comes only from the arguments, so newInstance must have been given a non-null file.
        String filename = file.getFileName();
        EditText inputText = v.findViewById(R.id.etInputDialog);
        inputText.setText(filename);

        // select only the name, not the extension
        int selectionEnd = file.isFolder() ? -1 : filename.lastIndexOf('.');
        // Folders force -1, so their whole name is selected and no extension is kept. For
        // "a.tar.gz" the extension is ".gz" and "a.tar" is selected.
        if (selectionEnd >= 0) {
            extension = filename.substring(selectionEnd);
        } else {
            selectionEnd = filename.length();
            extension = "";
        }
        int selectionStart = 0;

        // min and max keep the range ordered. For ".profile" the last dot is at 0, so the
        // selection is empty and the whole name becomes the extension.
        inputText.setSelection(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
        inputText.requestFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // OK is given a null handler here; setupPositiveButton attaches the real one once the
        // dialog is shown.
        builder.setView(v).setPositiveButton(R.string.common_ok, null).setNegativeButton(R.string.common_cancel, null).setTitle(R.string.rename_dialog_title);
        dialog = builder.create();
        // Asks for the soft keyboard to be visible when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setOnShowListener((dialogInterface) -> setupPositiveButton(dialog, dialogInterface));
        return dialog;
    }

    public final void onError(int string) {
        Toast.makeText(getActivity(), string, Toast.LENGTH_LONG).show();
    }

    public void renameFile(OCFile onFile, String newName) {
        // Wraps checkTargetPath in an io.reactivex.Single source; the final call sends a success to
        // onRenameSuccess and a failure to onRenameError.
        io.reactivex.Single.<String>create(emitter -> checkTargetPath(onFile, newName, emitter))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(data -> onRenameSuccess(newName, data), error -> onRenameError(error));
    }

    public final void setListener(RenameListener listener) {
        this.listener = listener;
    }

    /**
     * A missing layout is ignored, so the error is then shown nowhere.
     */
    public final void showInputError(int errorMessage, TextInputLayout til) {
        if (til != null) {
            til.setErrorEnabled(true);
            til.setError(getResources().getString(errorMessage));
        }
    }

    public final void onError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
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
