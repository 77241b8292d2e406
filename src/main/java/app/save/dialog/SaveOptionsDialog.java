/*
 * Shows a fully expanded bottom sheet whose list holds the builder's sticker items plus, when
 * filters are enabled, a share entry. onCreateDialog builds the dialog and forces the sheet open
 * each time it is shown. onCreateView inflates the layout, binds the list and fills it. Taps go
 * straight to the host activity, which must implement SaveOptionsAdapter.OnOptionClickListener.
 */
package app.save.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.ContextCompat;

import app.photoeditor.R;
import app.photoeditor.PhotoEditorBuilder;

import java.util.ArrayList;
import java.util.List;

public class SaveOptionsDialog extends BottomSheetDialogFragment {

    public RecyclerView optionsRecycler;

    public final Dialog buildDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            // Runs on every show, so the sheet always opens at STATE_EXPANDED instead of at its
            // collapsed peek height.
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    public final void populateOptions() {
        // The builder's items are copied into a new list, so adding the share entry never changes
        // the builder's own collection.
        List<SaveOption> options = new ArrayList<>(PhotoEditorBuilder.getInstance().getStickerItems());

        if (PhotoEditorBuilder.getInstance().isFiltersEnabled()) {
            SaveOption shareOption = new SaveOption();
            shareOption.setTitle(getString(R.string.save_option_share));
            // -1001 is the id the host activity receives when the share entry is tapped.
            shareOption.setId(-1001);
            shareOption.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_share));
            options.add(shareOption);
        }

        // getActivity() is cast to the listener type, so a host that does not implement it causes
        // a ClassCastException here.
        SaveOptionsAdapter adapter = new SaveOptionsAdapter(options,
                (SaveOptionsAdapter.OnOptionClickListener) getActivity());

        optionsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        optionsRecycler.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return buildDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.save_actions_menu, container, false);
        optionsRecycler = contentView.findViewById(R.id.rvOptions);
        // optionsRecycler must be assigned before populateOptions runs, because that method sets
        // the layout manager and adapter on it.
        populateOptions();
        return contentView;
    }
}
