/*
 * Reads a WebDAV listing's response array and converts each entry with parseRemoteFile, inherited
 * from WebDavParser, appending the results to a TrashResponse.
 */
package app.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.trash.TrashResponse;

public class ItemListDeserializer extends WebDavParser implements JsonDeserializer<TrashResponse> {

    @Override
    public TrashResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        TrashResponse trashResponse = new TrashResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("response")) {
            JsonArray responseArray = jsonObject.getAsJsonArray("response");
            for (JsonElement response : responseArray) {
                JsonObject responseObject = response.getAsJsonObject();
                // Entries are added in array order into the list returned by getResponse; a
                // missing response key leaves that list as the TrashResponse created it.
                trashResponse.getResponse().add(parseRemoteFile(responseObject));
            }
        }
        return trashResponse;
    }
}
