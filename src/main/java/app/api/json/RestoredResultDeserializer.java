/*
 * Reads an OCS restore response into an IdListPair: data.restored becomes the ids list and
 * data.missing the deleted-ids list. Only a response with ocs and a restored key in data produces
 * a result; every other shape returns null.
 */
package app.api.json;

import app.api.model.ApiStatus;
import app.api.model.ids.IdListPair;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RestoredResultDeserializer implements JsonDeserializer<IdListPair> {

	@Override
	public IdListPair deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context)
			throws JsonParseException {
		JsonObject topLevelObject = jsonElement.getAsJsonObject();
		if (topLevelObject.has("ocs")) {
			JsonObject ocsObject = topLevelObject.getAsJsonObject("ocs");
			if (ocsObject != null) {
				// Once ocs is present, meta and data must both exist as objects; an absent key
				// leaves null, and the call that follows throws.
				JsonObject metaObject = ocsObject.getAsJsonObject("meta");
				JsonObject dataObject = ocsObject.getAsJsonObject("data");
				JsonPrimitive status = metaObject.getAsJsonPrimitive("status");
				JsonPrimitive code = metaObject.getAsJsonPrimitive("statuscode");
				JsonPrimitive statusMessage = metaObject.getAsJsonPrimitive("message");
				if (dataObject.has("restored")) {
					IdListPair list = new IdListPair();
					JsonArray restoredArray = dataObject.getAsJsonArray("restored");
					// missing is required alongside restored, or the loop below throws; for
					// example, restored [5] with missing [] yields ids [5] and no deleted ids.
					JsonArray missingArray = dataObject.getAsJsonArray("missing");
					List<Long> missingIds = new ArrayList<>();
					List<Long> restoredIds = new ArrayList<>();
					for (JsonElement jsonElement1 : restoredArray) {
						restoredIds.add(jsonElement1.getAsLong());
					}
					for (JsonElement jsonElement1 : missingArray) {
						missingIds.add(jsonElement1.getAsLong());
					}
					ApiStatus apiStatus = new ApiStatus();
					apiStatus.setStatus(status.getAsString());
					apiStatus.setCode(code.getAsInt());
					apiStatus.setMessage(statusMessage.getAsString());
					list.setIds(restoredIds);
					list.setDeletedIds(missingIds);
					return list;
				} else {
					return null;
				}
			}
			return null;
		}
		return null;
	}
}
