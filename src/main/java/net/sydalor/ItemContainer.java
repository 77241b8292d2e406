package net.sydalor;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic response Model that holds an items collection.
 */

public class ItemContainer {
    public List items;

    public ItemContainer() {
        // getItems returns an empty list, not null, until items is reassigned.
        items = new ArrayList<>();
    }
    public List getItems() {
        return items;
    }
}
