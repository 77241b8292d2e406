/*
 * Stand-in for the chips-input library's suggestion list (no registry serves the library): shows
 * the chips of the filterable list whose label contains the typed text; a tap picks one.
 */
package com.example.chiplibrary;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.chiplibrary.model.Chip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterableListView extends ListView {
    public interface OnChipPicked {
        void onChipPicked(Chip chip);
    }

    private final List<Chip> all = new ArrayList<>();
    private final List<Chip> shown = new ArrayList<>();
    private final ArrayAdapter<Chip> adapter;

    public FilterableListView(Context context, OnChipPicked picked) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shown);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> picked.onChipPicked(shown.get(position)));
        setVisibility(View.GONE);
    }

    public void setItems(List<? extends Chip> items) {
        all.clear();
        if (items != null) {
            all.addAll(items);
        }
    }

    /** Shows the chips whose label contains text, skipping those in exclude; hides when none match. */
    public void filter(CharSequence text, List<? extends Chip> exclude) {
        String query = text.toString().trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (Chip chip : all) {
            if (chip.getLabel() == null || !chip.getLabel().toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            boolean taken = false;
            for (Chip other : exclude) {
                if (chip.getLabel().equals(other.getLabel())) {
                    taken = true;
                    break;
                }
            }
            if (!taken) {
                shown.add(chip);
            }
        }
        adapter.notifyDataSetChanged();
        setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
