/*
 * Holds a list of ActivityPayload items that starts empty, but setItems can replace it with any
 * list, including null.
 */
package app.api.model.trash;

import app.entity.key.ActivityPayload;

import java.util.ArrayList;
import java.util.List;

public class TrashItemList {

    public List<ActivityPayload> items = new ArrayList<>();

    public List<ActivityPayload> getItems() {
        return items;
    }

    public void setItems(List<ActivityPayload> items) {
        this.items = items;
    }
}
