/*
 * Reads a copy operation result into a Catalog: ocs.meta becomes the settings ApiResponse, and the
 * id arrays under ocs.data.message are sorted into three lists. Copied ids go to entries, missing
 * ones to pending and existing ones to archived. Any level that is absent leaves the matching part
 * of the Catalog as it was constructed.
 */
package app.parser;

import net.sydalor.ApiResponse;
import model.Catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Iterator;

public class CopyResponseParser implements JsonDeserializer<Catalog> {

    @Override
    public Catalog deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Catalog response = new Catalog();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if(jsonObject.has("ocs")){
            JsonObject jsonData = jsonObject.getAsJsonObject("ocs");
            // meta and its three keys are read without presence checks once ocs is present.
            JsonObject jsonMeta = jsonData.getAsJsonObject("meta");
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setStatus(jsonMeta.getAsJsonPrimitive("status").getAsString());
            apiResponse.setMessage(jsonMeta.getAsJsonPrimitive("message").getAsString());
            apiResponse.setCode(jsonMeta.getAsJsonPrimitive("statuscode").getAsInt());
            response.setSettings(apiResponse);
            if(jsonData.has("data")){
                JsonObject jsonDataItem = jsonData.getAsJsonObject("data");
                if(jsonDataItem.has("message")){
                    JsonObject jsonMessage = jsonDataItem.getAsJsonObject("message");
                    if(jsonMessage.has("copied")){
                        // Ids are appended in array order and each element must read as a long, so
                        // {"copied":[5,9]} adds 5 then 9 to entries.
                        Iterator<JsonElement> iterator = jsonMessage.getAsJsonArray("copied").iterator();
                        while (iterator.hasNext()){
                            response.getEntries().add(iterator.next().getAsLong());
                        }
                    }
                    // Ids the response lists as missing end up in pending.
                    if(jsonMessage.has("missing")){
                        Iterator<JsonElement> iterator = jsonMessage.getAsJsonArray("missing").iterator();
                        while (iterator.hasNext()){
                            response.getPending().add(iterator.next().getAsLong());
                        }
                    }
                    // Ids listed as existing end up in archived.
                    if(jsonMessage.has("existing")){
                        Iterator<JsonElement> iterator = jsonMessage.getAsJsonArray("existing").iterator();
                        while (iterator.hasNext()){
                            response.getArchived().add(iterator.next().getAsLong());
                        }
                    }
                }
            }
        }
        return response;
    }
}
