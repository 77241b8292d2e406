/*
 * Reads a sync status response into a RemoteResult. etag and updated are read first, and only when
 * updated is true is the files object turned into Timestamps entries keyed by file id.
 */
package app.parser;

import model.Timestamps;
import net.model.RemoteResult;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

public class SyncStatusParser implements JsonDeserializer<RemoteResult> {
    @Override
    public RemoteResult deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        RemoteResult remoteResult = new RemoteResult();
        JsonObject parentObject = jsonElement.getAsJsonObject();
        // etag and updated are read without presence checks.
        String eTag = parentObject.get("etag").getAsString();
        boolean updated = parentObject.get("updated").getAsBoolean();
        remoteResult.setEtag(eTag);
        remoteResult.setUpdated(updated);
        if(remoteResult.isUpdated()){
            JsonObject filesObject = parentObject.get("files").getAsJsonObject();
            for(Map.Entry<String, JsonElement> entry : filesObject.entrySet()){
                String fileId = entry.getKey();
                String tsLabelLine = entry.getValue().getAsString();
                // Each value has the form "<timestamp>|<label>"
                String[] contentA = tsLabelLine.split("\\|");
                if(contentA.length == 2){
                    Timestamps timestamps1 = new Timestamps();
                    // For entry "42": "1700|photo", createdAt is 42, updatedAt 1700, label
                    // "photo", and the map key is 42; a non-numeric key or timestamp throws
                    // NumberFormatException.
                    timestamps1.setCreatedAt(Long.parseLong(fileId));
                    timestamps1.setUpdatedAt(Long.parseLong(contentA[0]));
                    timestamps1.setLabel(contentA[1]);
                    remoteResult.getFiles().put(timestamps1.getCreatedAt(), timestamps1);
                }
            }
        }

        return remoteResult;
    }

}
