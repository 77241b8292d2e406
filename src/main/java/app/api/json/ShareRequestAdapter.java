/*
 * Serializes a ResponseItem into the JSON body of a share request. file_id, share_type and
 * share_permissions are always written, and recipient details are added only for shares that are
 * not public links.
 */
package app.api.json;

import app.share.ShareType;
import app.data.response.ResponseItem;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ShareRequestAdapter extends TypeAdapter<ResponseItem> {

    @Override
    public void write(final JsonWriter out, final ResponseItem response) throws IOException {
        out.beginObject();
        out.name("file_id");
        out.value(response.getFileSize());
        out.name("share_type");
        out.value(response.getStatus());
        out.name("share_permissions");
        out.value(response.getVersion());
        // Public-link shares leave out share_with, share_expiration and share_message entirely.
        // For any other share type, a modified time of 0 suppresses the expiration and an empty
        // name suppresses the message.
        if (response.getStatus() != ShareType.PUBLIC_LINK.getValue()) {
            out.name("share_with");
            out.value(response.getTitle());
            if (response.getModifiedTime() != 0) {
                out.name("share_expiration");
                out.value(response.getModifiedTime());
            }
            if (!response.getName().isEmpty()) {
                out.name("share_message");
                out.value(response.getName());
            }
        }
        out.endObject();
    }

    @Override
    public ResponseItem read(JsonReader in) {
        return null;
    }
}
