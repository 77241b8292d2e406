/*
 * Reads storage quota figures from the top level of the JSON object, not from an ocs envelope,
 * into a UserQuota. Each of the five members is stored as a string.
 */
package app.parser;

import net.model.UserQuota;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class UserQuotaParser implements JsonDeserializer<UserQuota> {
    @Override
    public UserQuota deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context){
        UserQuota feed= new UserQuota();
        JsonObject jsonObj = json.getAsJsonObject();

        // JsonObject.get returns null only for an absent key; a key holding JSON null passes this
        // check and then makes getAsString throw.
        if(jsonObj.get("usage")!=null)
            feed.setUsage(jsonObj.get("usage").getAsString());
        if(jsonObj.get("total_space")!=null)
            feed.setTotalSpace(jsonObj.get("total_space").getAsString());
        if(jsonObj.get("usage_relative")!=null)
            feed.setUsageRelative(jsonObj.get("usage_relative").getAsString());
        if(jsonObj.get("quota")!=null)
            feed.setQuota(jsonObj.get("quota").getAsString());
        if(jsonObj.get("unlimited")!=null)
            feed.setUnlimited(jsonObj.get("unlimited").getAsString());
        return feed;
    }
}
