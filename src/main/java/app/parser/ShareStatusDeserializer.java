/*
 * Reads the status of a share request: ocs.meta's status, message and statuscode go into an
 * ApiResponse that is set on a StatusResponse. The data block is never read. If the root has no
 * ocs key, the StatusResponse comes back without a response set.
 */
package app.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.sydalor.ApiResponse;
import net.remote.StatusResponse;

import java.lang.reflect.Type;

/**
 * Class ShareStatusDeserializer will parse JSONObject for the {@link StatusResponse} class.
 */
public class ShareStatusDeserializer implements JsonDeserializer<StatusResponse> {

    /**
     * {@inheritDoc}
     */
    @Override
    public StatusResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        final StatusResponse model = new StatusResponse();
        final JsonObject jsObj = json.getAsJsonObject();

        if (jsObj.has("ocs")) {
            final JsonObject ocsObj = jsObj.getAsJsonObject("ocs");
            // meta is required once ocs exists. Its three fields must be primitives, and
            // statuscode must be numeric.
            final JsonObject metaObj = ocsObj.getAsJsonObject("meta");

            // Resolve the response status
            final ApiResponse statObj = new ApiResponse();
            final JsonPrimitive statusJs = metaObj.getAsJsonPrimitive("status");
            statObj.setStatus(statusJs.getAsString());
            final JsonPrimitive messageJs = metaObj.getAsJsonPrimitive("message");
            statObj.setMessage(messageJs.getAsString());
            final JsonPrimitive statusCodeJs = metaObj.getAsJsonPrimitive("statuscode");
            statObj.setCode(statusCodeJs.getAsInt());
            model.setResponse(statObj);
        }

        return model;
    }
}
