/*
 * Reads only the OCS status of a reply into a StatusHolder.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.share.StatusHolder;

/**
 * Only the status is read; any data in the reply is skipped.
 */
public class StatusHolderDeserializer implements JsonDeserializer<StatusHolder> {
    @Override
    public StatusHolder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        StatusHolder holder = new StatusHolder();
        JsonObject root = json.getAsJsonObject();
        // Without ocs the holder comes back with no status set; with ocs but no meta, parseStatus
        // throws.
        if (root.has("ocs")) {
            holder.setStatus(OcsMeta.parseStatus(root.getAsJsonObject("ocs")));
        }
        return holder;
    }
}
