/*
 * Stand-in for the chips-input library's com.example.chiplibrary.ChipsInput (no registry serves
 * the library): the chosen chips, one under another, a text field, and a list of suggestions from
 * the filterable list that match the typed text. Picking a suggestion or calling addChip adds a
 * chip and empties the field; tapping a chip removes it. The listener hears of each change and of
 * each text change.
 */
package com.example.chiplibrary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chiplibrary.model.Chip;

import java.util.ArrayList;
import java.util.List;

public class ChipsInput extends LinearLayout {
    public interface ChipListener {
        void onChipAdded(Chip chip, int newSize);

        void onChipRemoved(Chip chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    /** The chosen chips; clearing it also takes their views away. */
    private final List<Chip> selectedChipList = new ArrayList<Chip>() {
        @Override
        public void clear() {
            super.clear();
            chipRow.removeAllViews();
        }
    };
    private final LinearLayout chipRow;
    private final EditText editText;
    private final FilterableListView filterableListView;
    private ChipListener listener;
    private int threshold = 1;

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        chipRow = new LinearLayout(context);
        chipRow.setOrientation(VERTICAL);
        addView(chipRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        filterableListView = new FilterableListView(context, chip -> {
            addChip(chip);
            editText.setText("");
        });
        addView(filterableListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= threshold && s.length() > 0) {
                    filterableListView.filter(s, selectedChipList);
                } else {
                    filterableListView.hide();
                }
                if (listener != null) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setFilterableList(List<? extends Chip> list) {
        filterableListView.setItems(list);
    }

    public void setChipsListener(ChipListener listener) {
        this.listener = listener;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public EditText getEditText() {
        return editText;
    }

    public FilterableListView getFilterableListView() {
        return filterableListView;
    }

    public List<Chip> getSelectedChipList() {
        return selectedChipList;
    }

    public void addChip(Chip chip) {
        for (Chip other : selectedChipList) {
            if (other.getLabel() != null && other.getLabel().equals(chip.getLabel())) {
                return;
            }
        }
        selectedChipList.add(chip);
        TextView view = new TextView(getContext());
        view.setText(chip.getLabel());
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(v -> removeChip(chip));
        chipRow.addView(view);
        if (listener != null) {
            listener.onChipAdded(chip, selectedChipList.size());
        }
        editText.setText("");
    }

    public void removeChip(Chip chip) {
        int index = selectedChipList.indexOf(chip);
        if (index < 0) {
            return;
        }
        selectedChipList.remove(index);
        chipRow.removeViewAt(index);
        if (listener != null) {
            listener.onChipRemoved(chip, selectedChipList.size());
        }
    }
}
