/*
 * Parses an OCS sharee search response into a ShareItemResult: the meta block becomes the status,
 * and every element of ocs.data is mapped to a ChannelInfo by parseSharee. Items are set whenever
 * data exists, as an empty list for an empty array, and are left unset when data is absent.
 */
package app.api.json;

import app.api.model.share.ShareItemResult;
import app.api.model.ApiStatus;
import app.model.ChannelInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShareeListDeserializer implements JsonDeserializer<ShareItemResult> {

    @Override
    public ShareItemResult deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        ShareItemResult result = new ShareItemResult();
        JsonObject topLevelObject = jsonElement.getAsJsonObject();

        if (topLevelObject.has("ocs")) {
            JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
            JsonObject metaObject = ocsObject.getAsJsonObject("meta");
            ApiStatus status = new ApiStatus();
            status.setStatus(metaObject.getAsJsonPrimitive("status").getAsString());
            status.setMessage(metaObject.getAsJsonPrimitive("message").getAsString());
            status.setCode(metaObject.getAsJsonPrimitive("statuscode").getAsInt());
            result.setStatus(status);

            if (ocsObject.has("data")) {
                JsonArray dataArray = ocsObject.getAsJsonArray("data");
                List<ChannelInfo> infoList = new ArrayList<>();

                if (dataArray != null) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonElement jsonElement1 = dataArray.get(i);
                        ChannelInfo item = parseSharee(jsonElement1.getAsJsonObject());
                        infoList.add(item);
                    }
                }
                result.setItems(infoList);
            }
        }
        return result;
    }

    /**
     * Maps one sharee object: email goes to name, federation_id to summary, display_name to tag
     * and share_type to type. The email, display_name and share_type keys must be present, because
     * getAsJsonPrimitive returns null for an absent key and the following call throws.
     */
    public final ChannelInfo parseSharee(JsonObject object) {
        String email = object.getAsJsonPrimitive("email").getAsString();
        // A JSON null federation_id becomes an empty summary, but the key itself must exist: for
        // an absent key get returns null, and isJsonNull then throws.
        String identifier = object.get("federation_id").isJsonNull() ? "" : object.getAsJsonPrimitive("federation_id").getAsString();
        String label = object.getAsJsonPrimitive("display_name").getAsString();
        int type = object.getAsJsonPrimitive("share_type").getAsInt();
        ChannelInfo item = new ChannelInfo();
        item.setName(email);
        item.setSummary(identifier);
        item.setTag(label);
        item.setType(type);
        return item;
    }
}
