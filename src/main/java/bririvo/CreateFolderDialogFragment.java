/*
 * Collects a new folder name in an alert dialog, checks it on the main thread, then builds the
 * full remote path and asks the listener whether it exists on an io-scheduler thread. The positive
 * button's click handler is attached only in onDialogShow, so that onPositiveClick can leave the
 * dialog open when the name is rejected. createFolder emits the joined path or an error, and the
 * result comes back on the main thread to onCreateFolderConfirmed or onCreateError. The parent
 * folder travels in the arguments bundle, while the listener is held only in a field set through
 * newInstance.
 */
package bririvo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.brivivel.android.data.db.room.model.OCFile;

import app.dav.FileUtils;

import app.ui.dialog.LoadingDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import analytics.BundleParams;

import app.util3.FileUiHelper;
import app.util3.FileUtils2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Dialog asking for the name of a new folder inside the {@link OCFile} received as parameter
 * in {@link CreateFolderDialogFragment#newInstance(OCFile,
 * CreateFolderDialogFragment.CreateFolderListener)}.
 * <p>
 * The soft keyboard is shown when the dialog opens.
 */
@Instrumented
public class CreateFolderDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, TraceFieldInterface {
  /**
   * Receives the results of this dialog.
   */
  public interface CreateFolderListener {

    void createFolderNamed(String name);

    boolean folderExists(String path);

    void requestUpload(BundleParams o);
  }

  /**
   * Found in onCreateDialog and read again by onPositiveClick, so the dialog must be built before
   * the button can be handled.
   */
  public TextInputEditText inputText;
  /**
   * Refilled from the arguments each time the dialog is built; createFolder reads its remote path
   * from a background thread.
   */
  public OCFile parentFolder;
  public CreateFolderListener listener;

  /**
   * Fragments are recreated by the platform through a public no-argument constructor, so this one
   * has to stay.
   */
  public CreateFolderDialogFragment() {
  }

  /** Trace handed in by the New Relic agent for this instrumented dialog. */
  public com.newrelic.agent.android.tracing.Trace _nr_trace;

  @Override
  public void _nr_setTrace(com.newrelic.agent.android.tracing.Trace trace) {
    _nr_trace = trace;
  }

  /**
   * The parent folder goes into the arguments under "ARG_PARENT_FOLDER", the same key
   * onCreateDialog reads. The listener is only set on this instance and is not placed in the
   * bundle.
   */
  public static CreateFolderDialogFragment newInstance(OCFile parentFolder,
      CreateFolderListener listener) {
    CreateFolderDialogFragment frag = new CreateFolderDialogFragment();
    frag.setListener(listener);
    Bundle args = new Bundle();
    args.putParcelable("ARG_PARENT_FOLDER", parentFolder);
    frag.setArguments(args);
    return frag;
  }

  private void showErrorResource(int resid) {
    String message = getResources().getString(resid);
    showError(message);
  }

  /**
   * Errors that reach the user as text, not as a field error, are shown as a short toast through
   * FileUiHelper.
   */
  private void showError(String message) {
    FileUiHelper.showShortToast(getActivity(), message);
  }

  /**
   * Does nothing when the layout is null; otherwise it turns error display on before setting the
   * resolved message on the field.
   */
  private void showFieldError(int resid, TextInputLayout inputLayout) {
    if (inputLayout != null) {
      inputLayout.setErrorEnabled(true);
      String message = getResources().getString(resid);
      inputLayout.setError(message);
    }
  }

  /**
   * Wraps the given label and source with a fixed first value; onCreateFolderConfirmed passes the
   * same text for both.
   */
  private BundleParams buildUploadOperation(String label, String source) {
    return new BundleParams("Subir", label, source);
  }

  /**
   * Builds the name input dialog; the positive button handler is attached once it is shown.
   *
   * @param savedInstanceState Saved instance data.
   */
  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    parentFolder = getArguments().getParcelable("ARG_PARENT_FOLDER");
    final LoadingDialog loadingDialog = LoadingDialog.getSharedInstance();
    // When no listener has been set, dismissal is requested, but building goes on and a dialog is
    // still returned.
    if (listener == null) {
      dismiss();
    }
    final View dialogView = getActivity().getLayoutInflater()
        .inflate(R.layout.simple_input_dialog, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // A null positive listener here combined with the replacement in onDialogShow keeps
    // AlertDialog from closing on its own when OK is pressed.
    builder.setView(dialogView)
        .setPositiveButton(R.string.common_ok, null) // Apply click is set in onDialogShow
        .setNegativeButton(R.string.common_cancel, this)
        .setTitle(R.string.uploader_info_dirname);
    final Dialog dialog = builder.create();
    // Asks for the soft keyboard to be visible as soon as the window gets focus.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    // The OK button only exists once the dialog is shown, so its handler is wired from the show
    // listener.
    dialog.setOnShowListener(dialog1 -> onDialogShow(dialog, loadingDialog, dialog1));

    inputText = dialogView.findViewById(R.id.etInputDialog);
    return dialog;
  }

  /**
   * Validates the entered name and creates the folder.
   */
  public final void onPositiveClick(final LoadingDialog loadingDialog, final View view) {
    // The loading dialog is shown before validation. Each rejecting branch below dismisses it
    // again, and so does createFolder when the folder already exists.
    loadingDialog.show(getContext(), getString(R.string.wait_a_moment), true);
    final TextInputLayout inputLayout = (TextInputLayout) getDialog().findViewById(R.id.tilInputDialog);
    FileUtils2.Companion.setContentDescription(inputLayout,
        getString(R.string.etInputDialog));
    final TextInputEditText textInputEditText = (TextInputEditText) getDialog().findViewById(R.id.etInputDialog);
    // Trimming means "  docs " is checked as "docs", and an input of only spaces counts as empty.
    final String folderPath = inputText.getText().toString().trim();
    // Hides the keyboard so the validation result or the toast is not covered.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // Checks run in order: empty, then a leading dot, then characters rejected by
    // FileUtils.isValidName. Each failure marks the field and hides the loading dialog while
    // the input stays open; ".tmp", for example, fails the dot rule.
    if (folderPath.length() <= 0) {
      showFieldError(R.string.foldername_empty, inputLayout);
      loadingDialog.dismiss();
    } else if (folderPath.startsWith(".")) {
      showFieldError(R.string.foldername_dot_only_forbidden, inputLayout);
      loadingDialog.dismiss();
    } else if (!FileUtils.isValidName(folderPath, false)) {
      showFieldError(R.string.foldername_forbidden_charaters_from_server, inputLayout);
      loadingDialog.dismiss();
    } else {
      // subscribeOn(io) runs createFolder off the main thread, and observeOn(mainThread) delivers
      // the path or the error back where views and toasts can be touched.
      Single.create(emitter -> createFolder(folderPath, textInputEditText, loadingDialog, emitter))
          .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
          .subscribe(result -> onCreateFolderConfirmed((String) result),
              error -> onCreateError((Throwable) error));
    }
  }

  /**
   * The cast holds because onCreateDialog builds the dialog with AlertDialog.Builder. Setting the
   * button's own click listener replaces the dialog's close-on-click handling.
   */
  public final void onDialogShow(final Dialog dialog, final LoadingDialog loadingDialog,
      final DialogInterface dialogInterface) {
    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
        view -> onPositiveClick(loadingDialog, view));
  }

  /**
   * The value received is the full path emitted by createFolder, not the typed name. The upload
   * request is sent before the listener is asked to create the folder.
   */
  public final void onCreateFolderConfirmed(String folderName) {
    if (!folderName.isEmpty()) {
      listener.requestUpload(
          buildUploadOperation("Carpeta nueva", "Carpeta nueva"));
      listener.createFolderNamed(folderName);
    } else {
      showErrorResource(R.string.move_file_invalid_overwrite);
    }
  }

  /**
   * The messages reaching here are the formatted string resources built in createFolder.
   */
  public final void onCreateError(Throwable error) {
    showError(error.getMessage());
  }

  /**
   * Joins the parent path and the name with exactly one slash, so "/Docs/" and "a" give "/Docs/a",
   * and so do "/Docs" and "a". A free path is emitted at once and the input dialog is dismissed
   * with state loss allowed.
   */
  public final void createFolder(String folderName, TextInputEditText inputText,
      LoadingDialog loadingDialog, SingleEmitter emitter) {
    String folderPath;
    String parentPath = parentFolder.getRemotePath();
    if (parentPath.endsWith("/")) {
      folderPath = parentPath + folderName;
    } else {
      folderPath = parentPath + "/" + folderName;
    }
    if (!listener.folderExists(folderPath)) {
      emitter.onSuccess(folderPath);
      dismissAllowingStateLoss();
      return;
    }
    // For a taken path it waits two seconds, then emits an error whose text includes the typed
    // name and moves focus back to the input so it can be edited.
    if (listener.folderExists(folderPath)) {
      try {
        Thread.sleep(2000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      emitter.onError(
          new Exception(getString(R.string.create_file_invalid_overwrite, folderName)));
      inputText.requestFocus();
    } else {
      emitter.onError(
          new Exception(getString(R.string.move_file_invalid_overwrite)));
    }
    // Reached only after an error has been emitted; the success branch returns before this.
    loadingDialog.dismiss();
  }

  public void setListener(CreateFolderListener listener) {
    this.listener = listener;
  }

  /**
   * The negative button is wired to this method, and AlertDialog still closes the dialog for it
   * after this empty body runs.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // We using custom onclick listeners in onDialogShow, so not care about this.
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }
}
