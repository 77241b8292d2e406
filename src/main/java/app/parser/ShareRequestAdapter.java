/*
 * Serializes a ShareCreateRequest into a share-creation body. file_id, share_type and
 * share_permissions are always written; the other keys depend on the share type and on whether a
 * value is set. read returns null, so this adapter cannot deserialize.
 */
package app.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.request.ShareCreateRequest;
import app.share.ShareType;

public class ShareRequestAdapter extends TypeAdapter<ShareCreateRequest> {
    @Override
    public ShareCreateRequest read(JsonReader in) throws IOException {
        //we need to write this object, not read it
        return null;
    }

    @Override
    public void write(JsonWriter out, ShareCreateRequest value) throws IOException {
        writeShare(out, value);
    }

    public void writeShare(JsonWriter writer, ShareCreateRequest share) throws IOException {
        writer.beginObject();
        writer.name("file_id");
        writer.value(share.getFileId());

        writer.name("share_type");
        writer.value(share.getShareType());

        writer.name("share_permissions");
        writer.value(share.getPermissions());

        // A public link writes share_expiration here, and any other type writes it in the branch
        // below, so the key appears at most once; 0 means no expiration is sent.
        if (share.getExpiration() != 0 && share.getShareType() == ShareType.PUBLIC_LINK.getValue()){
            writer.name("share_expiration");
            writer.value(share.getExpiration());
        }

        // getPassword and, for non-public types, getMessage must not return null, because isEmpty
        // is called on them.
        if (!share.getPassword().isEmpty()) {
            writer.name("share_password");
            writer.value(share.getPassword());
        }

        // Example: a public link with expiration 0 and an empty password writes only the first
        // three keys, with no share_with.
        if (share.getShareType() != ShareType.PUBLIC_LINK.getValue()) {
            writer.name("share_with");
            writer.value(share.getShareWith());

            //for email share
            if (share.getExpiration() != 0){
                writer.name("share_expiration");
                writer.value(share.getExpiration());
            }
            if (!share.getMessage().isEmpty()){
                writer.name("share_message");
                writer.value(share.getMessage());
            }
            //end email share properties
        }

        writer.endObject();
    }
}
