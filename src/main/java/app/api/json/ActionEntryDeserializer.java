/*
 * Reads the signed-in user (ocs.data of cloud/user) into an ActionEntry: id as key,
 * display-name (or displayname) as title, email as value, phone as subtitle, address as summary,
 * webpage as footer, twitter as caption, language as tooltip, enabled as flag and the quota
 * object (free, used, total, relative, quota) as progress.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.entity.ActionEntry;
import app.entity.Progress;

public class ActionEntryDeserializer implements JsonDeserializer<ActionEntry> {
    @Override
    public ActionEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ActionEntry entry = new ActionEntry();
        // A root that is not an object throws IllegalStateException. A root without ocs, or whose
        // data is missing or not an object, returns an ActionEntry on which no setter has been
        // called rather than an error.
        JsonObject root = json.getAsJsonObject();
        if (root.has("ocs")) {
            JsonObject ocs = root.getAsJsonObject("ocs");
            if (ocs.has("data") && ocs.get("data").isJsonObject()) {
                JsonObject data = ocs.getAsJsonObject("data");
                // getAsString returns a number's text, so a numeric id becomes a string key; an
                // object or array here throws instead.
                if (has(data, "id")) entry.setKey(data.get("id").getAsString());
                if (has(data, "display-name")) {
                    // display-name is checked first, so when both spellings are present and
                    // non-null it wins and displayname is ignored.
                    entry.setTitle(data.get("display-name").getAsString());
                } else if (has(data, "displayname")) {
                    entry.setTitle(data.get("displayname").getAsString());
                }
                if (has(data, "email")) entry.setValue(data.get("email").getAsString());
                if (has(data, "phone")) entry.setSubtitle(data.get("phone").getAsString());
                if (has(data, "address")) entry.setSummary(data.get("address").getAsString());
                if (has(data, "webpage")) entry.setFooter(data.get("webpage").getAsString());
                if (has(data, "twitter")) entry.setCaption(data.get("twitter").getAsString());
                if (has(data, "language")) entry.setTooltip(data.get("language").getAsString());
                // getAsBoolean on a string uses Boolean.parseBoolean, so "true" in any case gives
                // true and any other text gives false.
                if (has(data, "enabled")) entry.setFlag(data.get("enabled").getAsBoolean());
                if (has(data, "quota") && data.get("quota").isJsonObject()) {
                    JsonObject quota = data.getAsJsonObject("quota");
                    // Each missing or null quota key gives 0, as does a missing relative. Numbers
                    // are read with longValue, so 12.9 gives 12 and negative values pass through,
                    // while a quoted non-integer string throws NumberFormatException.
                    entry.setProgress(new Progress(
                            longOf(quota, "free"),
                            longOf(quota, "used"),
                            longOf(quota, "total"),
                            has(quota, "relative") ? quota.get("relative").getAsDouble() : 0d,
                            longOf(quota, "quota")));
                }
            }
        }
        return entry;
    }

    private static long longOf(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsLong() : 0L;
    }

    /**
     * A key holding JSON null counts as absent, so that field keeps the entry's default instead of
     * failing in getAsString.
     */
    private static boolean has(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }
}
