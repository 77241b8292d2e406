/*
 * Bottom sheet offering restore and remove for a set of trash entries. newInstance stores the
 * entries in a static field and the presenter on the instance. setupDialog inflates the layout,
 * sets the labels from the entry count and wires both rows; a tap dismisses the sheet, then passes
 * the action and entries to the presenter. When shown, the sheet opens at half the real screen
 * height.
 */
package app.trash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.search.model.FolderEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TrashBinMenuFragment extends BottomSheetDialogFragment {

    public static final String TAG = TrashBinMenuFragment.class.getName();

    /**
     * Static, so every instance shares it and holds whatever list the latest newInstance passed;
     * that list is stored as given.
     */
    public static List<FolderEntry> pendingItems = new ArrayList<>();
    public TextView deleteText;
    public TrashBinContract listener;
    public TextView restoreText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public static TrashBinMenuFragment newInstance(TrashBinContract listener, List<FolderEntry> items) {
        TrashBinMenuFragment fragment = new TrashBinMenuFragment();
        fragment.setPresenter(listener);
        // The argument bundle stays empty; the entries travel through the static field instead.
        Bundle args = new Bundle();
        pendingItems = items;

        fragment.setArguments(args);

        return fragment;
    }

    public void setPresenter(TrashBinContract presenter) {
        this.listener = presenter;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.trash_bin_menu_layout, null);
        dialog.setContentView(contentView);
        LinearLayout restore = (LinearLayout) contentView.findViewById(R.id.header_restore);
        LinearLayout remove = (LinearLayout) contentView.findViewById(R.id.header_remove);
        deleteText = (TextView) contentView.findViewById(R.id.textView_remove);
        restoreText = (TextView) contentView.findViewById(R.id.textView_restore);
        // updateLabels dismisses the sheet when there are no entries, before any click listener is
        // attached.
        updateLabels();

        restore.setOnClickListener(this::onRestoreClicked);
        remove.setOnClickListener(this::onRemoveClicked);

        dialog.setOnShowListener(di -> {
            onSheetShown(dialog, di);
        });
    }

    private void onRestoreClicked(View view) {
        performAction(MenuAction.RESTORE);
    }

    private void onRemoveClicked(View view) {
        performAction(MenuAction.REMOVE);
    }

    public void performAction(MenuAction action) {
        // Dismisses first, then hands the static entry list to the presenter, which starts the
        // restore or remove request.
        dismiss();
        if (listener != null) {
            listener.onMenuAction(action, pendingItems);
        }
    }

    // Opens the sheet at half of the real screen height.
    private void onSheetShown(Dialog dialog, DialogInterface di) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            // The fragment must be attached here, because requireNonNull throws on a null context.
            WindowManager wm = (WindowManager) Objects.requireNonNull(getContext()).getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            Display display = wm != null ? wm.getDefaultDisplay() : null;

            if (display != null) {
                display.getRealSize(size);
                int displayHeight = size.y;
                // getRealSize counts the full display including system bars; e.g. a real height of
                // 2400 pixels gives a peek height of 1200.
                int peekHeight = displayHeight / 2;
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(peekHeight);
            }
        }
    }

    public final void updateLabels() {
        if (pendingItems == null || pendingItems.isEmpty()) {
            dismiss();
        }
        if (pendingItems != null && !pendingItems.isEmpty()) {
            // Plural labels are set only for two or more entries; a single entry keeps the
            // layout's default text.
            if (pendingItems.size() > 1) {
                deleteText.setText(R.string.trash_delete_more);
                restoreText.setText(R.string.common_restore_more);
            }
        }
    }

    public enum MenuAction {
        RESTORE, REMOVE
    }
}
