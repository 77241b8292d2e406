/*
 * Deserializes a PROPFIND response array into a TrashFileList, reusing
 * WebDavParser.parseRemoteFile for each element. It overrides parsePath, so every URL that
 * parseRemoteFile stores is also made relative to the folderPath given at construction.
 */
package app.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.trash.TrashFileList;

public class FolderDeserializer extends WebDavParser implements JsonDeserializer<TrashFileList> {

    public final String folderPath;

    public FolderDeserializer(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public String parsePath(JsonObject entity) {
        String url = super.parsePath(entity);
        // With folderPath "x", the href "/remote.php/dav/files/x/docs" passes through super
        // unchanged and then splits into "/docs". Paths that do not contain "files/x" are kept as
        // super returned them.
        String[] parts = url.split("files/" + folderPath);
        if (parts.length > 1) {
            return parts[1];
        }
        return url;
    }

    @Override
    public TrashFileList deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        TrashFileList remoteFileList = new TrashFileList();
        JsonObject root = json.getAsJsonObject();
        if (root.has("response")) {
            JsonArray entries = root.getAsJsonArray("response");
            for (JsonElement entry : entries) {
                JsonObject entity = entry.getAsJsonObject();
                remoteFileList.getFiles().add(parseRemoteFile(entity));
            }
        }
        return remoteFileList;
    }

}
