/*
 * Builds a NotificationList from an OCS notifications response. Each object in the ocs.data array
 * is copied field by field into a Notification, and the collected list is set on the result only
 * when data is an array. Unlike ActivityParser, fields are checked only for presence, not for JSON
 * null.
 */
package app.parser;

import net.model.Notification;
import net.model.NotificationList;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationParser implements JsonDeserializer<NotificationList> {
    @Override
    public NotificationList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        NotificationList list = new NotificationList();

        JsonObject jsonObj = json.getAsJsonObject();
        if (jsonObj.has("ocs")) {
            JsonObject ocs = jsonObj.getAsJsonObject("ocs");
            // data must be present whenever ocs is, since isJsonArray is called on the result of
            // get without a null check.
            JsonElement data = ocs.get("data");
            // When data is not an array, setNotifications is never called and the returned list
            // keeps its default contents.
            if(data.isJsonArray()) {
                JsonArray jsonElements= ocs.getAsJsonArray("data");
                Iterator<JsonElement> it =jsonElements.iterator();
                List<Notification> notifications= new ArrayList<>();
                while (it.hasNext()) {
                    Notification notification = new Notification();
                    JsonElement element = it.next();
                    JsonObject jObj = element.getAsJsonObject();
                    // A key that is present with a JSON null value passes this check, and the
                    // getAs call on JsonNull then throws.
                    if(jObj.has("notification_id"))
                        notification.setNotificationId(jObj.get("notification_id").getAsInt());
                    if(jObj.has("app"))
                        notification.setApp(jObj.get("app").getAsString());
                    if(jObj.has("user"))
                        notification.setUser(jObj.get("user").getAsString());
                    // The datetime is kept as the raw string, unlike ActivityParser, which
                    // converts it to a Date.
                    if(jObj.has("datetime"))
                        notification.setDatetime(jObj.get("datetime").getAsString());
                    if(jObj.has("object_type"))
                        notification.setObjectType(jObj.get("object_type").getAsString());
                    if(jObj.has("object_id"))
                        notification.setObjectId(jObj.get("object_id").getAsString());
                    if(jObj.has("subject"))
                        notification.setSubject(jObj.get("subject").getAsString());
                    if(jObj.has("message"))
                        notification.setMessage(jObj.get("message").getAsString());
                    if(jObj.has("link"))
                        notification.setLink(jObj.get("link").getAsString());
                    notifications.add(notification);
                }
                // A new list replaces any previous one, and it may be empty when data is an empty
                // array.
                list.setNotifications(notifications);
            }
        }
        return list;
    }
}
