/*
 * Mutable holder for a list of ByteRange items; the list starts empty, and setItems replaces the
 * reference rather than copying the list.
 */
package app.result;

import app.data.body.ByteRange;

import java.util.ArrayList;
import java.util.List;

public class ResultList {
    public List<ByteRange> items = new ArrayList();

    public List<ByteRange> getItems() {
        return this.items;
    }

    public void setItems(List<ByteRange> value) {
        this.items = value;
    }
}
