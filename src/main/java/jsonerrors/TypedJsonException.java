/*
 * Parse failure that also records the offending JSON token and the Java type being read.
 */
package jsonerrors;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class TypedJsonException extends JsonParseFailure {
    public final JsonToken token;
    public final Class targetType;

    public TypedJsonException(JsonParser parser, String message, JsonToken token, Class targetType) {
        super(parser, message);
        this.token = token;
        this.targetType = targetType;
    }
}
