/*
 * Deserializes an OCS activity feed into a CommentList, with one Comment per element of ocs.data.
 * Each field that is present and non-null is copied into a Comment setter, and datetime is parsed
 * with parseDate. When subject_rich is present, it builds a RichSubject from the title string and
 * the keyed parameter objects that follow it. Missing ocs or data keys give an empty list. Fields
 * that are absent or JSON null are left unset rather than raising an error.
 */
package app.api.json;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import app.entity.item.Comment;
import app.entity.item.CommentList;
import app.entity.item.RichElement;
import app.entity.item.RichSubject;

public class ActivityDeserializer implements JsonDeserializer<CommentList> {
    /**
     * Log tag used when a datetime fails to parse.
     */
    public final static String TAG = ActivityDeserializer.class.getSimpleName();

    /**
     * On any parse failure this logs and returns the current time instead of null, so callers
     * always receive a Date. Each call creates its own SimpleDateFormat, so no instance of that
     * non-thread-safe class is shared between calls.
     */
    public final Date parseDate(String dateString) {
        Date date = new Date();
        try {
            Calendar calendar = Calendar.getInstance();
            // The Z pattern letter expects a numeric zone offset such as +0200 after the seconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date lastModifiedDate = sdf.parse(dateString);
            // The Calendar round trip returns the same instant that parse produced.
            calendar.setTime(lastModifiedDate);
            date = calendar.getTime();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return date;
    }

    @Override
    public CommentList deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        CommentList commentList = new CommentList();
        JsonObject root = json.getAsJsonObject();
        JsonObject ocs = null;
        if (root.has("ocs")) {
            ocs = root.getAsJsonObject("ocs");
            if (ocs.has("data")) {
                JsonArray entries = ocs.getAsJsonArray("data");
                for (JsonElement entry : entries) {
                    Comment comment = new Comment();
                    JsonObject item = entry.getAsJsonObject();
                    // Every field is guarded by has() and isJsonNull(), because getAsString or
                    // getAsInt on a JsonNull throws. Here activity_id is read as an int and stored
                    // through setPage.
                    if (item.has("activity_id") && !item.get("activity_id").isJsonNull()) {
                        comment.setPage(item.get("activity_id").getAsInt());
                    }
                    if (item.has("app") && !item.get("app").isJsonNull()) {
                        comment.setSummary(item.get("app").getAsString());
                    }
                    if (item.has("type") && !item.get("type").isJsonNull()) {
                        comment.setMessage(item.get("type").getAsString());
                    }
                    if (item.has("user") && !item.get("user").isJsonNull()) {
                        comment.setAuthor(item.get("user").getAsString());
                    }
                    if (item.has("subject") && !item.get("subject").isJsonNull()) {
                        comment.setActorName(item.get("subject").getAsString());
                    }
                    if (item.has("message") && !item.get("message").isJsonNull()) {
                        comment.setActorId(item.get("message").getAsString());
                    }
                    if (item.has("object_type") && !item.get("object_type").isJsonNull()) {
                        comment.setExtra(item.get("object_type").getAsString());
                    }
                    if (item.has("object_id") && !item.get("object_id").isJsonNull()) {
                        comment.setLink(item.get("object_id").getAsString());
                    }
                    if (item.has("object_type") && !item.get("object_type").isJsonNull()) {
                        comment.setExtra(item.get("object_type").getAsString());
                    }
                    if (item.has("object_name") && !item.get("object_name").isJsonNull()) {
                        comment.setTarget(item.get("object_name").getAsString());
                    }
                    if (item.has("link") && !item.get("link").isJsonNull()) {
                        comment.setIcon(item.get("link").getAsString());
                    }
                    if (item.has("icon") && !item.get("icon").isJsonNull()) {
                        comment.setObjectId(item.get("icon").getAsString());
                    }
                    // datetime goes through parseDate, so an unparsable value becomes the current
                    // time instead of being left unset.
                    if (item.has("datetime") && !item.get("datetime").isJsonNull()) {
                        comment.setUpdated(parseDate(item.get("datetime").getAsString()));
                    }
                    // When present and non-null, subject_rich must be an array of at least two
                    // elements: the title string first, then the parameters.
                    if (item.has("subject_rich") && !item.get("subject_rich").isJsonNull()) {
                        RichSubject richSubject = new RichSubject();
                        JsonArray richArray = item.get("subject_rich").getAsJsonArray();
                        richSubject.setTitle(richArray.get(0).getAsString());
                        // A second element that is a JSON array, such as an empty [], adds no
                        // elements. Otherwise it must be an object that maps each key to a
                        // parameter object.
                        if (richArray.get(1) != null && !richArray.get(1).isJsonArray()) {
                            Set<Map.Entry<String, JsonElement>> elements = richArray.get(1).getAsJsonObject().entrySet();
                            for (Map.Entry<String, JsonElement> elementEntry : elements) {
                                String key = elementEntry.getKey();
                                RichElement richElement = new RichElement();
                                // The map key becomes the element id; for {"file": {...}} the id
                                // is "file".
                                richElement.setId(key);
                                // Each parameter value must itself be an object. Its link, id,
                                // name, path and type go to the setters below when they are
                                // non-null.
                                JsonObject richElementObject = elementEntry.getValue().getAsJsonObject();
                                if (richElementObject.has("link") && !richElementObject.get("link").isJsonNull()) {
                                    richElement.setLanguage(richElementObject.get("link").getAsString());
                                }
                                if (richElementObject.has("id") && !richElementObject.get("id").isJsonNull()) {
                                    richElement.setText(richElementObject.get("id").getAsString());
                                }
                                if (richElementObject.has("name") && !richElementObject.get("name").isJsonNull()) {
                                    richElement.setUrl(richElementObject.get("name").getAsString());
                                }
                                if (richElementObject.has("path") && !richElementObject.get("path").isJsonNull()) {
                                    richElement.setColor(richElementObject.get("path").getAsString());
                                }
                                if (richElementObject.has("type") && !richElementObject.get("type").isJsonNull()) {
                                    richElement.setType(richElementObject.get("type").getAsString());
                                }
                                // Elements are added in entrySet order, which for a Gson
                                // JsonObject follows the order in the source JSON.
                                richSubject.getElements().add(richElement);
                            }
                        }
                        comment.setSubjectRich(richSubject);
                    }
                    // Every entry yields a Comment, even one with no recognised fields.
                    commentList.getComments().add(comment);
                }
            }
        }
        return commentList;
    }
}
