/*
 * Collects a new folder name for a parent folder and checks it locally. It then builds the full
 * remote path and asks the callback whether that path already exists, and only then logs an event
 * and requests creation. The parent travels in the fragment arguments, but the callback is only a
 * field set by newInstance, so it is present only on the instance that received it. The OK button
 * is wired after the dialog shows, so invalid input keeps the dialog open with an inline error.
 */
package app.ui.folder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.brivivel.android.data.db.room.model.OCFile;

import app.media.BundleParams;
import app.webdav.FileUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Dialog to create new folder.
 * <p>
 * Triggers the creation of the folder through the callback.
 */
@Instrumented
public class CreateFolderDialog extends DialogFragment implements
             DialogInterface.OnClickListener {

    /**
     * Used by buildTargetPath for the existence check and by createFolderAndLog, so it must be set
     * before OK is pressed.
     */
    public FolderCallback callback;
    public TextInputEditText nameInput;
    /**
     * Read from the arguments in onCreateDialog; its remote path is the prefix of every new folder
     * path.
     */
    public OCFile folder;

    /**
     * Both createFolder and folderPathExist receive the full remote path, not the bare name.
     */
    public interface FolderCallback {
        void createFolder(String folder);

        boolean folderPathExist(String target);

        void logFirebaseEvent(BundleParams params);
    }

    public void setCallback (FolderCallback callback) {
        this.callback = callback;
    }

    public static CreateFolderDialog newInstance(OCFile folder, FolderCallback callback) {
        CreateFolderDialog dialog = new CreateFolderDialog();
        dialog.setCallback(callback);
        Bundle args = new Bundle();
        args.putParcelable("ARG_PARENT_FOLDER", folder);
        dialog.setArguments(args);
        return dialog;
    }


    public final BundleParams buildUploadEvent(String name, String value) {
        return new BundleParams("Subir", name, value);
    }

   @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)  {

        folder = getArguments().getParcelable("ARG_PARENT_FOLDER");
        LayoutInflater inflater = (getActivity()).getLayoutInflater();
        View view = inflater.inflate(R.layout.simple_input_dialog, null);

        // OK gets a null listener here. Its real handler is set in bindPositiveButton, which
        // replaces the default dismiss-on-click, so a failed check leaves the dialog open.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.common_ok, null)
                .setNegativeButton(R.string.common_cancel, this)
                .setTitle(R.string.uploader_info_dirname);

        AlertDialog dialog = builder.create();
       dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

       // The button is fetched in the show listener because the dialog has created it by then.
       dialog.setOnShowListener(d -> bindPositiveButton(dialog, d));

        nameInput = view.findViewById(R.id.etInputDialog);

        return dialog;
    }

    private void bindPositiveButton(Dialog dialog, DialogInterface dialogInterface) {
        Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(view -> validateAndCreate(view));
    }

    /**
     * Checks run in order on the trimmed text, and the first failure puts its message on the input
     * layout. For example, '  docs ' becomes 'docs' and passes, an empty entry fails the first
     * check, and '.git' fails the dot check.
     */
    private void validateAndCreate(View view) {
        TextInputLayout input = getDialog().findViewById(R.id.tilInputDialog);
        String etInput = nameInput.getText().toString().trim();

        if(etInput.length() <= 0) {
            showInputError(R.string.foldername_empty, input);
        } else {
            if( etInput.startsWith(".")) {
                showInputError(R.string.foldername_dot_only_forbidden, input);
            } else {
                // Once all checks pass, buildTargetPath reports either the path or an
                // exists-error; the path goes to createFolderAndLog and the throwable to
                // showCreateError.
                if(!FileUtils.isValidName(etInput, false)) {
                    showInputError(R.string.foldername_forbidden_charaters_from_server, input);
                } else {
                    // everything is fine, do as always
                    Single.<String>create((emitter) -> buildTargetPath(etInput, emitter))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe((path) -> createFolderAndLog(path), (throwable) -> showCreateError(throwable));

                }
            }
        }
    }

    private void createFolderAndLog(String path) throws Exception {
        if (!path.isEmpty()) {
            callback.logFirebaseEvent(buildUploadEvent("Carpeta nueva", "Carpeta nueva"));
            callback.createFolder(path);
        } else {
            onError(R.string.move_file_invalid_overwrite);
        }
    }

    private void showCreateError(Throwable throwable) throws Exception {
        onError(throwable.getMessage());
    }

    /**
     * Example: the remote path '/Photos' gains a slash, and the name 'Trip' then gives
     * '/Photos/Trip'; '/Photos/' is used as is. A path that already exists becomes an error
     * carrying the overwrite message, which showCreateError shows as a toast.
     */
    private void buildTargetPath(String etInput, SingleEmitter emitter) throws Exception {
        String target = folder.getRemotePath();
        target = !target.endsWith("/")
                         ? target + "/"
                         : target;
        target += etInput;
        if (!callback.folderPathExist(target)) {
            emitter.onSuccess(target);
        } else {
            emitter.onError(new Exception(getString(R.string.move_file_invalid_overwrite)));
        }
        // Reached in both branches, so the dialog closes whether or not the folder is new.
        dismissAllowingStateLoss();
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
     * Listener for Cancel; the empty body leaves only the dialog's default dismissal.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    /**
     * A null layout shows nothing.
     */
    public final void showInputError(int errorString, TextInputLayout inputLayout) {
        if (inputLayout != null) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(getResources().getString(errorString));
        }
    }

    public final void onError(int errorTextMessage) {
        Toast.makeText(getActivity(), errorTextMessage, Toast.LENGTH_LONG).show();
    }

    public final void onError(String errorTextMessage) {
        String message = errorTextMessage;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

}
