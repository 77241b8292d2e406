/*
 * Extracts ocs.data.url from a share-link response into the display name of a UserDisplayName. If
 * ocs, data or url is absent, the object is returned without a display name.
 */
package app.api.json;

import app.api.model.user.UserDisplayName;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ShareLinkDeserializer implements JsonDeserializer<UserDisplayName> {
    
    @Override
    public UserDisplayName deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context)
            throws JsonParseException {
        UserDisplayName displayName = new UserDisplayName();
        JsonObject topLevelObject = jsonElement.getAsJsonObject();
        
        if (topLevelObject.has("ocs")) {
            JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
            if (ocsObject.has("data")) {
                // data has to be a JSON object here; an array or JSON null under data makes
                // getAsJsonObject throw a ClassCastException.
                JsonObject dataObject = ocsObject.getAsJsonObject("data");
                if (dataObject.has("url")) {
                    displayName.setDisplayName(dataObject.get("url").getAsString());
                }
            }
        }
        return displayName;
    }
}
