/*
 * Reads a reply that carries one share: the OCS status, and the share object under data.share_entity when
 * the status is ok.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.ApiStatus;
import app.api.model.share.ShareResult;

/**
 * Every reply yields a ShareResult; its share stays unset unless the status is ok and
 * data.share_entity is an object.
 */
public class ShareResultDeserializer implements JsonDeserializer<ShareResult> {
    @Override
    public ShareResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ShareResult result = new ShareResult();
        JsonObject root = json.getAsJsonObject();
        if (root.has("ocs")) {
            JsonObject ocs = root.getAsJsonObject("ocs");
            ApiStatus status = OcsMeta.parseStatus(ocs);
            result.setStatus(status);
            // On a status that is not ok the data is ignored, even when it carries a share.
            if (status.isStatusOk() && ocs.has("data") && ocs.get("data").isJsonObject()) {
                JsonObject data = ocs.getAsJsonObject("data");
                if (data.has("share_entity") && data.get("share_entity").isJsonObject()) {
                    // A share_entity missing a required key makes parseShareInfo throw, so the
                    // deserialize fails instead of returning a partial share.
                    result.setShare(ShareInfoParser.parseShareInfo(data.getAsJsonObject("share_entity")));
                }
            }
        }
        return result;
    }
}
