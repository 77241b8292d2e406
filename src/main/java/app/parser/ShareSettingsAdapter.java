package app.parser;

import app.data.body.ShareSettings;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Class <code>ShareSettingsAdapter</code> will serialize the {@link ShareSettings} to a JsonObject.
 */
public class ShareSettingsAdapter extends TypeAdapter<ShareSettings> {

    /**
     * Write-only: reading yields null.
     */
    @Override
    public ShareSettings read(JsonReader in) throws IOException {

        return null;
    }

    /**
     * Serialize the share settings to an object.
     *
     * @param out <code>JsonWriter</code> object.
     * @param settings <code>ShareSettings</code> object.
     */
    public void writeShareSettings(final JsonWriter out, final ShareSettings settings) throws IOException {

        // share_expiration is always written, and 0 or any negative value counts as missing.
        out.beginObject();

        // A missing expiration is sent as an empty string
        if (settings.getShareExpiration() > 0L) {
            out.name("share_expiration");
            out.value(settings.getShareExpiration());
        } else {
            out.name("share_expiration");
            out.value("");
        }

        // A null password omits the key, while an empty string is still sent.
        if (null != settings.getSharePassword()) {
            out.name("share_password");
            out.value(settings.getSharePassword());
        }

        // Zero permissions omit the key, so 0 can never be sent as a value.
        if (0 != settings.getSharePermissions()) {
            out.name("share_permissions");
            out.value(settings.getSharePermissions());
        }

        out.endObject();
    }

    @Override
    public void write(JsonWriter out, ShareSettings value) throws IOException {
        writeShareSettings(out, value);
    }
}
