/*
 * Builds a FileEntryList from an OCS response whose data is an array of objects, adding one
 * FileEntry per element in the order the server sent them. Each of id, name, preview, type and
 * extension is copied only when it is present and not JSON null, so a sparse object still produces
 * an entry, with the remaining fields left untouched. A missing ocs or data key gives an empty
 * list.
 */
package app.api.json;

import app.api.model.user.FileEntry;
import app.api.model.user.FileEntryList;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ItemTypeListDeserializer implements JsonDeserializer<FileEntryList> {

    @Override
    public FileEntryList deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context)
            throws JsonParseException {
        FileEntryList list = new FileEntryList();
        JsonObject topLevelObject = jsonElement.getAsJsonObject();

        if (topLevelObject.has("ocs")) {
            JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
            if (ocsObject.has("data")) {
                JsonArray dataArray = ocsObject.getAsJsonArray("data");
                for (JsonElement jsonElement1 : dataArray) {
                    FileEntry entry = new FileEntry();
                    JsonObject dataObject = jsonElement1.getAsJsonObject();
                    // id is stored through setSize, name through setPath, preview through
                    // setOwner, type through setEtag and extension through setName.
                    if (dataObject.has("id") && !dataObject.get("id").isJsonNull()) {
                        // id is read as an int, so an element of {"id": 5, "extension": "png"}
                        // yields an entry with size 5 and name png and nothing else set.
                        entry.setSize(dataObject.get("id").getAsInt());
                    }
                    if (dataObject.has("name") && !dataObject.get("name").isJsonNull()) {
                        entry.setPath(dataObject.get("name").getAsString());
                    }
                    if (dataObject.has("preview") && !dataObject.get("preview").isJsonNull()) {
                        entry.setOwner(dataObject.get("preview").getAsString());
                    }
                    if (dataObject.has("type") && !dataObject.get("type").isJsonNull()) {
                        entry.setEtag(dataObject.get("type").getAsString());
                    }
                    if (dataObject.has("extension") && !dataObject.get("extension").isJsonNull()) {
                        entry.setName(dataObject.get("extension").getAsString());
                    }
                    list.getEntries().add(entry);
                }
            }
        }
        return list;
    }
}
