/*
 * Turns the JSON reply to an album create call into an AlbumCreateResult. The single deserialize
 * method copies ocs.meta into an ApiResponse, then uses its status code to decide whether ocs.data
 * holds album fields or an error message. A reply without ocs, or without data, still returns a
 * result, just with less set.
 */
package app.albums;

import albums.AlbumCreateResult;
import net.sydalor.ApiResponse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Objects;

public final class AlbumCreateResponseParser implements JsonDeserializer {
    public final String tag = "JsonAlbumsCreateResponseParser";


    @Override
    public AlbumCreateResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context){
        // Created before parsing, so every path below returns this object rather than null.
        AlbumCreateResult result = new AlbumCreateResult();

        JsonElement jsObj = json;
        // A null element fails here, and a non-object element makes the next call throw.
        Objects.requireNonNull(jsObj);
        final JsonObject jsonObject = jsObj.getAsJsonObject();

        if (jsonObject.has("ocs")) {
            final JsonObject jsonOcs = jsonObject.getAsJsonObject("ocs");
            // Once ocs exists, meta and its status, message and statuscode members are required; a
            // missing one ends in an exception, not a partial result.
            final JsonObject jsonMeta = jsonOcs.getAsJsonObject("meta");

            final ApiResponse apiResponse = new ApiResponse();
            apiResponse.setStatus(jsonMeta.get("status").getAsString());
            apiResponse.setMessage(jsonMeta.get("message").getAsString());
            // The int code, not the status text, picks the branch below.
            apiResponse.setCode(jsonMeta.get("statuscode").getAsInt());
            result.setApiResponse(apiResponse);
            if (jsonOcs.has("data")) {
                JsonObject jsonData = jsonOcs.getAsJsonObject("data");
                // A code of 400 or above takes the error branch. Any lower code is read as album
                // fields.
                if(apiResponse.getCode()<400){
                    // Each album field is optional and read on its own: data {"id": 5, "name":
                    // "x"} with code 200 sets only id and name.
                    if(jsonData.has("elements")){
                        JsonElement jsonElement = jsonData.get("elements");
                        result.getAlbum().setElements(jsonElement.getAsInt());
                    }
                    if(jsonData.has("thumbnail")){
                        JsonElement jsonThumbnail = jsonData.get("thumbnail");
                        result.getAlbum().setThumbnail(jsonThumbnail.getAsString());
                    }
                    if(jsonData.has("id")){
                        JsonElement jsonId = jsonData.get("id");
                        result.getAlbum().setId(jsonId.getAsLong());
                    }
                    if(jsonData.has("name")){
                        JsonElement jsonName = jsonData.get("name");
                        result.getAlbum().setName(jsonName.getAsString());
                    }
                    if(jsonData.has("decoredName")){
                        JsonElement jsonDecor = jsonData.get("decoredName");
                        result.getAlbum().setDecoredName(jsonDecor.getAsString());
                    }
                }else {
                    // An error response carries an error message in "data" instead of album fields
                    if (jsonData.has("message")) {
                        result.getAlbum().setMessage(jsonData.get("message").getAsString());
                    }
                }
            }
        }
        return result;

    }
}
