/*
 * Named, switchable map from long keys to LongRange values; the map starts empty and has no
 * setter, so callers change entries on the map returned by getEntries.
 */
package app.entity;

import app.api.model.trash.LongRange;

import java.util.HashMap;
import java.util.Map;

public class ItemCache {
    public boolean enabled;
    public Map<Long, LongRange> entries = new HashMap();
    public String name;

    public String getName() {
        return this.name;
    }

    public Map<Long, LongRange> getEntries() {
        return this.entries;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
