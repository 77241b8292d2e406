/*
 * Reads a deletion reply from the object under "ocs". Ids under data.deleted become the layers of
 * a LayerStack and ids under data.missing become its masks, both as Long values in array order. It
 * returns null rather than an empty object unless both ocs and data.deleted are present, so
 * callers must check for null.
 */
package app.parser;

import app.model3.LayerStack;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.sydalor.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class DeletedFilesDeserializer will parse JSONObject for the {@link LayerStack} class.
 */
public class DeletedFilesDeserializer implements JsonDeserializer<LayerStack> {

    /**
     * {@inheritDoc}
     */
    @Override
    public LayerStack deserialize(final JsonElement json, final Type type, final JsonDeserializationContext ctx) {

        final JsonObject rootObject = json.getAsJsonObject();
        // Stays null unless data.deleted exists, and that null is what a reply without it returns.
        LayerStack set = null;

        if (rootObject.has("ocs")) {
            final JsonObject jsonOCS = rootObject.getAsJsonObject("ocs");

            if (jsonOCS != null) {
                final JsonObject jsonMeta = jsonOCS.getAsJsonObject("meta");
                final JsonObject jsonData = jsonOCS.getAsJsonObject("data");

                // meta is read before data.deleted is checked, so status, statuscode and message
                // must be present in any reply that has ocs, whether or not a stack gets built.
                final JsonPrimitive jsStatus = jsonMeta.getAsJsonPrimitive("status");
                final JsonPrimitive jsStatCode = jsonMeta.getAsJsonPrimitive("statuscode");
                final JsonPrimitive jsMsg = jsonMeta.getAsJsonPrimitive("message");

                // Only deleted is tested here, but missing is read in the same step, so a reply
                // with deleted must also carry a missing array.
                if (jsonData.has("deleted")) {
                    final JsonArray removeList = jsonData.getAsJsonArray("deleted");
                    final JsonArray changeList = jsonData.getAsJsonArray("missing");
                    final List<Long> fixedList = new ArrayList<>();
                    final List<Long> brokenList = new ArrayList<>();
                    set = new LayerStack();

                    // Example: deleted [3, 7] and missing [9] give layers [3, 7] and masks [9]. An
                    // entry that cannot be read as a long throws from getAsLong.
                    for (final JsonElement itemId : removeList) {
                        fixedList.add(itemId.getAsLong());
                    }

                    for (final JsonElement itemId : changeList) {
                        brokenList.add(itemId.getAsLong());
                    }

                    final ApiResponse response = new ApiResponse();
                    response.setStatus(jsStatus.getAsString());
                    response.setCode(jsStatCode.getAsInt());
                    response.setMessage(jsMsg.getAsString());

                    set.setLayers(fixedList);
                    set.setMasks(brokenList);
                }
            }
        }

        return set;
    }
}
