/*
 * Converts the OCS response to an album-creation request into an AlbumCreateResponse. The ocs.meta
 * block becomes an ApiResponse. Each file object under data.files.response is mapped by the
 * inherited parseWebDavFile and wrapped in an AlbumEntry together with the album's id and name.
 */
package app.parser;

import albums.AlbumCreateResponse;
import albums.AlbumEntry;
import net.sydalor.ApiResponse;
import model.MediaRecord;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends RemoteFileParser only to reuse its WebDAV property mapping for each file object.
 */
public final class AlbumCreateParser extends RemoteFileParser implements JsonDeserializer<AlbumCreateResponse> {
	public final String parserName = "JsonAlbumsCreateResponseParser";
	@Override
	public AlbumCreateResponse deserialize(
		JsonElement json, Type typeOfT, JsonDeserializationContext context
	) {
		AlbumCreateResponse createResponse = new AlbumCreateResponse();
		JsonObject jsonObj = json.getAsJsonObject();
		if (jsonObj.has("ocs")) {
			JsonObject ocs = jsonObj.getAsJsonObject("ocs");
			// Once ocs exists, meta and its status, message and statuscode members must all be
			// present; a missing one leaves a null that is dereferenced and throws.
			JsonObject meta = ocs.getAsJsonObject("meta");
			ApiResponse response = new ApiResponse();
			response.setStatus(meta.getAsJsonPrimitive("status").getAsString());
			response.setMessage(meta.getAsJsonPrimitive("message").getAsString());
			response.setCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
			createResponse.setApiResponse(response);
			List<AlbumEntry> result = new ArrayList<>();
			if (ocs.has("data")) {
				JsonObject jsonElementData = ocs.getAsJsonObject("data");
				// A missing id defaults to 0 and a missing name defaults to "", and every
				// AlbumEntry receives these same two values.
				long albumId = jsonElementData.has("id")
					? jsonElementData.get("id").getAsLong()
					: 0;
				String albumName = jsonElementData.has("name")
					? jsonElementData.get("name").getAsString()
					: "";

				if (jsonElementData.has("files")) {
					 JsonObject files = jsonElementData.getAsJsonObject("files");
					 // getAsJsonObject returns null rather than throwing when the member is JSON
					 // null, hence the null check before has.
					 if (files != null && files.has("response")) {
						 JsonArray fileArray = files.getAsJsonArray("response");
						 Iterator<JsonElement> iteratorFile = fileArray.iterator();

						 while (iteratorFile.hasNext()) {
							 JsonElement jsonFileElement = iteratorFile.next();
							 JsonObject jsonFileData = jsonFileElement.getAsJsonObject();
							 MediaRecord fileRecord = parseWebDavFile(jsonFileData);
							 result.add(new AlbumEntry(albumId, albumName, fileRecord));
						 }
					 }
				}
				// Entries are set whenever data exists, even if empty; without data the response
				// keeps whatever entry list AlbumCreateResponse starts with.
				createResponse.setEntries(result);
			}
		}
		return createResponse;
	}
}
