/*
 * Serializes a ShareUpdateRequest as {"share_id":...,"file_id":...}, taking both values from the
 * request's getters; read returns null, so this adapter cannot deserialize.
 */
package app.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.share.request.ShareUpdateRequest;

public class ShareIdAdapter extends TypeAdapter<ShareUpdateRequest> {

    @Override
    public ShareUpdateRequest read(JsonReader in) throws IOException {
        //we need to write this object, not read it
        return null;
    }

    @Override
    public void write(JsonWriter out, ShareUpdateRequest value) throws IOException {
        writeShareFileId(out, value);
    }

    public void writeShareFileId(JsonWriter writer, ShareUpdateRequest shareFileId) throws IOException {
        writer.beginObject();

        writer.name("share_id");
        // Both keys are written whatever their values, so the object never omits a field.
        writer.value(shareFileId.getShareId());

        writer.name("file_id");
        writer.value(shareFileId.getFileId());

        writer.endObject();
    }
}
