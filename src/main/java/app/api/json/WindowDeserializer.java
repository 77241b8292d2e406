/*
 * Copies five numeric counts keyed text, image, video, audio and other from a JSON object into a
 * Window2 through setOffset, setLimit, setStep, setOrigin and setExtent, each read as a long.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.entity.Window2;

public class WindowDeserializer implements JsonDeserializer<Window2> {
    @Override
    public Window2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        Window2 item = new Window2();
        JsonObject jsonObject = json.getAsJsonObject();
        // Each key is optional; a missing one leaves that Window2 field untouched.
        if (jsonObject.has("text")) {
            item.setOffset(jsonObject.get("text").getAsLong());
        }
        if (jsonObject.has("image")) {
            item.setLimit(jsonObject.get("image").getAsLong());
        }
        if (jsonObject.has("video")) {
            item.setStep(jsonObject.get("video").getAsLong());
        }
        if (jsonObject.has("audio")) {
            item.setOrigin(jsonObject.get("audio").getAsLong());
        }
        if (jsonObject.has("other")) {
            item.setExtent(jsonObject.get("other").getAsLong());
        }
        return item;
    }
}
