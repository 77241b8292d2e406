/*
 * Reads the notification list (ocs.data array) into ActivityRecords: notification_id as id,
 * subject as title, object_type as type, message as description, datetime as timestamp, user as
 * author, app as category, object_id as source and link as url. Absent keys are left unset.
 */
package app.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.entity.ActivityRecord;
import app.entity.ActivityRecordList;

public class ActivityRecordListDeserializer implements JsonDeserializer<ActivityRecordList> {
    @Override
    public ActivityRecordList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ActivityRecordList list = new ActivityRecordList();
        // Records are collected in a local list and handed over once at the end, so setRecords
        // runs on every path. It gets an empty list when ocs or its data array is missing, and the
        // records keep the array's order.
        ArrayList<ActivityRecord> records = new ArrayList<>();
        JsonObject root = json.getAsJsonObject();
        if (root.has("ocs")) {
            JsonObject ocs = root.getAsJsonObject("ocs");
            if (ocs.has("data") && ocs.get("data").isJsonArray()) {
                for (JsonElement element : ocs.getAsJsonArray("data")) {
                    // A non-object element throws IllegalStateException and ends the whole parse.
                    JsonObject item = element.getAsJsonObject();
                    ActivityRecord record = new ActivityRecord();
                    // notification_id is read as an int: a fractional number is truncated and a
                    // quoted integer is parsed.
                    if (has(item, "notification_id")) record.setId(item.get("notification_id").getAsInt());
                    if (has(item, "subject")) record.setTitle(item.get("subject").getAsString());
                    if (has(item, "object_type")) record.setType(item.get("object_type").getAsString());
                    if (has(item, "message")) record.setDescription(item.get("message").getAsString());
                    // datetime is stored as the text the server sent, with no parsing or time zone
                    // handling here.
                    if (has(item, "datetime")) record.setTimestamp(item.get("datetime").getAsString());
                    if (has(item, "user")) record.setAuthor(item.get("user").getAsString());
                    if (has(item, "app")) record.setCategory(item.get("app").getAsString());
                    // object_id goes through getAsString, so a numeric id is kept as its text.
                    if (has(item, "object_id")) record.setSource(item.get("object_id").getAsString());
                    if (has(item, "link")) record.setUrl(item.get("link").getAsString());
                    records.add(record);
                }
            }
        }
        list.setRecords(records);
        return list;
    }

    /**
     * Treats a key holding JSON null like a missing one, leaving that record field unset.
     */
    private static boolean has(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }
}
