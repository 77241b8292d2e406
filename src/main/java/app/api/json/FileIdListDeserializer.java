/*
 * Reads a WebDAV listing and turns entry names of the form start-end into ByteRange objects
 * collected in a ResultList.
 */
package app.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.data.body.ByteRange;
import app.result.ResultList;

public class FileIdListDeserializer implements JsonDeserializer<ResultList> {

    @Override
    public ResultList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        ResultList ranges = new ResultList();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("response")) {
            JsonArray responseArray = jsonObject.getAsJsonArray("response");
            List<ByteRange> fileIds = new ArrayList<>();
            // The list is attached before filling, so an empty response array still yields an
            // empty, non-null items list.
            ranges.setItems(fileIds);
            for (JsonElement response : responseArray) {
                JsonObject responseObject = response.getAsJsonObject();
                if (responseObject.has("href")) {
                    String href = responseObject.get("href").getAsString();
                    // String.split drops trailing empty strings, so "/x/100-199/" still gives the
                    // last segment "100-199", which becomes ByteRange(100, 199).
                    String[] parts = href.split("/");
                    String file = parts[parts.length - 1];
                    // Names containing ".file" are skipped, as is any name that does not split
                    // into exactly two parts; a non-numeric part makes Long.parseLong throw.
                    if (!file.contains(".file")) {
                        String[] tuple = file.split("-");
                        if (tuple.length == 2) {
                            ByteRange entity = new ByteRange(Long.parseLong(tuple[0]), Long.parseLong(tuple[1]));
                            fileIds.add(entity);
                        }
                    }
                }
            }
        }
        return ranges;
    }
}
