/*
 * Stand-in for the chips-input library's com.example.chiplibrary.model.Chip (no registry serves
 * the library): one entry of a ChipsInput, with a label, a type number and a selected flag.
 */
package com.example.chiplibrary.model;

public abstract class Chip {
    public abstract String getLabel();

    public abstract int getType();

    public abstract boolean isSelected();
}
