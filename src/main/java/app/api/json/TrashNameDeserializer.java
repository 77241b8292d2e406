/*
 * Reads the url of a direct-link reply (ocs.data.url) into the name of a TrashName; the name
 * stays null when the reply has no url.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.trash.TrashName;

public class TrashNameDeserializer implements JsonDeserializer<TrashName> {
    @Override
    public TrashName deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TrashName name = new TrashName();
        JsonObject root = json.getAsJsonObject();
        if (root.has("ocs")) {
            JsonObject ocs = root.getAsJsonObject("ocs");
            if (ocs.has("data") && ocs.get("data").isJsonObject()) {
                JsonObject data = ocs.getAsJsonObject("data");
                if (data.has("url") && !data.get("url").isJsonNull()) {
                    name.setName(data.get("url").getAsString());
                }
            }
        }
        return name;
    }
}
