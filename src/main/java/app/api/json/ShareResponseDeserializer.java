/*
 * Deserializes an OCS share reply into a ShareResponse. The ocs.meta block always becomes an
 * ApiStatus. When that status is ok, share_entity objects become ShareInfo values through
 * ShareInfoParser. In either case, fail_entity objects become ShareError values through
 * parseFailedEntities and parseFailedEntity. With no ocs key, the response is returned with
 * nothing set.
 */
package app.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.api.model.ApiStatus;
import app.api.model.share.ShareError;
import app.api.model.share.ShareInfo;
import app.api.model.share.ShareResponse;

public class ShareResponseDeserializer implements JsonDeserializer<ShareResponse> {

    @Override
    public ShareResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ShareResponse ShareResponse = new ShareResponse();
        JsonObject root = json.getAsJsonObject();
        JsonObject ocs;
        JsonObject data;
        if (root.has("ocs")) {
            ocs = root.getAsJsonObject("ocs");
            // meta and its status, message and statuscode primitives must all exist, or
            // deserialize throws.
            JsonObject meta = ocs.getAsJsonObject("meta");
            ApiStatus apiStatus = new ApiStatus();
            apiStatus.setStatus(meta.getAsJsonPrimitive("status").getAsString());
            apiStatus.setMessage(meta.getAsJsonPrimitive("message").getAsString());
            apiStatus.setCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
            ShareResponse.setStatus(apiStatus);
            if (ocs.has("data") && ocs.get("data").isJsonObject()) {
                // data is only read when it is a JSON object. The errors list is set on both branches, so whenever
                // data is an object, errors is always set, possibly to an empty list.
                data = ocs.getAsJsonObject("data");
                if (apiStatus.isStatusOk()) {
                    if (data.isJsonObject()) {
                        if (data.has("share_entity")) {
                            JsonArray entities = data.getAsJsonArray("share_entity");
                            List<ShareInfo> shareInfos = new ArrayList<>();
                            for (JsonElement entity : entities) {
                                ShareInfo shareInfo = ShareInfoParser.parseShareInfo(entity.getAsJsonObject());
                                shareInfos.add(shareInfo);
                            }
                            ShareResponse.setShares(shareInfos);
                        }
                        ShareResponse.setErrors(parseFailedEntities(data));
                    }
                } else {
                    ShareResponse.setErrors(parseFailedEntities(data));
                }
            }
        }
        return ShareResponse;
    }

    /**
     * A missing or JSON-null fail_entity yields an empty list, never null.
     */
    public final List<ShareError> parseFailedEntities(JsonObject data) {
        List<ShareError> errors = new ArrayList<>();
        if (data.has("fail_entity") && !data.get("fail_entity").isJsonNull()) {
            JsonArray entities = data.getAsJsonArray("fail_entity");
            for (JsonElement entity : entities) {
                errors.add(parseFailedEntity(entity.getAsJsonObject()));
            }
        }
        return errors;
    }

    /**
     * email_error, error_message and error_code are all required. Null entries in email_error are
     * dropped, so [null, "x"] gives a list holding only "x".
     */
    public final ShareError parseFailedEntity(JsonObject object) {
        JsonArray errorEmails = object.getAsJsonArray("email_error");
        List<String> emails = new ArrayList<>();
        String errorMessage = object.getAsJsonPrimitive("error_message").getAsString();
        int errorCode = object.getAsJsonPrimitive("error_code").getAsInt();
        for (JsonElement email : errorEmails) {
            if (!email.isJsonNull()) {
                emails.add(email.getAsString());
            }
        }
        return new ShareError(errorMessage, errorCode, emails);
    }
}
