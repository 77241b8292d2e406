/*
 * Pairs a list of item ids with one selected flag that applies to all of them; the flag defaults
 * to false and the list to null.
 */
package app.data.listing;

import java.util.List;

public class ItemSelection {
    public List<Long> itemIds;

    public boolean selected;

    public List<Long> getItemIds() {
        return itemIds;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }
}
