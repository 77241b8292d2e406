/*
 * Reads a share-creation reply into a ShareCreateResponse. The ocs.meta block becomes an
 * ApiResponse first, and its isSuccess result decides how data is read. On success, each
 * share_entity item goes through ShareParser.parseShare and fail entities are collected too; on
 * failure, only fail entities are read. data is ignored unless it is a JSON object, and the public
 * helpers parseFailEntities and parseFailEntity turn each fail_entity object into a RemoteError.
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

public class ShareEntityResponseDeserializer implements JsonDeserializer<ShareCreateResponse> {
    @Override
    public ShareCreateResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        ShareCreateResponse response = new ShareCreateResponse();
        JsonObject result = json.getAsJsonObject();
        if (result.has("ocs")){
            JsonObject ocs = result.getAsJsonObject("ocs");
            JsonObject meta = ocs.getAsJsonObject("meta");
            ApiResponse result2 = new ApiResponse();
            // meta must carry status, message and statuscode; a missing key makes
            // getAsJsonPrimitive return null and the call throw.
            result2.setStatus(meta.getAsJsonPrimitive("status").getAsString());
            result2.setMessage(meta.getAsJsonPrimitive("message").getAsString());
            result2.setCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
            response.setApiResponse(result2);
            // Checking isJsonObject first lets a reply whose data is an array or null pass without
            // a cast failure, leaving shares and fail entities unset.
            if (ocs.has("data") && ocs.get("data").isJsonObject()){
                JsonObject data = ocs.getAsJsonObject("data");
                if (result2.isSuccess()){
                    if (data.isJsonObject()){
                        if (data.has("share_entity")){
                            JsonArray itemsArray = data.getAsJsonArray("share_entity");
                            List<RemoteShare> shares = new ArrayList<>();
                            for (JsonElement item : itemsArray) {
                                RemoteShare share = ShareParser.parseShare(item.getAsJsonObject());
                                shares.add(share);
                            }
                            response.setShareEntities(shares);
                        }
                        // A successful reply may still list fail entities, and they are read here
                        // alongside the shares.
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

    public final List<RemoteError> parseFailEntities(JsonObject data){
        List<RemoteError> errors = new ArrayList<>();
        // An absent or JSON-null fail_entity gives an empty list rather than null, so callers can
        // iterate the result directly.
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

    public final RemoteError parseFailEntity(JsonObject el){
        JsonArray errorsArray = el.getAsJsonArray("email_error");
        List<String> mails = new ArrayList<>();
        String errorMessage = el.getAsJsonPrimitive("error_message").getAsString();
        int code = el.getAsJsonPrimitive("error_code").getAsInt();
        // Each fail object needs email_error, error_message and error_code; null entries in
        // email_error are skipped, so [null, "x", "y"] yields two mails.
        for (JsonElement item : errorsArray){  //email_error items can be null or strings (mails)
            if (!item.isJsonNull()){
                mails.add(item.getAsString());
            }
        }
        return new RemoteError(errorMessage, code, mails);
    }
}
