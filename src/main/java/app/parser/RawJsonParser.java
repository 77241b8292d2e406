/*
 * Returns the element serialised back to compact JSON text, so an input object {"a":1} comes back
 * as the string {"a":1} instead of being mapped to fields.
 */
package app.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class RawJsonParser implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return jsonElement.toString();
    }
}
