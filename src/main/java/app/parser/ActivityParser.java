/*
 * Turns an activity-feed response into an ActivityList by walking each object in the ocs.data
 * array and copying its fields into a new RemoteActivity. Scalar fields are copied one by one. The
 * datetime string goes through parseDate. The subject_rich array becomes a RichElement holding a
 * template and a list of RichObject parameters. The result is built fresh on every call, and no
 * state is shared between calls apart from the log TAG.
 */
package app.parser;

import com.selbelor.android.api.model.response.utils.activity.RemoteActivity;
import com.selbelor.android.api.model.response.utils.activity.ActivityList;
import com.selbelor.android.api.model.response.utils.activity.RichElement;
import com.selbelor.android.api.model.response.utils.activity.RichObject;
import app.dav.Logs;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Gson deserializer for ActivityList; register it on a GsonBuilder for that type so deserialize is
 * invoked with the whole response root.
 */
public class ActivityParser implements JsonDeserializer<ActivityList> {
	/**
	 * Log tag passed to Logs.logger when parseDate fails.
	 */
	public static final String TAG = ActivityParser.class.getSimpleName();
    @Override
    public ActivityList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ActivityList list = new ActivityList();

        // Gson's getAsJsonObject throws IllegalStateException if the root is not a JSON object, so
        // the root must be an object.
        JsonObject jsonObj = json.getAsJsonObject();
        // A body without ocs, or an ocs without data, is not an error: the method returns an empty
        // ActivityList.
        if (jsonObj.has("ocs")) {
            JsonObject ocs = jsonObj.getAsJsonObject("ocs");
            if(ocs.has("data")) {
                JsonArray jsonElements= ocs.getAsJsonArray("data");
                Iterator<JsonElement> it =jsonElements.iterator();
                while(it.hasNext()){
                    RemoteActivity activity= new RemoteActivity();
                    JsonElement element=it.next();
                    JsonObject jObj = element.getAsJsonObject();
                    // Each field is copied only when the key exists and is not JSON null;
                    // otherwise the RemoteActivity keeps its default value for that field.
                    if(jObj.has("activity_id")&&!jObj.get("activity_id").isJsonNull())
                        activity.setActivityId(jObj.get("activity_id").getAsInt());
                    if(jObj.has("app")&&!jObj.get("app").isJsonNull())
                        activity.setApp(jObj.get("app").getAsString());
                    if(jObj.has("type")&&!jObj.get("type").isJsonNull())
                        activity.setType(jObj.get("type").getAsString());
                    if(jObj.has("user")&&!jObj.get("user").isJsonNull())
                        activity.setUser(jObj.get("user").getAsString());
                    if(jObj.has("subject")&&!jObj.get("subject").isJsonNull())
                        activity.setSubject(jObj.get("subject").getAsString());
                    if(jObj.has("message")&&!jObj.get("message").isJsonNull())
                        activity.setMessage(jObj.get("message").getAsString());
                    if(jObj.has("object_type")&&!jObj.get("object_type").isJsonNull())
                        activity.setObjectType(jObj.get("object_type").getAsString());
                    if(jObj.has("object_id")&&!jObj.get("object_id").isJsonNull())
                        activity.setObjectId(jObj.get("object_id").getAsString());
                    if(jObj.has("object_type")&&!jObj.get("object_type").isJsonNull())
                        activity.setObjectType(jObj.get("object_type").getAsString());
                    if(jObj.has("object_name")&&!jObj.get("object_name").isJsonNull())
                        activity.setObjectName(jObj.get("object_name").getAsString());
                    if(jObj.has("link")&&!jObj.get("link").isJsonNull())
                        activity.setLink(jObj.get("link").getAsString());
                    if(jObj.has("icon")&&!jObj.get("icon").isJsonNull())
                        activity.setIcon(jObj.get("icon").getAsString());
                    // The datetime string is converted by parseDate, so an unparsable value yields
                    // the time of parsing rather than an exception.
                    if(jObj.has("datetime")&&!jObj.get("datetime").isJsonNull())
                        activity.setDatetime(parseDate(jObj.get("datetime").getAsString()));
//subject_rich
                    if(jObj.has("subject_rich")&&!jObj.get("subject_rich").isJsonNull()) {
                        RichElement richElement=new RichElement();
                        JsonArray jaRich = jObj.get("subject_rich").getAsJsonArray();
                        richElement.setTemplate(jaRich.get(0).getAsString());
                        RichObject richObject;
                        // When element 1 is a JSON array, no parameters are read and the
                        // RichElement carries only its template.
                        if(jaRich.get(1)!=null && !jaRich.get(1).isJsonArray()){
                            JsonObject jrObj=jaRich.get(1).getAsJsonObject();

                            // Each member of the parameter object becomes one RichObject whose key
                            // is the member name; for example "file": {"id":"12","name":"a.txt"}
                            // yields key "file", id "12", name "a.txt", with link, path and type
                            // left unset.
                            for (Map.Entry<String, JsonElement> entry : jrObj.entrySet()) {
                                String k = entry.getKey();
                                richObject=new RichObject();
                                richObject.setKey(k);
                                // Every parameter value must itself be a JSON object, or
                                // getAsJsonObject throws.
                                JsonObject j2 = entry.getValue().getAsJsonObject();

                                if (j2.has("link") && !j2.get("link").isJsonNull())
                                    richObject.setLink(j2.get("link").getAsString());
                                if (j2.has("id") && !j2.get("id").isJsonNull())
                                    richObject.setId(j2.get("id").getAsString());
                                if (j2.has("name") && !j2.get("name").isJsonNull())
                                    richObject.setName(j2.get("name").getAsString());
                                if (j2.has("path") && !j2.get("path").isJsonNull())
                                    richObject.setPath(j2.get("path").getAsString());
                                if (j2.has("type") && !j2.get("type").isJsonNull())
                                    richObject.setType(j2.get("type").getAsString());
                                richElement.getParameters().add(richObject);
                            }
                        }
                        // The RichElement is attached even when it ended up with no parameters.
                        activity.setSubjectRich(richElement);
                    }
                    list.getActivities().add(activity);
                }
            }
        }
        return list;
    }
   /**
    * Parses a timestamp of the form yyyy-MM-dd'T'HH:mm:ss followed by a numeric zone offset such
    * as +0000. A new SimpleDateFormat is built per call, so no formatter instance is shared across
    * threads.
    */
   public final Date parseDate(String dateString){
        // Pre-set to the current time; this is the value returned when parsing throws.
        Date dirDate=new Date();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dateString));
            dirDate=calendar.getTime();
        } catch (Exception e) {
			Logs.logger.error(TAG, "parseDate()", "" + e.getMessage());
        }
        return dirDate;
    }
}
