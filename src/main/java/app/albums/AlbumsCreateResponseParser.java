/*
 * Parses a reply that lists albums into an AlbumsResponse. deserialize reads ocs.meta into an
 * ApiResponse, then walks the ocs.data array and builds one Album per entry, copying only the keys
 * each entry carries. Unlike the single-album create reply, no status code is checked before data
 * is read, so data is expected to be an array whatever the code.
 */
package app.albums;

import albums.AlbumsResponse;
import albums.Album;
import net.sydalor.ApiResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AlbumsCreateResponseParser implements JsonDeserializer<AlbumsResponse> {
    public final String tag = "JsonAlbumsCreateResponseParser";


    @Override
    public AlbumsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Built first, so a reply without ocs still returns a response, with neither ApiResponse
        // nor album list set.
        AlbumsResponse albumsResponse = new AlbumsResponse();

        JsonElement jsObj = json;
        Objects.requireNonNull(jsObj);
        final JsonObject jsonObject = jsObj.getAsJsonObject();

        if (jsonObject.has("ocs")) {
            final JsonObject jsonOcs = jsonObject.getAsJsonObject("ocs");
            final JsonObject jsonMeta = jsonOcs.getAsJsonObject("meta");

            final ApiResponse apiResponse = new ApiResponse();
            // getAsJsonPrimitive needs each meta member to be present and a primitive; otherwise
            // the call ends in an exception.
            apiResponse.setStatus(jsonMeta.getAsJsonPrimitive("status").getAsString());
            apiResponse.setMessage(jsonMeta.getAsJsonPrimitive("message").getAsString());
            apiResponse.setCode(jsonMeta.getAsJsonPrimitive("statuscode").getAsInt());
            albumsResponse.setApiResponse(apiResponse);

            if (jsonOcs.has("data")) {

                // data must be a JSON array here; an object under data makes this cast fail.
                JsonArray jsonData = jsonOcs.getAsJsonArray("data");
                List<Album> albums = new ArrayList<>();

                // Albums keep the order of the array, and each entry must be a JSON object. An
                // empty array gives an empty list, which is still set below.
                for (JsonElement jsonElement : jsonData) {
                    final JsonObject jsonAlbumData = jsonElement.getAsJsonObject();
                    final Album album = new Album();

                    if(jsonAlbumData.has("elements")){
                        JsonElement jsonElements = jsonAlbumData.get("elements");
                        album.setElements(jsonElements.getAsInt());
                    }
                    if(jsonAlbumData.has("thumbnail")){
                        JsonElement jsonThumbnail = jsonAlbumData.get("thumbnail");
                        album.setThumbnail(jsonThumbnail.getAsString());
                    }
                    if(jsonAlbumData.has("id")){
                        JsonElement jsonId = jsonAlbumData.get("id");
                        album.setId(jsonId.getAsLong());
                    }
                    if(jsonAlbumData.has("name")){
                        JsonElement jsonName = jsonAlbumData.get("name");
                        album.setName(jsonName.getAsString());
                    }
                    if(jsonAlbumData.has("decoredName")){
                        JsonElement jsonDecor = jsonAlbumData.get("decoredName");
                        album.setDecoredName(jsonDecor.getAsString());
                    }

                    albums.add(album);
                }

                albumsResponse.setAlbums(albums);
            }

        }

        return albumsResponse;
    }
}
