/*
 * Maps a WebDAV listing into a Group, handing each object of the "response" array to the inherited
 * parseWebDavFile and appending the results in array order.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import model.Group;

public class FileListDeserializer extends RemoteFileParser implements JsonDeserializer<Group> {

    @Override
    public Group deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Group directory = new Group();
        JsonObject els = json.getAsJsonObject();
        // Without a "response" key the Group is returned with no items added; each array entry
        // must be a JSON object.
        if (els.has("response")){
            JsonArray responses = els.getAsJsonArray("response");
            for (JsonElement aResponse : responses) {
                JsonObject properties = aResponse.getAsJsonObject();
                directory.getItems().add(parseWebDavFile(properties));
            }
        }
        return directory;
    }

}
