/*
 * Reads only the meta block under ocs into an ApiResponse and attaches it to a MetaOnlyResponse;
 * any data block is ignored. Without ocs, the model comes back with no response set.
 */
package app.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.sydalor.ApiResponse;
import net.remote.MetaOnlyResponse;

import java.lang.reflect.Type;

/**
 * Class MetaResponseDeserializer will parse JSONObject for the {@link MetaOnlyResponse} class.
 */
public class MetaResponseDeserializer implements JsonDeserializer<MetaOnlyResponse> {

    /**
     * {@inheritDoc}
     */
    @Override
    public MetaOnlyResponse deserialize(
            final JsonElement json,
            final Type type,
            final JsonDeserializationContext context) {

        final MetaOnlyResponse model = new MetaOnlyResponse();
        final JsonObject jsObj = json.getAsJsonObject();

        if (jsObj.has("ocs")) {
            final JsonObject ocsObj = jsObj.getAsJsonObject("ocs");
            // Once ocs is present, meta and its status, message and statuscode are all required,
            // and a missing one makes the parse throw.
            final JsonObject metaObj = ocsObj.getAsJsonObject("meta");

            final ApiResponse response = new ApiResponse();
            final JsonPrimitive statusObj = metaObj.getAsJsonPrimitive("status");
            response.setStatus(statusObj.getAsString());
            final JsonPrimitive messageObj = metaObj.getAsJsonPrimitive("message");
            response.setMessage(messageObj.getAsString());
            final JsonPrimitive statusCodeObj = metaObj.getAsJsonPrimitive("statuscode");
            // statuscode is read with getAsInt, so both 100 and "100" parse, while a non-numeric
            // string throws.
            response.setCode(statusCodeObj.getAsInt());
            model.setResponse(response);
        }

        return model;
    }
}
