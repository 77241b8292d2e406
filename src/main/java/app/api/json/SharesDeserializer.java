/*
 * Deserializes an OCS share listing into a ShareEntryList. It reads the array under ocs.data and
 * builds one ShareInfo per element from its id, share_type and item_source. A missing ocs or data
 * key yields an empty list rather than an error.
 */
package app.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.share.ShareInfo;
import app.api.model.trash.ShareEntryList;

public class SharesDeserializer implements JsonDeserializer<ShareEntryList> {

    @Override
    public ShareEntryList deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ShareEntryList shareEntryList = new ShareEntryList();
        JsonObject root = json.getAsJsonObject();
        JsonObject ocs;
        if (root.has("ocs")) {
            ocs = root.getAsJsonObject("ocs");
            if (ocs.has("data")) {
                // data must be a JSON array whose elements are objects; fields an element lacks
                // stay at ShareInfo's defaults.
                JsonArray entries = ocs.getAsJsonArray("data");
                for (JsonElement entry : entries) {
                    JsonObject item = entry.getAsJsonObject();
                    ShareInfo shareInfo = new ShareInfo();
                    if (item.has("id")) {
                        shareInfo.setShareId(item.get("id").getAsString());
                    }
                    if (item.has("share_type")) {
                        shareInfo.setShareType(item.get("share_type").getAsInt());
                    }
                    if (item.has("item_source")) {
                        // item_source must be numeric, because it is read as a long.
                        shareInfo.setFileId(item.get("item_source").getAsLong());
                    }
                    shareEntryList.getShares().add(shareInfo);
                }
            }
        }
        return shareEntryList;
    }
}
