/*
 * Converts an OCS share-list response into a ShareEntityResult, always recording the meta status
 * and parsing data only when that status is ok. Each element of data.shares is handed to
 * ShareInfoParser.parseShareInfo, and the resulting list is wrapped in a ShareEntityInfo together with
 * owner details from the same data object. The entity info is set only when a shares array is
 * present, so an ok response without shares leaves it unset.
 */
package app.api.json;

import app.api.model.ApiStatus;
import app.api.model.share.ShareEntityInfo;
import app.api.model.share.ShareEntityResult;
import app.api.model.share.ShareInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShareListDeserializer implements JsonDeserializer<ShareEntityResult> {
    @Override
    public ShareEntityResult deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        ShareEntityResult list = new ShareEntityResult();
        JsonObject topLevelObject = jsonElement.getAsJsonObject();

        if (topLevelObject.has("ocs")) {
            JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
            JsonObject metaObject = ocsObject.getAsJsonObject("meta");
            ApiStatus status = new ApiStatus();
            status.setStatus(metaObject.getAsJsonPrimitive("status").getAsString());
            status.setMessage(metaObject.getAsJsonPrimitive("message").getAsString());
            status.setCode(metaObject.getAsJsonPrimitive("statuscode").getAsInt());
            list.setStatus(status);
            // A failed status skips data entirely, so an error payload that puts something other
            // than an object under data is never read.
            if (status.isStatusOk() && ocsObject.has("data")) {
                JsonObject dataObject = ocsObject.getAsJsonObject("data");
                if (dataObject.isJsonObject()) {
                    if (dataObject.has("shares")) {
                        JsonArray shareArray = dataObject.getAsJsonArray("shares");
                        List<ShareInfo> shares = new ArrayList<>();
                        for (JsonElement shareElement : shareArray) {
                            shares.add(ShareInfoParser.parseShareInfo(shareElement.getAsJsonObject()));
                        }
                        ShareEntityInfo info = new ShareEntityInfo();
                        info.setShareEntities(shares);
                        // owner_email is optional and may be JSON null; when it has a value, it
                        // becomes the name.
                        if (dataObject.has("owner_email") && !dataObject.get("owner_email").isJsonNull()) {
                            info.setName(dataObject.get("owner_email").getAsString());
                        }
                        // owner_id always becomes the description and also replaces the name while
                        // getName() is empty; for example, owner_email null and owner_id u42 give
                        // both name and description u42.
                        if (dataObject.has("owner_id")) {
                            info.setDescription(dataObject.get("owner_id").getAsString());
                            if (info.getName().isEmpty()) {
                                info.setName(dataObject.get("owner_id").getAsString());
                            }
                        }
                        list.setEntityInfo(info);
                    }
                }
            }
        }
        return list;
    }
}
