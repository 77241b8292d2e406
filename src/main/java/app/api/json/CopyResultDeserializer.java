/*
 * Reads the OCS response of a copy request into TrashIds. The meta block becomes an ApiStatus, and
 * the copied, missing and existing id arrays of data.message are appended to three separate lists.
 * The status is filled in whenever ocs is present, even when data is absent, so the status of a
 * failed call can still be read with empty id lists. Without ocs, the result carries neither a
 * status nor ids.
 */
package app.api.json;

import app.api.model.ApiStatus;
import app.api.model.trash.TrashIds;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CopyResultDeserializer implements JsonDeserializer<TrashIds> {

    @Override
    public TrashIds deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context)
            throws JsonParseException {
        TrashIds ids = new TrashIds();
        JsonObject topLevelObject = jsonElement.getAsJsonObject();

        if (topLevelObject.has("ocs")) {
            JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
            // Once ocs exists, meta and its status, message and statuscode fields are required:
            // getAsJsonObject returns null for an absent key, and the calls that follow then
            // throw.
            JsonObject metaObject = ocsObject.getAsJsonObject("meta");
            ApiStatus status = new ApiStatus();
            status.setStatus(metaObject.getAsJsonPrimitive("status").getAsString());
            status.setMessage(metaObject.getAsJsonPrimitive("message").getAsString());
            status.setCode(metaObject.getAsJsonPrimitive("statuscode").getAsInt());
            ids.setStatus(status);
            if (ocsObject.has("data")) {
                JsonObject dataObject = ocsObject.getAsJsonObject("data");
                if (dataObject.has("message")) {
                    JsonObject copyIdsObject = dataObject.getAsJsonObject("message");
                    if (copyIdsObject.has("copied")) {
                        JsonArray dataArray = copyIdsObject.getAsJsonArray("copied");
                        // Each array element must be a number, because getAsLong throws on a
                        // nested object or array.
                        for (JsonElement jsonElement1 : dataArray) {
                            ids.getIds().add(jsonElement1.getAsLong());
                        }
                    }
                    // Missing ids go into the deleted list and existing ids into the parent list;
                    // each array is optional and is read on its own.
                    if (copyIdsObject.has("missing")) {
                        JsonArray missingArray = copyIdsObject.getAsJsonArray("missing");
                        for (JsonElement jsonElement1 : missingArray) {
                            ids.getDeletedIds().add(jsonElement1.getAsLong());
                        }
                    }
                    if (copyIdsObject.has("existing")) {
                        JsonArray parentArray = copyIdsObject.getAsJsonArray("existing");
                        for (JsonElement jsonElement1 : parentArray) {
                            ids.getParentIds().add(jsonElement1.getAsLong());
                        }
                    }
                }
            }
        }
        return ids;
    }
}
