/*
 * Turns a JSON object whose "response" array holds activity records into a TrashItemList of
 * ActivityPayload objects, for use as a Gson deserializer. Each array element is read field by
 * field through the ActivityKeys names. Only keys that are present and not JSON null are copied,
 * so missing fields keep the payload's defaults. A missing "response" key yields a list whose
 * items are an empty list, not null.
 */
package app.data.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.entity.key.ActivityPayload;
import app.api.model.trash.TrashItemList;

import static app.entity.key.ActivityKeys.actorDisplayNameKey;
import static app.entity.key.ActivityKeys.actorIdKey;
import static app.entity.key.ActivityKeys.creationDateTimeKey;
import static app.entity.key.ActivityKeys.idKey;
import static app.entity.key.ActivityKeys.mentionsKey;
import static app.entity.key.ActivityKeys.messageKey;
import static app.entity.key.ActivityKeys.objectIdKey;

public class ResponseDeserializer implements JsonDeserializer<TrashItemList> {
    @Override
    public TrashItemList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TrashItemList list = new TrashItemList();
        List<ActivityPayload> responseList = new ArrayList<>();
        list.setItems(new ArrayList<>());
        JsonObject jsonObject=json.getAsJsonObject();
        // Without a "response" key the loop is skipped and the returned list is empty.
        if (jsonObject.has("response")) {
            JsonArray array=jsonObject.getAsJsonArray("response");
            for (JsonElement element:array
                 ) {
                ActivityPayload payload=new ActivityPayload();
                // Each array element must be a JSON object, since Gson's getAsJsonObject throws
                // for any other element kind.
                JsonObject childObject=element.getAsJsonObject();
                // The same has-and-not-null guard repeats for every field, so a missing key just
                // leaves that setter uncalled.
                if (childObject.has(idKey)&&!childObject.get(idKey).isJsonNull()){
                    // The id is read as an int, while objectId and creationDateTime below are read
                    // as longs.
                    payload.setId(childObject.getAsJsonPrimitive(idKey).getAsInt());
                }
                if (childObject.has(messageKey)&&!childObject.get(messageKey).isJsonNull()){
                    payload.setMessage(childObject.getAsJsonPrimitive(messageKey).getAsString());
                }
                if (childObject.has(actorIdKey)&&!childObject.get(actorIdKey).isJsonNull()){
                    payload.setActorId(childObject.getAsJsonPrimitive(actorIdKey).getAsString());
                }
                if (childObject.has(objectIdKey)&&!childObject.get(objectIdKey).isJsonNull()){
                    payload.setObjectId(childObject.getAsJsonPrimitive(objectIdKey).getAsLong());
                }
                if (childObject.has(actorDisplayNameKey)&&!childObject.get(actorDisplayNameKey).isJsonNull()){
                    payload.setActorDisplayName(childObject.getAsJsonPrimitive(actorDisplayNameKey).getAsString());
                }
                if (childObject.has(creationDateTimeKey)&&!childObject.get(creationDateTimeKey).isJsonNull()){
                    payload.setCreationDateTime(childObject.getAsJsonPrimitive(creationDateTimeKey).getAsLong());
                }
                // Mentions are kept as raw JsonElement objects in a List<Object>, not converted to
                // a model type; an empty array still sets an empty list.
                if (childObject.has(mentionsKey)&&!childObject.get(mentionsKey).isJsonNull()){
                    JsonArray innerArray=childObject.getAsJsonArray(mentionsKey);
                    List<Object> mentions=new ArrayList<>();
                    for (JsonElement mention:innerArray
                         ) {
                        mentions.add(mention);
                    }
                    payload.setMentions(mentions);
                }
                // Every element adds a payload, even one with no recognised keys, so the count and
                // order of items match the input array.
                responseList.add(payload);
            }
        }

        list.setItems(responseList);
        return list;
    }
}
