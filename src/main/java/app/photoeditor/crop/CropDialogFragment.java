/*
 * Shows crop aspect-ratio choices in a bottom sheet and reports the chosen option as an integer
 * index through CropListener. The dialog opens fully expanded. onCreateView inflates the layout,
 * looks up the five option rows and then gives each a click handler that forwards a fixed index.
 * setListener has to be called before the user taps an option, because the handlers call the
 * listener directly; a sheet that the system rebuilt without it closes.
 */
package app.photoeditor.crop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.photoeditor.R;

public class CropDialogFragment extends BottomSheetDialogFragment {

    /**
     * Receives the index of the tapped option: 0 original, 1 free, 2 square, 3 for 4:3 and 5 for
     * 16:9.
     */
    public interface CropListener {
        void onCropSelected(int index);
    }

    public ConstraintLayout crop43Layout;
    public ConstraintLayout crop169Layout;
    public ConstraintLayout cropFreeLayout;
    public ConstraintLayout cropOriginalLayout;
    public ConstraintLayout cropSquareLayout;
    public CropListener listener;

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createCropDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Rebuilt after rotation or process death, the sheet lacks the listener that setListener
        // gave it: with no one to hand the choice to, it closes.
        if (listener == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.crop_options, container, false);
        // Views must be bound before the listeners are set, since setClickListeners dereferences
        // the fields filled here.
        bindViews(view);
        setClickListeners();
        return view;
    }

    public final Dialog createCropDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet view can only be found once the dialog is showing, so expansion happens in the
        // show listener. Forcing STATE_EXPANDED opens the sheet at full height instead of its peek
        // height.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    public final void bindViews(View view) {
        cropOriginalLayout = view.findViewById(R.id.clCropOriginal);
        cropFreeLayout = view.findViewById(R.id.clCropFree);
        cropSquareLayout = view.findViewById(R.id.clCropSquare);
        crop43Layout = view.findViewById(R.id.clCrop_4_3);
        crop169Layout = view.findViewById(R.id.clCrop_16_9);
    }

    public final void setClickListeners() {
        cropOriginalLayout.setOnClickListener(this::onOriginalClicked);
        cropFreeLayout.setOnClickListener(this::onFreeClicked);
        cropSquareLayout.setOnClickListener(this::onSquareClicked);
        crop43Layout.setOnClickListener(this::onCrop43Clicked);
        crop169Layout.setOnClickListener(this::onCrop169Clicked);
    }

    private void onOriginalClicked(View view) {
        listener.onCropSelected(0);
    }

    private void onFreeClicked(View view) {
        listener.onCropSelected(1);
    }

    private void onSquareClicked(View view) {
        listener.onCropSelected(2);
    }

    private void onCrop43Clicked(View view) {
        listener.onCropSelected(3);
    }

    /**
     * Reports 5; this dialog never sends 4, so whatever maps these indices must use exactly these
     * values.
     */
    private void onCrop169Clicked(View view) {
        listener.onCropSelected(5);
    }

}
