/*
 * Reads an update reply into an ImageHistory. The meta block under ocs becomes its current
 * ApiResponse, ids under ocs.data.message.updated go to the undo stack, and ids under
 * ocs.data.message.missing go to the redo stack. Each level from data down is optional, so a reply
 * without them yields only the response. Ids are added in array order to the stacks the new
 * ImageHistory provides.
 */
package app.parser;

import app.model3.ImageHistory;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.sydalor.ApiResponse;

import java.lang.reflect.Type;

/**
 * Class UpdatedFilesDeserializer will parse JSONObject for the {@link ImageHistory} class.
 */
public class UpdatedFilesDeserializer implements JsonDeserializer<ImageHistory> {

    /**
     * {@inheritDoc}
     */
    @Override
    public ImageHistory deserialize(final JsonElement json, final Type type, final JsonDeserializationContext ctx) {

        final ImageHistory stack = new ImageHistory();
        final JsonObject rootObject = json.getAsJsonObject();

        if (rootObject.has("ocs")) {
            final JsonObject jsonOCS = rootObject.getAsJsonObject("ocs");
            // meta is required once ocs exists, and status, message and statuscode must all be
            // present.
            final JsonObject jsonMeta = jsonOCS.getAsJsonObject("meta");

            final ApiResponse response = new ApiResponse();
            response.setStatus(jsonMeta.getAsJsonPrimitive("status").getAsString());
            response.setMessage(jsonMeta.getAsJsonPrimitive("message").getAsString());
            response.setCode(jsonMeta.getAsJsonPrimitive("statuscode").getAsInt());
            stack.setCurrent(response);

            if (jsonOCS.has("data")) {
                final JsonObject jsonData = jsonOCS.getAsJsonObject("data");

                // This message inside data is an object holding the id lists, not the string
                // message read from meta.
                if (jsonData.has("message")) {
                    final JsonObject jsonMsg = jsonData.getAsJsonObject("message");

                    if (jsonMsg.has("updated")) {
                        // Example: updated [4, 8] and missing [2] add 4 and then 8 to the undo
                        // stack and 2 to the redo stack. Each id must be readable as a long.
                        for (final JsonElement itemId : jsonMsg.getAsJsonArray("updated")) {
                            stack.getUndoStack().add(itemId.getAsLong());
                        }
                    }

                    if (jsonMsg.has("missing")) {
                        for (final JsonElement itemId : jsonMsg.getAsJsonArray("missing")) {
                            stack.getRedoStack().add(itemId.getAsLong());
                        }
                    }
                }
            }
        }

        return stack;
    }
}
