/*
 * Steps through a queue of file ids one at a time, showing a message for each and letting the user
 * keep, replace or cancel. selectedIds is the shared queue. onCreateDialog fills it from the
 * arguments. showDuplicateMessage asks the listener for the head item and shows it. processNext
 * drops the head, or the whole queue when applyAll is set, and continueProcessing then either
 * shows the next item or dismisses. Replacing passes ids to copyFiles or moveFiles, chosen by
 * isMove. While the dialog is resumed, the activity's orientation is pinned to its current value.
 */
package app.files.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selbelor.android.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.DialogFragment;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

@Instrumented
public class DuplicateFileDialog extends DialogFragment {

    public static final String TAG = DuplicateFileDialog.class.getName();
    public DuplicateListener listener;
    public OCFile targetDirectory;
    public TextView messageView;
    /**
     * Queue of ids still to handle. Index 0 is the item on screen, and the dialog title counts the
     * remaining ids from its size.
     */
    public List<Long> selectedIds = new ArrayList<>();
    /**
     * Mirrors the checkbox. When true, one keep or replace action covers every id left in the
     * queue.
     */
    public boolean applyAll = false;
    public boolean isMove = false;


    public interface DuplicateListener {
        public void getOCFileById(Long id, SingleObserver<OCFile> responseHandler);
        public void copyFiles(long[] ids, boolean keep, OCFile targetDirectory);
        public void moveFiles(long[] ids, boolean keep, OCFile targetDirectory);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Keep makes no listener call. It only advances the queue, so the current item is left as it
     * is.
     */
    private void onKeepClicked(View view) {
        processNext(applyAll);
    }

    /**
     * With applyAll, every remaining id goes in one call; otherwise only the head goes. For
     * example, queue [7, 9] without applyAll sends [7] and leaves [9] for the next round.
     */
    private void onReplaceClicked(View view) {
        long[] selectedArray = null ;
        if(applyAll) {
            selectedArray = toLongArray(selectedIds);
        } else {
            List<Long> onElement = new ArrayList<>();
            onElement.add(selectedIds.get(0));
            selectedArray = toLongArray(onElement);
        }
        if (isMove) {
            listener.moveFiles(selectedArray, true, targetDirectory);
        } else {
            listener.copyFiles(selectedArray, true, targetDirectory);
        }
        // Advances only after the listener call, so the head is still in the queue while the array
        // is built.
        processNext(applyAll);
    }

    private void onApplyAllChanged(CompoundButton compoundButton, boolean checked) {
        applyAll = checked;
    }

    public static DuplicateFileDialog newInstance(List<Long> selectedIds, boolean isMove, OCFile targetDirectory) {
        DuplicateFileDialog f = new DuplicateFileDialog();
        Bundle args = new Bundle();
        // List.toArray() yields an Object[] of boxed Longs. onCreateDialog casts each element back
        // to long, so the list must hold only non-null Longs.
        args.putSerializable("TARGET_FILE", selectedIds.toArray());
        args.putBoolean("IS_MOVE", isMove);
        args.putParcelable("TARGET_DIRECTORY", targetDirectory);

        f.setArguments(args);
        return f;
    }

    public void setListener(DuplicateListener listener) {
        this.listener = listener;
    }


    /**
     * Only ids.get(0) is looked up, so the list must be non-empty; continueProcessing ensures
     * this. The listener answers through the SingleObserver callback. messageView is assigned in onCreateDialog
     * before this first runs.
     */
    public final void showDuplicateMessage(List<Long> ids) {
        listener.getOCFileById(ids.get(0), new SingleObserver<OCFile>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(OCFile file) {
                if (file == null) {
                    dismiss();
                    return;
                }
                // The file name is formatted into the message string, and the result is parsed as
                // HTML for display.
                final String message = getString(R.string.existing_element_message, file.getFileName());
                messageView.setText(Html.fromHtml(message));
                // The title is recomputed from the current queue size, so after one replace out of
                // three it uses the plural form for 2.
                final String titleDialog = getResources().getQuantityString(R.plurals.duplicated_dialog_title_plurals, selectedIds.size(), selectedIds.size());
                getDialog().setTitle(titleDialog);
            }

            @Override
            public void onError(Throwable e) {
                // A failed lookup leaves the dialog open unless the queue is already empty.
                if(selectedIds.isEmpty()) {
                    dismiss();
                }
            }
        });
    }

    public final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;

        // The queue is appended to, not replaced, each time the dialog is created from the
        // arguments.
        if (getArguments() != null) {
            Object[] oldArray = (Object[]) getArguments().getSerializable("TARGET_FILE");
            isMove = getArguments().getBoolean("IS_MOVE");
            targetDirectory = getArguments().getParcelable("TARGET_DIRECTORY");

            if(oldArray != null) {
                for(Object o: oldArray) {
                    selectedIds.add((long)o);
                }
            }
        } else {
            dismiss();
        }

        final View v = getActivity().getLayoutInflater().inflate(R.layout.duplicated_dialog, null);
        final Button keepButton = v.findViewById(R.id.buttonKeep);
        final Button replaceButton = v.findViewById(R.id.buttonReplace);
        final Button cancelButton = v.findViewById(R.id.buttonCancel);
        final CheckBox applyAllCheckBox = v.findViewById(R.id.chckApplyAll);
        messageView = v.findViewById(R.id.txtMessage);



        cancelButton.setOnClickListener(view -> onCancelClicked(view));
        keepButton.setOnClickListener(view -> onKeepClicked(view));
        replaceButton.setOnClickListener(view -> onReplaceClicked(view));
        applyAllCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> onApplyAllChanged(compoundButton, checked));

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        final String titleDialog = getResources().getQuantityString(R.plurals.duplicated_dialog_title_plurals, selectedIds.size(), selectedIds.size());
        builder.setView(v).setTitle(titleDialog);

        dialog = builder.create();
        dialog.setOnShowListener((dialogInterface) -> {
            Button auButton = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            auButton.setOnClickListener(view -> {

            });
        });
        // Starts the walk straight away: an empty queue dismisses at once, otherwise the first
        // lookup is requested.
        continueProcessing(selectedIds);

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the pin so the activity follows the sensor again while the dialog is paused.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pins portrait if the screen is currently portrait, and landscape otherwise.
        lockOrientation(isPortrait());
    }

    /**
     * false selects landscape; it does not unlock. Nothing happens when there is no activity.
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

    public final void continueProcessing(List<Long> ids) {
        if(ids.isEmpty()) {
            dismiss();
        } else {
            showDuplicateMessage(ids);
        }
    }

    /**
     * The parameter shadows the field; callers pass the field. Without applyAll only the head is
     * removed, so [7, 9] becomes [9]. With applyAll the queue is cleared, and continueProcessing
     * then dismisses.
     */
    public final void processNext(boolean applyAll) {
        if(!selectedIds.isEmpty()) {
            if(!applyAll) {
                selectedIds.remove(0);
                continueProcessing(selectedIds);

            } else {
                selectedIds.clear();
                continueProcessing(selectedIds);
            }
        } else {
            dismiss();
        }
    }

    /**
     * Unboxes the ids into a primitive array, using a stream on API 24 and above and a loop below
     * that. On the stream path the preallocated array is replaced.
     */
    public final long[] toLongArray(List<Long> original) {
        long[] output = new long[original.size()];

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            output = original.stream().mapToLong(l -> l).toArray();
        } else {
            int i = 0;
            for (Long e : original) {
                output[i++] = e;
            }
        }
        return output;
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
