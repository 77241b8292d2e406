/*
 * Full-width dialog where the user types the text to put on the photo and picks its colour from a
 * row of swatches. newInstance and newInstanceForEdit show the dialog at once on the activity;
 * "Done" hands the text, its colour and the index of the chosen swatch to the listener and closes.
 * Empty text closes the dialog without calling the listener.
 */
package app.photo.editor.core.text;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public class TextDialog extends DialogFragment {

    public static final String TAG = "TextDialog";
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";
    public static final String EXTRA_SELECTED_COLOR = "extra_selected_color";

    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA};

    public interface OnTextListener {
        void onDone(String text, int colorCode, int selectedColor);
    }

    public OnTextListener onTextListener;
    public EditText editText;
    public int colorCode = COLORS[0];
    public int selectedColor = 0;

    public static TextDialog newInstance(AppCompatActivity activity) {
        return newInstanceForEdit(activity, "", COLORS[0], 0);
    }

    public static TextDialog newInstanceForEdit(AppCompatActivity activity, String text, int colorCode, int selectedColor) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, text);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        args.putInt(EXTRA_SELECTED_COLOR, selectedColor);
        TextDialog dialog = new TextDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    public void setOnTextListener(OnTextListener onTextListener) {
        this.onTextListener = onTextListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        colorCode = args.getInt(EXTRA_COLOR_CODE, COLORS[0]);
        selectedColor = args.getInt(EXTRA_SELECTED_COLOR, 0);
        int pad = dp(16);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.DKGRAY);

        TextView done = new TextView(requireContext());
        done.setText(android.R.string.ok);
        done.setTextColor(Color.WHITE);
        done.setGravity(Gravity.END);
        done.setPadding(0, 0, 0, pad);
        done.setOnClickListener(v -> onDoneClick());
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(requireContext());
        editText.setText(args.getString(EXTRA_INPUT_TEXT, ""));
        editText.setTextColor(colorCode);
        editText.setGravity(Gravity.CENTER);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout swatches = new LinearLayout(requireContext());
        swatches.setOrientation(LinearLayout.HORIZONTAL);
        swatches.setPadding(0, pad, 0, 0);
        for (int i = 0; i < COLORS.length; i++) {
            final int index = i;
            View swatch = new View(requireContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(COLORS[i]);
            swatch.setBackground(shape);
            swatch.setOnClickListener(v -> selectColor(index));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(32), dp(32));
            lp.setMarginEnd(dp(8));
            swatches.addView(swatch, lp);
        }
        root.addView(swatches);
        return root;
    }

    public void selectColor(int index) {
        selectedColor = index;
        colorCode = COLORS[index];
        editText.setTextColor(colorCode);
    }

    public void onDoneClick() {
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text) && onTextListener != null) {
            onTextListener.onDone(text, colorCode, selectedColor);
        }
        dismiss();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
