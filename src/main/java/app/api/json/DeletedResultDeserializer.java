/*
 * Reads an OCS delete response into IdLists, taking ids from data.deleted and data.missing. A
 * result is produced only when ocs exists and its data object has a deleted key; every other shape
 * returns null, so callers must check for null.
 */
package app.api.json;

import app.api.model.ApiStatus;
import app.api.model.ids.IdLists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DeletedResultDeserializer implements JsonDeserializer<IdLists> {

    @Override
    public IdLists deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        JsonObject topLevelObject = jsonElement.getAsJsonObject();
        if (topLevelObject.has("ocs")) {
            JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
            if (ocsObject != null) {
                // Once ocs is present, a data object and a meta object with status, statuscode and
                // message are required: getAsJsonObject returns null for an absent key, and the
                // next call on it throws.
                JsonObject metaObject = ocsObject.getAsJsonObject("meta");
                JsonObject dataObject = ocsObject.getAsJsonObject("data");
                JsonPrimitive status = metaObject.getAsJsonPrimitive("status");
                JsonPrimitive code = metaObject.getAsJsonPrimitive("statuscode");
                JsonPrimitive statusMessage = metaObject.getAsJsonPrimitive("message");
                if (dataObject.has("deleted")) {
                    IdLists list = new IdLists();
                    JsonArray deletedArray = dataObject.getAsJsonArray("deleted");
                    // missing is read unconditionally once deleted exists, so a response with
                    // deleted but no missing array throws when the second loop iterates it.
                    JsonArray missingArray = dataObject.getAsJsonArray("missing");
                    List<Long> missingIds = new ArrayList<>();
                    List<Long> deletedIds = new ArrayList<>();
                    for (JsonElement jsonElement1 : deletedArray) {
                        deletedIds.add(jsonElement1.getAsLong());
                    }
                    for (JsonElement jsonElement1 : missingArray) {
                        missingIds.add(jsonElement1.getAsLong());
                    }
                    ApiStatus apiStatus = new ApiStatus();
                    apiStatus.setStatus(status.getAsString());
                    apiStatus.setCode(code.getAsInt());
                    apiStatus.setMessage(statusMessage.getAsString());
                    // Deleted ids go into the ids list and missing ids into the deleted-ids list;
                    // for example, deleted [3,4] and missing [9] give ids [3,4] and deletedIds
                    // [9].
                    list.setIds(deletedIds);
                    list.setDeletedIds(missingIds);
                    return list;
                } else {
                    return null;
                }
            }
            return null;
        }
        return null;
    }
}
