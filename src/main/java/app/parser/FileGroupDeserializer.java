/*
 * Builds a RecentFilesResponse from an ocs reply whose data is an array of arrays. Each inner
 * array becomes one list of MediaRecord, parsed item by item with a new RemoteFileParser. The meta
 * block fills the ApiResponse first. Groups are set only when data is present and is an array.
 * Records titled "//" are dropped, and in groups of more than one entry only records whose owner
 * name MimeUtils treats as an image are kept.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import model.MediaRecord;
import net.model.RecentFilesResponse;
import net.sydalor.ApiResponse;
import app.util3.MimeUtils;

public final class FileGroupDeserializer implements JsonDeserializer {
    @Override
    public RecentFilesResponse deserialize(
            JsonElement json,
            Type type, JsonDeserializationContext context) {
        RecentFilesResponse response = new RecentFilesResponse();
        JsonObject result = json.getAsJsonObject();
        List groups = new ArrayList();
        if (result.has("ocs")) {
            JsonObject ocs = result.getAsJsonObject("ocs");
            JsonObject meta = ocs.getAsJsonObject("meta");
            ApiResponse result2 = new ApiResponse();
            result2.setStatus(meta.getAsJsonPrimitive("status").getAsString());
            result2.setMessage(meta.getAsJsonPrimitive("message").getAsString());
            result2.setCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
            response.setApiResponse(result2);
            if (ocs.has("data")) {
                JsonElement jsonData = ocs.getAsJsonArray("data");
                if (jsonData.isJsonArray()) {
                    JsonArray items = jsonData.getAsJsonArray();

                    for (JsonElement obj : items) {
                        ArrayList group = new ArrayList();
                        JsonArray group2 = obj.getAsJsonArray();

                        for (JsonElement item : group2) {
                            MediaRecord record = (new RemoteFileParser()).parseOcsFile(item.getAsJsonObject());
                            if (!record.getTitle().equals("//")) {
                                // groups with several entries keep only images
                                if (group2.size() > 1) {
                                    // Example: an inner array [image, video, image] keeps two
                                    // records, while a lone video is kept because the one-entry
                                    // branch adds it unfiltered.
                                    if (MimeUtils.isImage(record.getOwnerName())) {
                                        group.add(record);
                                    }
                                } else {
                                    group.add(record);
                                }
                            }
                        }

                        // A group is added even when every entry was filtered out, so the result
                        // holds one list per inner array, in reply order, and some lists may be
                        // empty.
                        groups.add(group);
                    }

                    response.setGroups(groups);
                }
            }
        }

        return response;
    }
}
