/*
 * Turns the album creation response into an AlbumCreateResponse2 holding the ocs.meta status and,
 * when ocs.data exists, one Album built from its id, name, user_id, times and file id list.
 * Without ocs the response comes back empty.
 */
package app.parser;

import albums.AlbumCreateResponse2;
import net.sydalor.ApiResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AlbumCreateParser2 extends RemoteFileParser implements JsonDeserializer<AlbumCreateResponse2> {

    public final String parserName = "JsonAlbumsCreateResponseParser";

    @Override
    public AlbumCreateResponse2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

        AlbumCreateResponse2 albumCreateResponse2 = new AlbumCreateResponse2();

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if(jsonObject.has("ocs")){
            JsonObject contentItem = jsonObject.getAsJsonObject("ocs");

            // Once ocs is present, meta and its status, message and statuscode keys are read
            // without presence checks, so the response must carry them.
            JsonObject jsonMeta = contentItem.getAsJsonObject("meta");
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setStatus(jsonMeta.getAsJsonPrimitive("status").getAsString());
            apiResponse.setMessage(jsonMeta.getAsJsonPrimitive("message").getAsString());
            apiResponse.setCode(jsonMeta.getAsJsonPrimitive("statuscode").getAsInt());

            albumCreateResponse2.setMeta(apiResponse);

            List<Long> albumFiles = new ArrayList<>();

            // No Album is set when data is absent.
            if(contentItem.has("data")){
                JsonObject jsonDataItem = contentItem.getAsJsonObject("data");

                // Absent numbers default to 0 and absent strings to an empty string.
                long id = jsonDataItem.has("id") ? jsonDataItem.get("id").getAsLong() : 0L;
                String name = jsonDataItem.has("name") ? jsonDataItem.get("name").getAsString() : "";
                String userId = jsonDataItem.has("user_id") ? jsonDataItem.get("user_id").getAsString() : "";
                long mtime = jsonDataItem.has("mtime") ? jsonDataItem.get("mtime").getAsLong() : 0L;
                long ctime = jsonDataItem.has("ctime") ? jsonDataItem.get("ctime").getAsLong() : 0L;

                // Each entry of files must read as a long; with files [12, 15] the album gets ids
                // 12 and 15, and without the key the list stays empty.
                if(jsonDataItem.has("files")){
                    JsonArray files = jsonDataItem.getAsJsonArray("files");
                    for(int w = 0; w < files.size(); w ++){
                        long fileId = files.get(w).getAsLong();
                        albumFiles.add(fileId);
                    }
                }

                AlbumCreateResponse2.Album album = new AlbumCreateResponse2.Album(id, name, userId, mtime, ctime, albumFiles);
                albumCreateResponse2.setAlbum(album);

            }
        }

        return albumCreateResponse2;
    }
}
