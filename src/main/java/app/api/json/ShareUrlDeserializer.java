/*
 * Pulls ocs.data.url from a share response into the email field of a UserEmail, and returns an
 * empty UserEmail when any level of that path is missing.
 */
package app.api.json;

import app.api.model.user.UserEmail;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ShareUrlDeserializer implements JsonDeserializer<UserEmail> {
    
    @Override
    public UserEmail deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context)
            throws JsonParseException {
        UserEmail email = new UserEmail();
        JsonObject topLevelObject = jsonElement.getAsJsonObject();
        
        if (topLevelObject.has("ocs")) {
            JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
            if (ocsObject.has("data")) {
                // data must be a JSON object here; if the server sends an array or JSON null
                // instead, getAsJsonObject throws a ClassCastException.
                JsonObject dataObject = ocsObject.getAsJsonObject("data");
                if (dataObject.has("url")) {
                    email.setEmail(dataObject.get("url").getAsString());
                }
            }
        }
        return email;
    }
}
