/*
 * Turns an OCS share-listing response into a TrashFileMap keyed by numeric id, walking each
 * element of ocs.data once. Elements that carry item_source and path, and elements that carry
 * mountpoint and file_id, are merged into one TrashFile per id, so several rows for the same file
 * collapse into a single record whose flags build up across rows. A missing ocs or data key yields
 * an empty map instead of an error.
 */
package app.api.json;

import app.share.ShareType;
import app.api.model.trash.TrashFile;
import app.api.model.trash.TrashFileMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FileShareMapDeserializer implements JsonDeserializer<TrashFileMap> {

    @Override
    public TrashFileMap deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context)
            throws JsonParseException {
        TrashFileMap dataMap = new TrashFileMap();
        JsonObject topLevelObject = jsonElement.getAsJsonObject();
        if (topLevelObject.has("ocs")) {
            JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
            if (ocsObject.has("data")) {
                JsonArray dataArray = ocsObject.getAsJsonArray("data");
                // Row order matters: a later mountpoint row for an id resets the favorite flag
                // that an earlier public-link row set, while the shared flag is never cleared once
                // set.
                for (JsonElement jsonElement1 : dataArray) {
                    JsonObject dataObject = jsonElement1.getAsJsonObject();
                    if (dataObject.has("item_source") && dataObject.has("path")) {
                        Long id = dataObject.get("item_source").getAsLong();
                        TrashFile trashFile;
                        // The first row for an id fixes its size and url, and later rows with that
                        // id only add flags; for example, two rows with item_source 7 and paths /a
                        // and /b keep url /a.
                        if (!dataMap.getTrashFilesById().containsKey(id)) {
                            trashFile = new TrashFile();
                            trashFile.setSize(id);
                            trashFile.setUrl(dataObject.get("path").getAsString());
                            dataMap.getTrashFilesById().put(id, trashFile);
                        } else {
                            trashFile = dataMap.getTrashFilesById().get(id);
                        }
                        // Such a row must also carry share_type, because get returns null for an
                        // absent key and getAsInt then throws.
                        int shareTypeValue = dataObject.get("share_type").getAsInt();
                        // A public-link share marks the file favorite, and every other share type
                        // marks it shared.
                        if (shareTypeValue == ShareType.PUBLIC_LINK.getValue()) {
                            trashFile.setFavorite(true);
                        } else {
                            trashFile.setShared(true);
                        }
                    } else if (dataObject.has("mountpoint") && dataObject.has("file_id")) {
                        Long id = dataObject.get("file_id").getAsLong();
                        TrashFile trashFile;
                        if (!dataMap.getTrashFilesById().containsKey(id)) {
                            trashFile = new TrashFile();
                            trashFile.setSize(id);
                            trashFile.setUrl(dataObject.get("mountpoint").getAsString());
                            dataMap.getTrashFilesById().put(id, trashFile);
                        } else {
                            trashFile = dataMap.getTrashFilesById().get(id);
                        }
                        trashFile.setFavorite(false);
                    }
                }
            }
        }
        return dataMap;
    }
}
