package api;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies of the share calls.
 */
public class RequestBodies {

    public static RequestBody jsonBody(String json) {
        return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
    }

    /**
     * Body of a share creation. share_with is left out when null or empty and share_expiration
     * when not positive.
     */
    public static String shareJson(long fileId, int shareType, String shareWith, int permissions, long expiration) {
        JsonObject json = new JsonObject();
        json.addProperty("file_id", fileId);
        json.addProperty("share_type", shareType);
        json.addProperty("share_permissions", permissions);
        if (shareWith != null && !shareWith.isEmpty()) {
            json.addProperty("share_with", shareWith);
        }
        if (expiration > 0L) {
            json.addProperty("share_expiration", expiration);
        }
        return json.toString();
    }

    public static String formatJson(long fileId, String format) {
        JsonObject json = new JsonObject();
        json.addProperty("file_id", fileId);
        json.addProperty("format", format);
        return json.toString();
    }
}
