/*
 * Reads the OCS reply to a file move into a DrawHistory. The ocs.meta status goes in through
 * setCurrent. The three id arrays under data.message are appended to three separate lists on that
 * object. Every block is optional except meta, which must be present whenever ocs is.
 */
package app.parser;

import net.sydalor.ApiResponse;
import app.model3.DrawHistory;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Iterator;

public class FileMoveResultParser implements JsonDeserializer<DrawHistory> {
    @Override
    public DrawHistory deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        DrawHistory wiManager = new DrawHistory();

        JsonObject jsonObj = json.getAsJsonObject();
        if (jsonObj.has("ocs")) {
            JsonObject ocs = jsonObj.getAsJsonObject("ocs");
            // meta and its status, message and statuscode members are required once ocs is
            // present; a missing one makes the chained call throw.
            JsonObject meta = ocs.getAsJsonObject("meta");
            ApiResponse response = new ApiResponse();
            response.setStatus(meta.getAsJsonPrimitive("status").getAsString());
            response.setMessage(meta.getAsJsonPrimitive("message").getAsString());
            response.setCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
            wiManager.setCurrent(response);

            if(ocs.has("data")) {
                JsonObject data = ocs.getAsJsonObject("data");
                // data.message must be a JSON object whose optional arrays moved, missing and
                // existing each hold numeric ids.
                if(data.has("message")){
                    JsonObject message = data.getAsJsonObject("message");
                    // Ids are appended in array order to the list returned by the getter, so they
                    // add to whatever that list already holds.
                    if (message.has("moved")){
                        JsonArray moved = message.getAsJsonArray("moved");
                        Iterator<JsonElement> it =moved.iterator();
                        while(it.hasNext()){
                            JsonElement element=it.next();
                            // Moved ids go to getPastStates; for example "moved":[5,7] appends 5
                            // and 7 there. A non-numeric element makes getAsLong throw.
                            wiManager.getPastStates().add(element.getAsLong());
                        }
                    }
                    if (message.has("missing")){
                        JsonArray moved = message.getAsJsonArray("missing");
                        Iterator<JsonElement> it =moved.iterator();
                        while(it.hasNext()){
                            JsonElement element=it.next();
                            // Ids listed under missing go to getFutureStates.
                            wiManager.getFutureStates().add(element.getAsLong());
                        }
                    }
                    if (message.has("existing")){
                        JsonArray moved = message.getAsJsonArray("existing");
                        Iterator<JsonElement> it =moved.iterator();
                        while(it.hasNext()){
                            JsonElement element=it.next();
                            // Ids listed under existing go to getDiscardedStates.
                            wiManager.getDiscardedStates().add(element.getAsLong());
                        }
                    }
                }
            }
        }
        return wiManager;
    }
}
