/*
 * Reads a share-creation reply into a ShareCreateResponse, using private helpers for fail
 * entities. The ocs.meta block becomes an ApiResponse. When ocs.data is a JSON object, the success
 * flag picks the path: success reads share_entity items through ShareParser.parseShare plus any
 * fail entities, and failure reads fail entities only. A reply without ocs returns a
 * ShareCreateResponse with nothing set.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sydalor.ApiResponse;
import net.remote.RemoteError;
import net.remote.RemoteShare;
import net.remote.ShareCreateResponse;

public class ShareResultDeserializer implements JsonDeserializer<ShareCreateResponse> {

    /**
     * Returns an empty list, not null, when fail_entity is absent or JSON null; otherwise it
     * returns one RemoteError for each array element, in order.
     */
    private List<RemoteError> parseFailEntities(JsonObject data){
        List<RemoteError> errors = new ArrayList<>();
        if (!data.has("fail_entity") || data.get("fail_entity").isJsonNull()){
            return errors;
        }
        JsonArray failArray = data.getAsJsonArray("fail_entity");
        for (JsonElement item : failArray){
            RemoteError error = parseFailEntity(item.getAsJsonObject());
            errors.add(error);
        }
        return errors;
    }

    private RemoteError parseFailEntity(JsonObject el){
        // error_message, error_code and email_error are required, since an absent key leaves a
        // null that throws on first use; null mails are dropped, so [null, "x"] gives one mail.
        JsonArray errorsArray = el.getAsJsonArray("email_error");
        List<String> mails = new ArrayList<>();
        String errorMessage = el.getAsJsonPrimitive("error_message").getAsString();
        int code = el.getAsJsonPrimitive("error_code").getAsInt();
        for (JsonElement item : errorsArray){  //email_error items can be null or strings (mails)
            if (!item.isJsonNull()){
                mails.add(item.getAsString());
            }
        }
        return new RemoteError(errorMessage, code, mails);
    }

    @Override
    public ShareCreateResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        ShareCreateResponse response = new ShareCreateResponse();
        JsonObject result = json.getAsJsonObject();
        if (result.has("ocs")){
            JsonObject ocs = result.getAsJsonObject("ocs");
            JsonObject meta = ocs.getAsJsonObject("meta");
            ApiResponse result2 = new ApiResponse();
            // status, message and statuscode must each be in meta, or getAsJsonPrimitive returns
            // null and the call throws.
            result2.setStatus(meta.getAsJsonPrimitive("status").getAsString());
            result2.setMessage(meta.getAsJsonPrimitive("message").getAsString());
            result2.setCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
            response.setApiResponse(result2);
            // Data that is an array or null is skipped, leaving shares and fail entities unset.
            if (ocs.has("data") && ocs.get("data").isJsonObject()){
                JsonObject data = ocs.getAsJsonObject("data");
                if (result2.isSuccess()){
                    if (data.isJsonObject()){
                        if (data.has("share_entity")){
                            JsonArray itemsArray = data.getAsJsonArray("share_entity");
                            List<RemoteShare> shares = new ArrayList<>();
                            for (JsonElement item : itemsArray) {
                                // Each share_entity element must be an object, and the resulting
                                // list keeps reply order.
                                RemoteShare share = ShareParser.parseShare(item.getAsJsonObject());
                                shares.add(share);
                            }
                            response.setShareEntities(shares);
                        }
                        List<RemoteError> fail = parseFailEntities(data);
                        response.setFailEntities(fail);
                    }
                }else{
                    List<RemoteError> fail = parseFailEntities(data);
                    response.setFailEntities(fail);
                }
            }
        }
        return response;
    }
}
