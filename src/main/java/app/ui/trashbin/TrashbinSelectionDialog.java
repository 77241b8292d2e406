/*
 * Bottom sheet offering two actions on a set of trash entries. newInstance stores the listener and
 * the entries in plain fields, not in the fragment arguments. onCreateView wires the two rows to
 * performAction, and performAction closes the sheet and passes the chosen MenuAction with the same
 * list to the listener.
 */
package app.ui.trashbin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selbelor.android.R;

import java.util.ArrayList;

/**
 * Bottom sheet of the trash bin screen: restore or remove the given trash entries. The choice goes
 * to the presenter's onMenuAction together with the entries.
 */
public class TrashbinSelectionDialog extends BottomSheetDialogFragment {

    public static final String TAG = TrashbinSelectionDialog.class.getName();

    public TrashbinView listener;
    public ArrayList items = new ArrayList();

    public static TrashbinSelectionDialog newInstance(TrashbinView listener, ArrayList items) {
        TrashbinSelectionDialog dialog = new TrashbinSelectionDialog();
        dialog.listener = listener;
        // A null list becomes empty, which makes onStart close the sheet.
        dialog.items = items != null ? items : new ArrayList();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.trash_bin_menu_layout, container, false);
        TextView restoreText = contentView.findViewById(R.id.textView_restore);
        TextView deleteText = contentView.findViewById(R.id.textView_remove);
        // With more than one entry the plural labels replace the layout's own texts.
        if (items.size() > 1) {
            deleteText.setText(R.string.trash_delete_more);
            restoreText.setText(R.string.common_restore_more);
        }
        contentView.findViewById(R.id.header_restore).setOnClickListener(v -> performAction(MenuAction.RESTORE));
        contentView.findViewById(R.id.header_remove).setOnClickListener(v -> performAction(MenuAction.REMOVE));
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restored after a configuration change without its presenter or entries: nothing to act on.
        if (listener == null || items.isEmpty()) {
            dismiss();
        }
    }

    public void performAction(MenuAction action) {
        // The sheet is closed first; then the listener gets the action with the list the sheet was
        // built with.
        dismiss();
        listener.onMenuAction(action, items);
    }

    public enum MenuAction {
        RESTORE, REMOVE
    }
}
