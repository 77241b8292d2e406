/*
 * Base Jackson processing exception that keeps the failing parser and uses its current location
 * for the message; a null parser gives no location. The parser field is transient, so
 * serialization drops it.
 */
package jsonerrors;

import com.fasterxml.jackson.core.JsonParser;

import com.fasterxml.jackson.core.JsonProcessingException;

public abstract class JsonParseFailure extends JsonProcessingException {
    public transient JsonParser parser;

    public JsonParseFailure(JsonParser parser, String message) {
        super(message, parser == null ? null : parser.getCurrentLocation());
        this.parser = parser;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public JsonParseFailure(JsonParser parser, String message, Throwable cause) {
        super(message, parser == null ? null : parser.getCurrentLocation(), cause);
        this.parser = parser;
    }
}
