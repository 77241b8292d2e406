/*
 * Parses a reply into a SharesListResponse. ocs.meta becomes its ApiResponse, and on success each
 * object in the ocs.data array is turned into a file entry by parseWebDavFile, which is inherited
 * from RemoteFileParser. Entries are collected in array order into a raw list because
 * parseWebDavFile returns Object here. Without ocs nothing is set, and on failure only the
 * response is set.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.sydalor.ApiResponse;
import net.remote.SharesListResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class SharesListDeserializer will parse JSONObject for the {@link SharesListResponse} class.
 */
public class SharesListDeserializer extends RemoteFileParser implements JsonDeserializer<SharesListResponse> {

    /**
     * {@inheritDoc}
     */
    @Override
    public SharesListResponse deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) {

        final SharesListResponse model = new SharesListResponse();
        final JsonObject rootObject = json.getAsJsonObject();

        if (rootObject.has("ocs")) {
            final JsonObject ocsObj = rootObject.getAsJsonObject("ocs");
            final JsonObject metaObj = ocsObj.getAsJsonObject("meta");

            final ApiResponse response = new ApiResponse();
            final JsonPrimitive statusJs = metaObj.getAsJsonPrimitive("status");
            response.setStatus(statusJs.getAsString());
            final JsonPrimitive messageJs = metaObj.getAsJsonPrimitive("message");
            response.setMessage(messageJs.getAsString());
            final JsonPrimitive statusCodeJs = metaObj.getAsJsonPrimitive("statuscode");
            response.setCode(statusCodeJs.getAsInt());
            model.setResponse(response);

            // The response must be set before isSuccess is asked. data is parsed only for a
            // successful reply, and then it must be an array of objects.
            if (ocsObj.has("data") && response.isSuccess()) {
                final JsonArray dataArr = ocsObj.getAsJsonArray("data");
                final List list = new ArrayList<>();

                for (final JsonElement dataEl : dataArr) {
                    final JsonObject dataObj = dataEl.getAsJsonObject();
                    // parseWebDavFile comes from the RemoteFileParser superclass, which is why
                    // this class extends it as well as implementing JsonDeserializer.
                    final Object file = parseWebDavFile(dataObj);
                    list.add(file);
                }

                // The file list is set only here, so an empty data array gives an empty list
                // rather than none.
                model.setFiles(list);
            }
        }

        return model;
    }

}
