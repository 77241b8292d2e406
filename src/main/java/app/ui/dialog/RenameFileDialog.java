/*
 * Lets the user rename a file or folder. The dialog is prefilled with the current name, the part
 * before a file's extension is preselected, and the extension is re-added to the confirmed name.
 * Companion.newInstance stores the file in the arguments and the listener in a field.
 * onCreateDialog reads the file, records the extension and builds the dialog, and
 * setupConfirmButton rewires its positive button after show. A valid name goes to renameFile,
 * which uses emitNewPath on an I/O thread to check whether the target path is taken, then on the
 * main thread either calls onRenameConfirmed or toasts the error message.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

import java.util.Objects;

import app.recentactivity.list.FileSearchPresenter;
import app.search.ui.SearchPresenter;
import app.viewer.SearchFilePresenter;
import app.screen.SharedWithMeFragment;
import app.util3.FileUiHelper;
import app.util3.TextHelper;
import app.util3.UiExtensionsKt;

import app.search.SearchFilesPresenter;


import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import ui.favorites.FavoritesPresenterApi;

import sharesearch.ShareSearchPresenter;

import bririvo.ReminderPresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Instrumented
public final class RenameFileDialog extends DialogFragment {
    private static final String ARG_TARGET_FILE = "TARGET_FILE";

    public static final Companion Companion = new Companion();
    

    /**
     * Suffix from the last dot of a file's name, such as ".pdf"; empty for folders and for names
     * without a dot.
     */
    public String extension;
    

    public OCFile file;
    

    /**
     * Set only in this field, not in the arguments, so after recreation it is null and
     * onCreateDialog dismisses the fragment.
     */
    public RenameListener listener;
    

    public SimpleInputDialogBinding binding;

    /**
     * Application context captured by renameFile before subscribing; emitNewPath reads the
     * overwrite error string from it.
     */
    private Context appContext;

    
    public interface RenameListener {
        /**
         * Given the full candidate path built by emitNewPath; returning true makes the rename fail
         * with an error toast.
         */
        boolean isNameTaken(String path);
        

        /**
         * Receives the new name with the extension already re-added, true for notifyChange, and
         * the label from getSectionName.
         */
        void onRenameConfirmed(OCFile file, String newFileName, boolean notifyChange, String eventLocation);
        
    }

    
    public static final class Companion {

        public Companion() {
        }

        public final RenameFileDialog newInstance(OCFile file, RenameListener callback) {
            RenameFileDialog renameFileDialog = new RenameFileDialog();
            renameFileDialog.setListener(callback);
            Bundle args = new Bundle();
            args.putParcelable(RenameFileDialog.ARG_TARGET_FILE, file);
            renameFileDialog.setArguments(args);
            return renameFileDialog;
        }
    }

    public static final RenameFileDialog newInstance(OCFile file, RenameListener callback) {
        return Companion.newInstance(file, callback);
    }

    public static final void setupConfirmButton(RenameFileDialog fragment, Dialog dialog, DialogInterface dialogInterface) {
        Button positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // Validation runs in this order: blank, leading dot, unchanged name, then slash or
        // backslash, and each error picks the folder or file message. The unchanged check compares
        // the text as typed. For "report.pdf", leaving the field as is closes the dialog, while
        // typing "report" passes and becomes "report.pdf" after appendExtension.
        positiveButton.setOnClickListener((view) -> {
            final SimpleInputDialogBinding inputLayoutBinding = fragment.binding;
            TextInputLayout input = inputLayoutBinding.tilInputDialog;
            UiExtensionsKt.setContentDescription(input, fragment.getString(R.string.etInputDialog));

            TextInputEditText nameInput = inputLayoutBinding.etInputDialog;
            final String newFileName = TextHelper.getTrimmedText(nameInput);

            final OCFile file = fragment.file;
            if (newFileName.length() == 0 || newFileName.isBlank()) {
                if (file.isFolder()) {
                    fragment.showInputError(R.string.foldername_empty, input);
                } else {
                    fragment.showInputError(R.string.filename_empty, input);
                }
            } else if (newFileName.startsWith(".")) {
                if (file.isFolder()) {
                    fragment.showInputError(R.string.foldername_dot_only_forbidden, input);
                } else {
                    fragment.showInputError(R.string.filename_dot_only_forbidden, input);
                }
            } else {
                if (Objects.equals(file.getFileName(), newFileName)) {
                    fragment.dismissAllowingStateLoss();
                } else if (newFileName.contains("\\") || newFileName.contains("/")) {
                    if (file.isFolder()) {
                        fragment.showInputError(R.string.foldername_forbidden_characters, input);
                    } else {
                        fragment.showInputError(R.string.filename_forbidden_characters, input);
                    }
                } else {
                    if (fragment.listener != null) {
                        String newFile = fragment.appendExtension(newFileName);
                        RenameListener renameListener = fragment.listener;
                        fragment.renameFile(file, newFile, fragment.getSectionName(renameListener));
                    } else {
                        fragment.showToastRes(R.string.auth_unknown_error_title);
                    }

                    // Reached after handing the rename off or showing the toast, so the dialog
                    // closes without waiting for the asynchronous check.
                    fragment.dismissAllowingStateLoss();
                }
            }
        });
    }
    /**
     * Runs on the I/O scheduler from renameFile. A slash is appended only when missing, so a
     * remote path of "/docs" and a name of "a.txt" give "/docs/a.txt". A taken path is emitted as
     * an error carrying the overwrite message, which renameFile shows as a toast.
     */
    public static final void emitNewPath(OCFile file, String newFileName, RenameFileDialog fragment, SingleEmitter<String> emitter) {
        String path = file.getRemotePath();
        if (!path.endsWith("/")) {
            path = path + "/";
        }

        String newPath = path + newFileName;
        RenameListener renameListener = fragment.listener;
        boolean newPathTaken = renameListener.isNameTaken(newPath);
        if (!newPathTaken) {
            emitter.onSuccess(newPath);
        } else {
            emitter.onError(new Exception(fragment.appContext.getString(R.string.move_file_invalid_overwrite)));
        }
        fragment.dismissAllowingStateLoss();
    }

    private final void showInputError(int resId, TextInputLayout textInputLayout) {
        if (textInputLayout == null) {
            return;
        }
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(getResources().getString(resId));
    }

    /**
     * An empty extension always matches endsWith, so folders and dotless names come back
     * unchanged; with ".txt", "notes" becomes "notes.txt" and "notes.txt" stays as is.
     */
    public final String appendExtension(String newFileName) {
        return newFileName.endsWith(this.extension) ? newFileName : newFileName + this.extension;
    }

    private final void showToastRes(int resId) {
        FileUiHelper.showShortToast(requireContext(), getResources().getString(resId));
    }

    private final void showToastText(String string) {
        FileUiHelper.showShortToast(requireContext(), string);
    }

    /**
     * subscribeOn moves the emitter, and with it the isNameTaken call, onto the I/O scheduler,
     * while observeOn delivers the result or error on the main thread. The error toast uses the
     * captured application context because the confirm handler dismisses the dialog right after
     * this method returns.
     */
    public final void renameFile(final OCFile file, final String newFileName, String eventLocation) {
        final Context context = requireContext().getApplicationContext();
        this.appContext = context;
        Single<String> newPathObs = Single.create((emitter) -> emitNewPath(file, newFileName, this, emitter));

        newPathObs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    if (s.length() == 0) {
                        showToastRes(R.string.move_file_invalid_overwrite);
                    } else {
                        RenameFileDialog.RenameListener listener = this.listener;
                        listener.onRenameConfirmed(this.file, newFileName, true, eventLocation);
                    }
                }, throwable -> FileUiHelper.showShortToast(context, throwable.getMessage()));
    }

    public final void setListener(RenameListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (listener == null) {
            dismiss();
        }

        if (getArguments() != null) {
            file = requireArguments().getParcelable(ARG_TARGET_FILE);
        }

        binding = SimpleInputDialogBinding.inflate(requireActivity().getLayoutInflater());

        String currentName = this.file.getFileName();

        final SimpleInputDialogBinding localBinding = this.binding;

        TextInputEditText editText = localBinding.etInputDialog;
        editText.setText(currentName);

        // Folders keep -1 so their whole name is selected and nothing is split off as an
        // extension, even if the name contains a dot.
        int dotPosition = -1;
        if (!this.file.isFolder()) {
            // Using "dot" here will only work for files with an extension at the end!
            dotPosition = currentName.lastIndexOf('.');
        }

        // For "report.final.pdf" the last dot is at 12, so characters 0 to 12 ("report.final") are
        // selected and extension becomes ".pdf". A name with no dot gets everything selected and
        // an empty extension.
        int selectionEnd = dotPosition >= 0 ? dotPosition : currentName.length();

        this.extension = (dotPosition == -1) ? "" : currentName.substring(dotPosition);

        int selectionStart = 0;
        editText.setSelection(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
        editText.requestFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The positive button has a null handler so it does not close the dialog by itself;
        // setupConfirmButton attaches the real one once the dialog is shown and getButton can
        // return it.
        builder.setView(localBinding.getRoot())
                .setPositiveButton(R.string.common_ok, null)
                .setNegativeButton(R.string.common_cancel, null)
                .setTitle(R.string.rename_dialog_title);

        Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setOnShowListener((dialogInterface) -> setupConfirmButton(this, dialog, dialogInterface));

        return dialog;
    }

    // Section name reported as the event location of the rename
    public final String getSectionName(RenameListener listener) {
        // Checks run in this order and the first match wins; any other listener type falls back to
        // the last label.
        if(listener instanceof ReminderPresenter) {
            return "Archivos";
        } else if(listener instanceof FileSearchPresenter) {
            return "Inicio";
        } else if(listener instanceof SearchPresenter) {
            return "Galería";
        } else if(listener instanceof SearchFilePresenter) {
            return "Visor de archivos";
        } else if(listener instanceof SearchFilesPresenter) {
            return "Búsqueda";
        } else if(listener instanceof FavoritesPresenterApi) {
            return "Destacados";
        } else if(listener instanceof ShareSearchPresenter) {
            return "Compartidos";
        } else if(listener instanceof SharedWithMeFragment) {
            return "Compartidos conmigo";
        } else {
            return "Secciones Menú";
        }
    }

    /**
     * Dismissing on every pause means the dialog never stays open once its host is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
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
