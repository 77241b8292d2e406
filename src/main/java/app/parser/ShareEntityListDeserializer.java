/*
 * Converts an ocs share listing into a Section, with one RemoteShare for each element of ocs.data,
 * in reply order. Only id, share_type and item_source are copied. A missing key leaves that field
 * as RemoteShare starts it, and the meta block is not read.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import model.Section;
import net.remote.RemoteShare;

public class ShareEntityListDeserializer implements JsonDeserializer<Section> {


    @Override
    public Section deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Section sharedFiles = new Section();
        JsonObject els = json.getAsJsonObject();
        if (els.has("ocs")){
            JsonObject ocs = els.getAsJsonObject("ocs");
            if (ocs.has("data")){
                // data must be an array here, because getAsJsonArray throws on an object; a reply
                // lacking ocs or data returns an empty Section.
                JsonArray items = ocs.getAsJsonArray("data");
                for (JsonElement je : items) {  //each JsonElement can be an object that contains a share info
                    JsonObject itemo = je.getAsJsonObject();
                    RemoteShare remoteShare = new RemoteShare();
                    if (itemo.has("id")){
                        // The id is kept as a string, so a numeric id 17 is stored as "17".
                        remoteShare.setId(itemo.get("id").getAsString());
                    }
                    if (itemo.has("share_type")){
                        remoteShare.setShareType(itemo.get("share_type").getAsInt());
                    }
                    if (itemo.has("item_source")){
                        remoteShare.setItemSource(itemo.get("item_source").getAsLong());
                    }
                    sharedFiles.getItems().add(remoteShare);
                }
            }
        }
        return sharedFiles;
    }

}
