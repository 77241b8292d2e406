/*
 * Pulls the link from ocs.data.url into PublicLinkResult.setValue. Each level is checked with has,
 * so a reply lacking any of them returns an object with no value set.
 */
package app.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import net.model.PublicLinkResult;

public class PublicLinkDeserializer implements JsonDeserializer<PublicLinkResult> {


    @Override
    public PublicLinkResult deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        PublicLinkResult directory = new PublicLinkResult();
        JsonObject els = json.getAsJsonObject();
        if (els.has("ocs")){
            JsonObject ocs = els.getAsJsonObject("ocs");
            if (ocs.has("data")){
                // When present, data must be a JSON object; getAsJsonObject throws on an array or
                // a primitive.
                JsonObject data = ocs.getAsJsonObject("data");
                if (data.has("url")){
                    directory.setValue(data.get("url").getAsString());
                }
            }
        }
        return directory;
    }
}
