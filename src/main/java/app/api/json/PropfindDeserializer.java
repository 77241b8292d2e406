/*
 * Deserializes a PROPFIND listing into a ListResponse of TrashFileInfo entries; the input is a
 * JsonObject whose response array holds one object per resource. Each entry gets a path relative
 * to the DAV root, plus its file id, size and trash-bin properties when present. Missing keys
 * leave defaults, except the content type, which can fall back to DIR.
 */
package app.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.ListResponse;
import app.api.model.trash.TrashFileInfo;

public class PropfindDeserializer implements JsonDeserializer<ListResponse> {

    @Override
    public ListResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ListResponse listResponse = new ListResponse();
        JsonObject root = json.getAsJsonObject();
        if (root.has("response")) {
            // response must be a JSON array, and each of its elements must be an object.
            JsonArray entries = root.getAsJsonArray("response");
            for (JsonElement entry : entries) {
                TrashFileInfo response = new TrashFileInfo();
                JsonObject item = entry.getAsJsonObject();
                if (item.has("href")) {
                    String filePath = item.get("href").getAsString();
                    // Prefixing a slash lets relative hrefs split too: "remote.php/dav/x/y"
                    // becomes "/remote.php/dav/x/y" and is stored as "/x/y". An href without the
                    // prefix is stored whole.
                    if (!filePath.startsWith("/")) filePath = "/" + filePath;
                    String[] parts = filePath.split("/remote.php/dav");
                    if (parts.length > 1) {
                        filePath = parts[1];
                    }
                    response.setFilePath(filePath);
                }
                if (item.has("d:getcontenttype")) {
                    response.setContentType(item.get("d:getcontenttype").getAsString());
                } else if (!item.has("d:getcontentlength")) {
                    response.setContentType("DIR");
                }
                if (item.has("oc:fileid")) {
                    response.setFileId(item.get("oc:fileid").getAsLong());
                }
                if (item.has("oc:size")) {
                    response.setContentLength(item.get("oc:size").getAsLong());
                }
                if (item.has("nc:trashbin-filename")) {
                    response.setTrashFileName(item.get("nc:trashbin-filename").getAsString());
                }
                if (item.has("nc:trashbin-original-location")) {
                    response.setOriginalLocation(item.get("nc:trashbin-original-location").getAsString());
                }
                if (item.has("nc:trashbin-deletion-time")) {
                    // The deletion time is read as a string and parsed with Long.parseLong, so a
                    // non-numeric value throws NumberFormatException out of deserialize.
                    response.setDeletionTime(Long.parseLong(item.get("nc:trashbin-deletion-time").getAsString()));
                }
                listResponse.getResponse().add(response);
            }
        }
        return listResponse;
    }
}
