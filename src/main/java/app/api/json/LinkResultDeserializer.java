/*
 * Reads a url field straight off the root object into the name of a UserName; unlike the
 * OCS-wrapped readers, it expects no ocs or data wrapper.
 */
package app.api.json;

import app.api.model.user.UserName;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LinkResultDeserializer implements JsonDeserializer<UserName> {
    
    @Override
    public UserName deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context)
        throws JsonParseException {
        UserName email = new UserName();
        JsonObject topLevelObject = jsonElement.getAsJsonObject();
        
        // Without url, the UserName is returned as created, with no name set.
        if (topLevelObject.has("url")) {
            email.setName(topLevelObject.get("url").getAsString());
        }
        return email;
    }
}
