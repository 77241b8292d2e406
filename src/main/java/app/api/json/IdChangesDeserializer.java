/*
 * Reads the reply of a file delete: ids under deleted become the removed ids, ids under missing
 * the added ids, which callers report as not deleted.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.ids.IdChanges;

public class IdChangesDeserializer implements JsonDeserializer<IdChanges> {
    @Override
    public IdChanges deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        IdChanges changes = new IdChanges();
        JsonObject root = json.getAsJsonObject();
        // Without ocs the result is a new IdChanges on which this method has set neither a status
        // nor any ids.
        if (root.has("ocs")) {
            JsonObject ocs = root.getAsJsonObject("ocs");
            changes.setStatus(OcsMeta.parseStatus(ocs));
            JsonObject message = OcsMeta.operationMessage(ocs);
            // When operationMessage returns null, only the status is filled and both id lists are
            // left as IdChanges created them.
            if (message != null) {
                if (message.has("deleted")) {
                    // Ids are appended in array order with duplicates kept, and nothing stops one
                    // id from landing in both lists. A key holding anything other than an array
                    // throws ClassCastException.
                    for (JsonElement id : message.getAsJsonArray("deleted")) {
                        changes.getRemovedIds().add(id.getAsLong());
                    }
                }
                if (message.has("missing")) {
                    for (JsonElement id : message.getAsJsonArray("missing")) {
                        changes.getAddedIds().add(id.getAsLong());
                    }
                }
            }
        }
        return changes;
    }
}
