/*
 * Deserializes a sync-state object into an ItemCache, storing etag as the name and updated as the
 * enabled flag. Only when updated is true are the files entries parsed, into LongRange values
 * keyed by their start.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import app.api.model.trash.LongRange;
import app.entity.ItemCache;

public class SyncStateDeserializer implements JsonDeserializer<ItemCache> {
    @Override
    public ItemCache deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ItemCache itemCache = new ItemCache();
        JsonObject jsonObject = json.getAsJsonObject();
        // etag and updated must both be present: get returns null for a missing key, and the call
        // that follows would then throw.
        itemCache.setName(jsonObject.get("etag").getAsString());
        itemCache.setEnabled(jsonObject.get("updated").getAsBoolean());
        if (itemCache.isEnabled()) {
            Set<Map.Entry<String, JsonElement>> entries = jsonObject.get("files").getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue().getAsString();
                // each value has the form "<number>|<text>"
                String[] parts = value.split("\\|");
                // For example, key "42" with value "100|abc" gives start 42, end 100 and message
                // "abc". "100|" and "1|2|3" split to other lengths and are skipped. A non-numeric
                // key or first part throws NumberFormatException.
                if (parts.length == 2) {
                    LongRange range = new LongRange();
                    range.setRangeStart(Long.parseLong(key));
                    range.setRangeEnd(Long.parseLong(parts[0]));
                    range.onMessage(parts[1]);
                    itemCache.getEntries().put(range.getRangeStart(), range);
                }

            }
        }
        return itemCache;
    }
}
