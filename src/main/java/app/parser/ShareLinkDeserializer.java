/*
 * Takes the share link from ocs.data.url and stores it with ShareLinkResult.setValue. Every level
 * is checked with has, so a reply missing ocs, data or url returns an object with no value set.
 */
package app.parser;

import net.model.ShareLinkResult;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class ShareLinkDeserializer implements JsonDeserializer<ShareLinkResult> {


    @Override
    public ShareLinkResult deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        ShareLinkResult directory = new ShareLinkResult();
        JsonObject els = json.getAsJsonObject();
        if (els.has("ocs")){
            JsonObject ocs = els.getAsJsonObject("ocs");
            if (ocs.has("data")){
                // When present, data must be a JSON object, since getAsJsonObject throws on arrays
                // and primitives.
                JsonObject data = ocs.getAsJsonObject("data");
                if (data.has("url")){
                    directory.setValue(data.get("url").getAsString());
                }
            }
        }
        return directory;
    }
}
