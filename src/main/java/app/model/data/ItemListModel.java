/*
 * Holds a list of PackInfoModel entries that starts empty; getItems returns the live list, not a
 * copy.
 */
package app.model.data;

import java.util.ArrayList;
import java.util.List;

public class ItemListModel {
    public List<PackInfoModel> items;

    public ItemListModel() {
        this.items = new ArrayList<>();
    }

    public List<PackInfoModel> getItems() {
        return items;
    }
}
