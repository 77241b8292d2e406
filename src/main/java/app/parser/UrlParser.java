/*
 * Copies the url string of a JSON object into a StringModelA, leaving the value unset when the key
 * is absent. For {"url":"x"} the value is x.
 */
package app.parser;

import app.model.data.StringModelA;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class UrlParser implements JsonDeserializer<StringModelA> {
    @Override
    public StringModelA deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        StringModelA value = new StringModelA();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if(jsonObject.has("url")){
            value.setValue(jsonObject.get("url").getAsString());
        }
        return value;
    }
}
