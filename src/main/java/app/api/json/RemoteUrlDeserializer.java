/*
 * Builds a PublicShareToken from a JSON object, copying its remoteUrl string into the token field.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.publicshare.PublicShareToken;

public class RemoteUrlDeserializer implements JsonDeserializer<PublicShareToken> {

    @Override
    public PublicShareToken
    deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        PublicShareToken publicShareToken = new PublicShareToken();
        JsonObject jsonObject = json.getAsJsonObject();
        // Without remoteUrl the token is returned with setToken never called.
        if (jsonObject.has("remoteUrl")) {
            publicShareToken.setToken(jsonObject.get("remoteUrl").getAsString());
        }
        return publicShareToken;
    }
}
