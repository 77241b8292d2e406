/*
 * Reads the reply of a file move: moved ids, missing ids (pinned, reported as not moved) and ids
 * that already exist at the target (archived, which start the conflict dialog).
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.ids.IdGroups;

/**
 * Every reply yields a non-null IdGroups; when the ocs key is absent it comes back with no ids and
 * no status set.
 */
public class IdGroupsDeserializer implements JsonDeserializer<IdGroups> {
    @Override
    public IdGroups deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Created before any checks, so a reply without ocs or without data.message still returns
        // an object rather than null.
        IdGroups groups = new IdGroups();
        JsonObject root = json.getAsJsonObject();
        if (root.has("ocs")) {
            JsonObject ocs = root.getAsJsonObject("ocs");
            // parseStatus reads ocs.meta and fails with an exception when meta, status or
            // statuscode is missing, so a malformed envelope stops here before any id list is
            // read.
            groups.setStatus(OcsMeta.parseStatus(ocs));
            JsonObject message = OcsMeta.operationMessage(ocs);
            // Null when data or data.message is absent or not an object, e.g.
            // {"ocs":{"meta":{...},"data":[]}}; the result then carries only the status.
            if (message != null) {
                if (message.has("moved")) {
                    for (JsonElement id : message.getAsJsonArray("moved")) {
                        // Each entry must be a number or numeric string; a JSON null or other text
                        // makes getAsLong throw and aborts the whole parse.
                        groups.getIds().add(id.getAsLong());
                    }
                }
                if (message.has("missing")) {
                    for (JsonElement id : message.getAsJsonArray("missing")) {
                        groups.getPinnedIds().add(id.getAsLong());
                    }
                }
                if (message.has("existing")) {
                    for (JsonElement id : message.getAsJsonArray("existing")) {
                        groups.getArchivedIds().add(id.getAsLong());
                    }
                }
            }
        }
        return groups;
    }
}
