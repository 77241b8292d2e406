/*
 * Writes ShareSettings as the JSON body of a share update: share_expiration always (an empty
 * string when not positive), share_password when not null, share_permissions when not 0.
 * Reading is not supported and gives null.
 */
package app.api.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.data.body.ShareSettings;

public class ShareSettingsDeserializer extends TypeAdapter<ShareSettings> {
    @Override
    public void write(JsonWriter out, ShareSettings settings) throws IOException {
        out.beginObject();
        out.name("share_expiration");
        if (settings.getShareExpiration() > 0L) {
            out.value(settings.getShareExpiration());
        } else {
            out.value("");
        }
        if (settings.getSharePassword() != null) {
            out.name("share_password");
            out.value(settings.getSharePassword());
        }
        if (settings.getSharePermissions() != 0) {
            out.name("share_permissions");
            out.value(settings.getSharePermissions());
        }
        out.endObject();
    }

    @Override
    public ShareSettings read(JsonReader in) throws IOException {
        return null;
    }
}
