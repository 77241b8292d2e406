/*
 * Stand-in for the chips-input library's com.example.chiplibrary.model.ChipItem (no registry
 * serves the library): a plain Chip holding its label, type number and selected flag.
 */
package com.example.chiplibrary.model;

public class ChipItem extends Chip {
    private final String label;
    private final int type;
    private final boolean selected;

    public ChipItem(String label, int type, boolean selected) {
        this.label = label;
        this.type = type;
        this.selected = selected;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return label;
    }
}
