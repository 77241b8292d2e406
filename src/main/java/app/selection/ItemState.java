/*
 * Mutable holder that pairs a PlaceSelection with a selection flag, which starts false. Its
 * getters and setters read and write the two fields directly.
 */
package app.selection;

import app.place.PlaceSelection;

public class ItemState {
    public PlaceSelection item;
    public boolean selected = false;

    public PlaceSelection getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void setItem(PlaceSelection item) {
        this.item = item;
    }
}
