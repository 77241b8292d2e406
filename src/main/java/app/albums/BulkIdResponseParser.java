/*
 * Reads the reply to a bulk operation on ids into a BulkIdResponse: the status from ocs.meta and
 * two lists of long ids under ocs.data, one for ids that succeeded and one for ids that failed.
 */
package app.albums;

import albums.BulkIdResponse;
import net.sydalor.ApiResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class BulkIdResponseParser implements JsonDeserializer<BulkIdResponse> {

    @Override
    public BulkIdResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BulkIdResponse bulkResponse = new BulkIdResponse();
        // Both lists exist from the start but are handed to the response only when their key is
        // present, so an absent key leaves that side of the response unset rather than empty.
        List<Long> successIds = new ArrayList<>();
        List<Long> failedIds = new ArrayList<>();

        JsonElement jsObj = json;
        // A null or non-object json throws here.
        JsonObject jsonObject = jsObj.getAsJsonObject();

        if (jsonObject.has("ocs")) {
            final JsonObject jsonOcs = jsonObject.getAsJsonObject("ocs");
            final JsonObject jsonMeta = jsonOcs.getAsJsonObject("meta");

            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setStatus(jsonMeta.getAsJsonPrimitive("status").getAsString());
            apiResponse.setMessage(jsonMeta.getAsJsonPrimitive("message").getAsString());
            apiResponse.setCode(jsonMeta.getAsJsonPrimitive("statuscode").getAsInt());
            bulkResponse.setApiResponse(apiResponse);
            if (jsonOcs.has("data")) {
                JsonObject jsonData = jsonOcs.getAsJsonObject("data");
                if (jsonData.has("success")) {
                    JsonArray successArray = jsonData.getAsJsonArray("success");
                    // Each entry is read as a long: success [3, 7] and failed [9] give the lists
                    // [3, 7] and [9], and an entry that is not numeric throws.
                    for (JsonElement element : successArray) {
                        successIds.add(element.getAsLong());
                    }
                    bulkResponse.setSuccessIds(successIds);
                }
                if (jsonData.has("failed")) {
                    JsonArray failedArray = jsonData.getAsJsonArray("failed");
                    for (JsonElement element : failedArray) {
                        failedIds.add(element.getAsLong());
                    }
                    bulkResponse.setFailedIds(failedIds);
                }
            }
        }
        return bulkResponse;
    }
}
