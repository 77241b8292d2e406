/*
 * Reads the meta object of an OCS envelope (status, statuscode, message) into an ApiStatus.
 */
package app.api.json;

import com.google.gson.JsonObject;

import app.api.model.ApiStatus;

public class OcsMeta {

    public static ApiStatus parseStatus(JsonObject ocsObject) {
        JsonObject metaObject = ocsObject.getAsJsonObject("meta");
        ApiStatus status = new ApiStatus();
        status.setStatus(metaObject.getAsJsonPrimitive("status").getAsString());
        status.setCode(metaObject.getAsJsonPrimitive("statuscode").getAsInt());
        if (metaObject.has("message") && !metaObject.get("message").isJsonNull()) {
            status.setMessage(metaObject.getAsJsonPrimitive("message").getAsString());
        }
        return status;
    }

    /** The data.message object of a file operation reply, or null when it is absent. */
    public static JsonObject operationMessage(JsonObject ocsObject) {
        if (ocsObject.has("data") && ocsObject.get("data").isJsonObject()) {
            JsonObject dataObject = ocsObject.getAsJsonObject("data");
            if (dataObject.has("message") && dataObject.get("message").isJsonObject()) {
                return dataObject.getAsJsonObject("message");
            }
        }
        return null;
    }
}
