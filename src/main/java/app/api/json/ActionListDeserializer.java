/*
 * Reads the external sites list (ocs.data array) into Actions: id as index, name as label, url
 * as value, lang as unit, type as kind and icon as description. Absent keys are left unset.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.entity.Action;
import app.entity.ActionList;

public class ActionListDeserializer implements JsonDeserializer<ActionList> {
    @Override
    public ActionList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ActionList list = new ActionList();
        JsonObject root = json.getAsJsonObject();
        if (root.has("ocs")) {
            JsonObject ocs = root.getAsJsonObject("ocs");
            // A missing or non-array data leaves the list empty rather than failing, and items
            // keep the order of the JSON array.
            if (ocs.has("data") && ocs.get("data").isJsonArray()) {
                for (JsonElement element : ocs.getAsJsonArray("data")) {
                    // Every element must be an object. A string or number in the array throws
                    // IllegalStateException, and the whole list is lost, not just that item.
                    JsonObject item = element.getAsJsonObject();
                    Action action = new Action();
                    // getAsInt truncates a fractional id, so 4.9 gives 4, and parses a quoted
                    // integer such as "4".
                    if (has(item, "id")) action.setIndex(item.get("id").getAsInt());
                    if (has(item, "name")) action.setLabel(item.get("name").getAsString());
                    if (has(item, "url")) action.setValue(item.get("url").getAsString());
                    if (has(item, "lang")) action.setUnit(item.get("lang").getAsString());
                    if (has(item, "type")) action.setKind(item.get("type").getAsString());
                    if (has(item, "icon")) action.setDescription(item.get("icon").getAsString());
                    // An object with none of the keys still adds an Action on which no setter ran,
                    // so the count matches the array length.
                    list.getActions().add(action);
                }
            }
        }
        return list;
    }

    private static boolean has(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }
}
