/*
 * Turns an OCS user-details response into a CapabilityState. The ocs.meta block is stored as an
 * ApiResponse, and a disabled flag is derived from data.user.status. Only meta is required once
 * ocs exists; the data, user and status members are optional.
 */
package app.parser;

import net.model.CapabilityState;
import net.sydalor.ApiResponse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class UserStatusParser implements JsonDeserializer<CapabilityState> {
    @Override
    public CapabilityState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        CapabilityState state= new CapabilityState();

        JsonObject jsonObj = json.getAsJsonObject();
        if (jsonObj.has("ocs")) {
            JsonObject ocs = jsonObj.getAsJsonObject("ocs");
            // meta and its status, message and statuscode members must exist when ocs does; a
            // missing one throws.
            JsonObject meta = ocs.getAsJsonObject("meta");
            ApiResponse response = new ApiResponse();
            response.setStatus(meta.getAsJsonPrimitive("status").getAsString());
            response.setMessage(meta.getAsJsonPrimitive("message").getAsString());
            response.setCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
            state.setApiResponse(response);

            if(ocs.has("data")) {
                JsonObject data = ocs.getAsJsonObject("data");
                if(data.has("user")) {
                    JsonObject userObj = data.getAsJsonObject("user");
                    if(userObj.has("status")) {
                        // The flag is set by a substring test, so a status of "disabled" gives
                        // true and "online" gives false.
                        String userStatus = userObj.get("status").getAsString();
                        // setUserDisabled is called only when status exists, so otherwise the
                        // CapabilityState keeps its default for that flag.
                        state.setUserDisabled(userStatus.contains("disabled"));
                    }
                }
            }
        }
        return state;
    }
}
