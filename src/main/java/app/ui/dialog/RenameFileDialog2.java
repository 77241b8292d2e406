/*
 * Renames a public share file. Factory.newInstance puts the file into the arguments, and
 * onCreateDialog reads it back, fills the input with the current name and splits off the
 * extension. It also installs the OK-button handler once the dialog is shown. onRenameClicked
 * validates the trimmed input and either shows an error on the field, closes without change, or
 * passes the name with its extension restored to the presenter via submitRename. setPresenter has
 * to be called before OK is pressed for a rename to reach the presenter.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.binding.SimpleInputDialogBinding;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Objects;

import app.files.PublicSharePresenter2;

import app.util3.FileUiHelper;
import app.util3.TextHelper;
import app.util3.UiExtensionsKt;

@Instrumented
public final class RenameFileDialog2 extends DialogFragment {
    public static final Factory Companion = new Factory();
    /**
     * The suffix from the last dot of the original name, dot included; empty for folders and for
     * names without a dot. It is added back on submit.
     */
    public String extension;
    public PublicShareFile file;
    public PublicSharePresenter2 presenter;
    public SimpleInputDialogBinding binding;

    /**
     * For example, with extension .jpg the input holiday becomes holiday.jpg, while holiday.jpg
     * stays as it is.
     */
    private final String appendExtensionIfMissing(String name) {
        String extension = this.extension;
        return name.endsWith(extension) ? name : name + this.extension;
    }

    private final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Checks run in order: empty, leading dot, unchanged name, then backslash or slash. The first
     * one that fails sets an error on the field and keeps the dialog open, with separate messages
     * for folders and files.
     */
    public static final void onRenameClicked(RenameFileDialog2 renameFileDialog2, View view) {
        TextInputLayout textInputLayout = renameFileDialog2.binding.inputLayout;
        String string = renameFileDialog2.getString(R.string.etInputDialog);
        UiExtensionsKt.setContentDescription(textInputLayout, string);
        String text = TextHelper.getTrimmedText(renameFileDialog2.binding.inputEditText);
        if (text.length() == 0) {
            PublicShareFile publicShareFile = renameFileDialog2.file;
            if (publicShareFile.isCollection()) {
                renameFileDialog2.showInputError(R.string.foldername_empty, textInputLayout);
            } else {
                renameFileDialog2.showInputError(R.string.filename_empty, textInputLayout);
            }
        } else if (text.startsWith(".")) {
            PublicShareFile publicShareFile2 = renameFileDialog2.file;
            if (publicShareFile2.isCollection()) {
                renameFileDialog2.showInputError(R.string.foldername_dot_only_forbidden, textInputLayout);
            } else {
                renameFileDialog2.showInputError(R.string.filename_dot_only_forbidden, textInputLayout);
            }
        } else {
            PublicShareFile publicShareFile3 = renameFileDialog2.file;
            // The comparison happens before the extension is added: keeping photo.jpg closes
            // without renaming, but typing photo sends photo.jpg to the presenter.
            if (Objects.equals(publicShareFile3.getName(), text)) {
                renameFileDialog2.dismissAllowingStateLoss();
            } else if (!text.contains("\\") && !text.contains("/")) {
                if (renameFileDialog2.presenter == null) {
                    if (renameFileDialog2.getActivity() != null) {
                        renameFileDialog2.dismissAllowingStateLoss();
                    } else {
                        renameFileDialog2.showInputError(R.string.auth_unknown_error_title, textInputLayout);
                    }
                }
                if (renameFileDialog2.presenter != null) {
                    renameFileDialog2.submitRename(renameFileDialog2.file, renameFileDialog2.appendExtensionIfMissing(text));
                } else {
                    renameFileDialog2.showToast(R.string.auth_unknown_error_title);
                }
                renameFileDialog2.dismissAllowingStateLoss();
            } else {
                PublicShareFile publicShareFile4 = renameFileDialog2.file;
                if (publicShareFile4.isCollection()) {
                    renameFileDialog2.showInputError(R.string.foldername_forbidden_characters, textInputLayout);
                } else {
                    renameFileDialog2.showInputError(R.string.filename_forbidden_characters, textInputLayout);
                }
            }
        }
    }

    /**
     * Setting the click handler after show replaces the builder's auto-dismissing one, so a
     * validation error leaves the dialog open.
     */
    public static final void onDialogShown(RenameFileDialog2 renameFileDialog2, Dialog dialog, DialogInterface dialogInterface) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> onRenameClicked(renameFileDialog2, view));
    }

    /**
     * This holds the activity in its current orientation while the dialog is resumed.
     */
    private final void setPortraitOrientation(boolean portrait) {
        if (getActivity() == null) {
            return;
        }
        if (portrait) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Puts the message on the input layout; a null layout is ignored.
     */
    private final void showInputError(int messageId, TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(getResources().getString(messageId));
        }
    }

    private final void showToast(int messageId) {
        FileUiHelper.showShortToast(requireContext(), getResources().getString(messageId));
    }

    /**
     * Needs a presenter; the file is checked for null before the presenter is called.
     */
    public final void submitRename(PublicShareFile publicShareFile, String newName) {
        PublicSharePresenter2 presenter = this.presenter;
        Objects.requireNonNull(publicShareFile);
        presenter.onFileRenamed(publicShareFile, newName);
        dismiss();
    }

    public final void setPresenter(PublicSharePresenter2 publicSharePresenter) {
        this.presenter = publicSharePresenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (getArguments() != null) {
            // The file is used unconditionally below: its name fills the input, and its type
            // decides whether an extension is split off.
            this.file = (PublicShareFile) requireArguments().getParcelable("TARGET_FILE");
        }
        this.binding = SimpleInputDialogBinding.inflate(requireActivity().getLayoutInflater());
        PublicShareFile publicShareFile = this.file;
        String currentName = publicShareFile.getName();
        TextInputEditText textInputEditText = this.binding.inputEditText;
        textInputEditText.setText(currentName);
        PublicShareFile publicShareFile2 = this.file;
        // Worked cases: photo.jpg gives dot index 5, a selection from 0 to 5 over photo and the
        // extension .jpg; archive.tar.gz splits at its last dot into .gz; a folder named my.folder
        // keeps -1, selects all 9 characters and gets no extension.
        int dotIndex = -1;
        if (!publicShareFile2.isCollection()) {
            dotIndex = currentName.lastIndexOf('.');
        }
        int length = dotIndex >= 0 ? dotIndex : currentName.length();
        String extension = "";
        if (dotIndex != -1) {
            extension = currentName.substring(dotIndex);
        }
        this.extension = extension;
        // Preselect the name without its extension
        textInputEditText.setSelection(Math.min(0, length), Math.max(0, length));
        textInputEditText.requestFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The OK button gets no handler here; onDialogShown installs the real one.
        builder.setView(this.binding.getRoot()).setPositiveButton(R.string.common_ok, null).setNegativeButton(R.string.common_cancel, null).setTitle(R.string.rename_dialog_title);
        Dialog create = builder.create();
        Window window = create.getWindow();
        // The keyboard opens together with the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        create.setOnShowListener(dialogInterface -> onDialogShown(this, create, dialogInterface));
        return create;
    }

    @Override
    public void onPause() {
        super.onPause();
        // FULL_SENSOR releases the lock set in onResume.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks the current orientation while the dialog is resumed; onPause releases it.
        setPortraitOrientation(isPortrait());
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
         * file is cast to PublicShareFile, so an object of any other type throws
         * ClassCastException.
         */
        public final RenameFileDialog2 newInstance(Object file) {
            RenameFileDialog2 renameFileDialog2 = new RenameFileDialog2();
            Bundle bundle = new Bundle();
            bundle.putParcelable("TARGET_FILE", (PublicShareFile) file);
            renameFileDialog2.setArguments(bundle);
            return renameFileDialog2;
        }
    }
}
