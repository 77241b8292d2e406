/*
 * Wraps the remoteUrl string of a JSON object in a StringHolder, returning the holder with its
 * text left unset when the key is absent. For {"remoteUrl":"x"} the text is x.
 */
package app.parser;

import app.model4.StringHolder;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class RemoteUrlParser implements JsonDeserializer<StringHolder> {

    @Override
    public StringHolder deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        StringHolder holder = new StringHolder();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if(jsonObject.has("remoteUrl")){
            holder.setText(jsonObject.get("remoteUrl").getAsString());
        }
        return holder;
    }

}
