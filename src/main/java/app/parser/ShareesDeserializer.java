/*
 * Parses a reply into a ShareeResponse. meta under ocs becomes its ApiResponse, and when that
 * response reports success, each object in the ocs.data array is passed to ShareParser.parseShare
 * and collected in order. The shares list is set only on success with data present; otherwise it
 * stays as the new model had it.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.sydalor.ApiResponse;
import net.remote.ShareeResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class ShareesDeserializer will parse JSONObject for the {@link ShareeResponse} class.
 */
public class ShareesDeserializer implements JsonDeserializer<ShareeResponse> {

    /**
     * {@inheritDoc}
     */
    @Override
    public ShareeResponse deserialize(JsonElement json,
                                        Type typeOfT,
                                        JsonDeserializationContext context) {

        final ShareeResponse model = new ShareeResponse();
        final JsonObject jsObj = json.getAsJsonObject();

        if (jsObj.has("ocs")) {
            final JsonObject ocsObj = jsObj.getAsJsonObject("ocs");
            final JsonObject metaObj = ocsObj.getAsJsonObject("meta");

            final ApiResponse response = new ApiResponse();
            final JsonPrimitive statusJs = metaObj.getAsJsonPrimitive("status");
            response.setStatus(statusJs.getAsString());
            final JsonPrimitive messageJs = metaObj.getAsJsonPrimitive("message");
            response.setMessage(messageJs.getAsString());
            final JsonPrimitive statusCodeJs = metaObj.getAsJsonPrimitive("statuscode");
            response.setCode(statusCodeJs.getAsInt());
            model.setResponse(response);

            // isSuccess reads the ApiResponse filled in just above, so meta must be parsed before
            // data. On failure data is never touched, so its shape does not matter then.
            if (ocsObj.has("data") && response.isSuccess()) {
                final JsonArray dataArr = ocsObj.getAsJsonArray("data");
                // Raw-typed because parseShare returns Object, and the concrete type of each entry
                // is up to it.
                final List list = new ArrayList<>();

                // Each element must be a JSON object, or getAsJsonObject throws.
                for (final JsonElement shareEl : dataArr) {
                    final JsonObject shareObj = shareEl.getAsJsonObject();
                    final Object share = ShareParser.parseShare(shareObj);
                    list.add(share);
                }

                model.setShares(list);
            }
        }

        return model;
    }
}
