/*
 * Turns a delete reply into an EditHistory. The ocs.meta block becomes an ApiResponse stored with
 * setCurrent. Ids listed under ocs.data.message are split between two stacks: ids under "deleted"
 * go onto the redo stack and ids under "missing" onto the undo stack, each in array order. A reply
 * without "ocs" yields an EditHistory with nothing set.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.model3.EditHistory;
import net.sydalor.ApiResponse;

public class DeleteResultDeserializer implements JsonDeserializer<EditHistory> {
    @Override
    public EditHistory deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        EditHistory response = new EditHistory();
        JsonObject result = json.getAsJsonObject();
        if (result.has("ocs")){
            JsonObject ocs = result.getAsJsonObject("ocs");
            JsonObject meta = ocs.getAsJsonObject("meta");
            ApiResponse result2 = new ApiResponse();
            // meta must hold status, message and statuscode; getAsJsonPrimitive gives null for an
            // absent key, so a missing one ends the call with an exception.
            result2.setStatus(meta.getAsJsonPrimitive("status").getAsString());
            result2.setMessage(meta.getAsJsonPrimitive("message").getAsString());
            result2.setCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
            response.setCurrent(result2);
            if (ocs.has("data")){
                JsonObject data = ocs.getAsJsonObject("data");
               if (data.has("message")){
                   JsonObject message = data.getAsJsonObject("message");
                   if (message.has("deleted")){
                       JsonArray deletedFiles = message.getAsJsonArray("deleted");
                       for (JsonElement item : deletedFiles) {
                           // Each entry must be a number or a numeric string, since getAsLong
                           // throws on anything else.
                           response.getRedoStack().add(item.getAsLong());
                       }
                   }
                   if (message.has("missing")){
                       JsonArray missingFiles = message.getAsJsonArray("missing");
                       for (JsonElement item : missingFiles) {
                           response.getUndoStack().add(item.getAsLong());
                       }
                   }
               }
            }
        }
        return response;
    }
}
