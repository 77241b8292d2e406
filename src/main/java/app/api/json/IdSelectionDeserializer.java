/*
 * Reads the reply of a favorite change: updated ids become the file ids, missing ids the folder
 * ids, which callers report as not updated.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.ids.IdSelection;

/**
 * Every reply yields a non-null IdSelection; without the ocs key it has no ids and no status set.
 */
public class IdSelectionDeserializer implements JsonDeserializer<IdSelection> {
    @Override
    public IdSelection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        IdSelection selection = new IdSelection();
        JsonObject root = json.getAsJsonObject();
        if (root.has("ocs")) {
            JsonObject ocs = root.getAsJsonObject("ocs");
            // Throws when ocs.meta or its status fields are missing, so a malformed envelope never
            // reaches the id lists.
            selection.setStatus(OcsMeta.parseStatus(ocs));
            JsonObject message = OcsMeta.operationMessage(ocs);
            // Null when data.message is absent or not an object; the selection then carries only
            // the status.
            if (message != null) {
                if (message.has("updated")) {
                    for (JsonElement id : message.getAsJsonArray("updated")) {
                        // A present array holding a non-numeric entry makes getAsLong throw, which
                        // fails the whole parse rather than skipping that id.
                        selection.getFileIds().add(id.getAsLong());
                    }
                }
                if (message.has("missing")) {
                    for (JsonElement id : message.getAsJsonArray("missing")) {
                        selection.getFolderIds().add(id.getAsLong());
                    }
                }
            }
        }
        return selection;
    }
}
