/*
 * Lets the user settle name clashes one file at a time when copying or moving a list of file ids
 * into a target directory. newInstance packs the ids, the move flag and the target into the
 * arguments. onCreateDialog unpacks them into the files queue, wires the keep, replace and cancel
 * buttons and the apply-all checkbox, and then calls updateFiles to start the loop. Each round
 * asks the listener's checkExisting about the head of the queue, and the observer fills in the
 * message and title. Keep and replace both advance the queue through resolveNext until it empties
 * and the dialog closes; setListener must be called before the dialog is created, or it closes at
 * once.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.binding.DuplicatedDialogBinding;

import com.selbelor.android.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToLongFunction;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@Instrumented
public class DuplicateFilesDialog extends DialogFragment {
    public static final String TAG;
    public DuplicatedDialogBinding binding;
    /**
     * Decides whether replace calls onMove or onCopy; read from the IS_MOVE argument in
     * onCreateDialog.
     */
    public boolean isMove = false;
    public Listener listener;
    public TextView messageView;
    public OCFile targetDirectory;
    /**
     * Queue of file ids still to resolve; the head at index 0 is the one being checked and shown,
     * and entries leave only through resolveNext.
     */
    public List<Long> files = new ArrayList<>();
    /**
     * Mirrors the apply-all checkbox; when true, replace sends every queued id, and both keep and
     * replace empty the whole queue.
     */
    public boolean applyToAll = false;

    /**
     * Supplied by the host: checkExisting reports the clashing file for an id through the
     * observer's onSuccess, and onCopy or onMove perform the transfer with the replace flag.
     */
    public interface Listener {
        void checkExisting(Long fileId, SingleObserver observer);

        void onCopy(long[] fileIds, boolean replace, OCFile targetDirectory);

        void onMove(long[] fileIds, boolean replace, OCFile targetDirectory);
    }

    static {
        TAG = DuplicateFilesDialog.class.getSimpleName();
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void onDialogShown(Dialog dialog, DialogInterface dialogInterface) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DuplicateFilesDialog.onPositiveButtonClick(view);
            }
        });
    }

    public final void onApplyToAllChanged(CompoundButton compoundButton, boolean checked) {
        this.applyToAll = checked;
    }

    /**
     * Unboxes for the stream path of toLongArray; a null element throws NullPointerException.
     */
    public static long toLongValue(Long value) {
        return value;
    }

    public static void onPositiveButtonClick(View view) {
    }

    /**
     * The ids travel as an Object[] of Long under TARGET_FILE and are cast back element by element
     * in onCreateDialog; the directory travels as a Parcelable.
     */
    public static DuplicateFilesDialog newInstance(List<Long> fileIds, boolean isMove, OCFile targetDirectory) {
        DuplicateFilesDialog duplicateFilesDialog = new DuplicateFilesDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TARGET_FILE", fileIds.toArray());
        bundle.putBoolean("IS_MOVE", isMove);
        bundle.putParcelable("TARGET_DIRECTORY", targetDirectory);
        duplicateFilesDialog.setArguments(bundle);
        return duplicateFilesDialog;
    }

    /**
     * Holds the activity in the orientation it has now while the dialog is resumed; does nothing
     * when the fragment is detached.
     */
    private void setPortraitOrientation(boolean portrait) {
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
     * Turns the boxed list into the primitive array the listener takes; streams exist only from
     * API 24 (N), so older devices use the loop. For example, [5, 9] gives {5, 9} on either path.
     */
    public final long[] toLongArray(List<Long> list) {
        long[] values = new long[list.size()];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream().mapToLong(new ToLongFunction<Long>() {
                @Override
                public final long applyAsLong(Long value) {
                    return DuplicateFilesDialog.toLongValue(value);
                }
            }).toArray();
        }
        int i = 0;
        for (Long l : list) {
            values[i] = l.longValue();
            i++;
        }
        return values;
    }

    public final void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Keep leaves the existing file alone and calls no listener method; it only advances the
     * queue.
     */
    public final void onSkipClicked(View view) {
        resolveNext(this.applyToAll);
    }

    /**
     * Replace overwrites the existing file. With apply-all off only the head is sent, so the queue
     * [5, 9, 12] sends {5}; with it on, all three go in one call. The queue advances only after
     * the listener call.
     */
    public final void onProceedClicked(View view) {
        long[] longArray;
        if (this.applyToAll) {
            longArray = toLongArray(this.files);
        } else {
            List<Long> firstFile = new ArrayList<>();
            firstFile.add(this.files.get(0));
            longArray = toLongArray(firstFile);
        }
        if (this.isMove) {
            this.listener.onMove(longArray, true, this.targetDirectory);
        } else {
            this.listener.onCopy(longArray, true, this.targetDirectory);
        }
        resolveNext(this.applyToAll);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The one place where the loop either stops on an empty queue or goes on to check the next
     * head.
     */
    public final void updateFiles(List<Long> list) {
        if (list.isEmpty()) {
            dismiss();
        } else {
            checkNextDuplicate(list);
        }
    }

    /**
     * Expects a non-empty list, which updateFiles guarantees; without a listener no check can run,
     * so the dialog closes.
     */
    public final void checkNextDuplicate(final List<Long> list) {
        Listener listener = this.listener;
        if (listener == null) {
            dismiss();
        } else {
            listener.checkExisting(list.get(0), new SingleObserver() {
                @Override
                public void onError(Throwable error) {
                    // A failed check closes the dialog only when the queue is already empty;
                    // otherwise it stays as it is.
                    if (DuplicateFilesDialog.this.files.isEmpty()) {
                        DuplicateFilesDialog.this.dismiss();
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }

                public void showExisting(OCFile existingFile) {
                    // No existing file means there is no clash to show, so the dialog closes.
                    if (existingFile == null) {
                        DuplicateFilesDialog.this.dismiss();
                        return;
                    }
                    // The message is rendered as HTML with the file name inserted; the title's
                    // quantity follows the remaining queue size, so 3 ids pick the plural form for
                    // three.
                    String string = DuplicateFilesDialog.this.getString(R.string.existing_element_message, existingFile.getFileName());
                    DuplicateFilesDialog.this.messageView.setText(Html.fromHtml(string));
                    String quantityString = DuplicateFilesDialog.this.getResources().getQuantityString(R.plurals.duplicated_dialog_title_plurals, DuplicateFilesDialog.this.files.size(), DuplicateFilesDialog.this.files.size());
                    DuplicateFilesDialog.this.getDialog().setTitle(quantityString);
                }

                @Override
                public void onSuccess(Object result) {
                    showExisting((OCFile) result);
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Neither a check nor a transfer can run without a listener, so the dialog is closed
        // straight away.
        if (this.listener == null) {
            dismiss();
        }
        if (getArguments() != null) {
            Object[] fileIds = (Object[]) getArguments().getSerializable("TARGET_FILE");
            this.isMove = getArguments().getBoolean("IS_MOVE");
            this.targetDirectory = (OCFile) getArguments().getParcelable("TARGET_DIRECTORY");
            if (fileIds != null) {
                for (Object fileId : fileIds) {
                    this.files.add((Long) fileId);
                }
            }
        } else {
            dismiss();
        }
        // The buttons are plain views in the inflated layout, not AlertDialog buttons, so a click
        // never dismisses by itself; each handler decides what happens next.
        this.binding = DuplicatedDialogBinding.inflate(requireActivity().getLayoutInflater());
        View keepButton = this.binding.buttonKeep;
        View replaceButton = this.binding.buttonReplace;
        View cancelButton = this.binding.buttonCancel;
        CompoundButton applyAllCheckBox = this.binding.chckApplyAll;
        this.messageView = this.binding.txtMessage;
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DuplicateFilesDialog.this.onCancelClicked(view);
            }
        });
        keepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DuplicateFilesDialog.this.onSkipClicked(view);
            }
        });
        replaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DuplicateFilesDialog.this.onProceedClicked(view);
            }
        });
        applyAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                DuplicateFilesDialog.this.onApplyToAllChanged(compoundButton, checked);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The first title counts the full queue; showExisting updates it as ids are resolved.
        String quantityString = getResources().getQuantityString(R.plurals.duplicated_dialog_title_plurals, this.files.size(), Integer.valueOf(this.files.size()));
        builder.setView(this.binding.getRoot()).setTitle(quantityString);
        Dialog create = builder.create();
        create.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                DuplicateFilesDialog.onDialogShown(create, dialogInterface);
            }
        });
        // Starts the check of the first queued id while the dialog is still being created.
        updateFiles(this.files);
        return create;
    }

    @Override
    public void onPause() {
        super.onPause();
        // FULL_SENSOR releases the orientation lock taken in
        // onResume.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * With all false, the head is dropped: [5, 9] becomes [9] and 9 is checked next. With all true
     * the queue is cleared, so updateFiles dismisses. A call on an already empty queue just
     * dismisses.
     */
    public final void resolveNext(boolean all) {
        if (!this.files.isEmpty()) {
            if (!all) {
                this.files.remove(0);
                updateFiles(this.files);
                return;
            }
            this.files.clear();
            updateFiles(this.files);
            return;
        }
        dismiss();
    }
}
