/*
 * Serializes a MassiveShare as one JSON object with massive_share_name, share_type,
 * share_permissions and a massive_files_id array, in that key order; read returns null, so this
 * adapter cannot deserialize.
 */
package app.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import app.share.request.MassiveShare;

public class MassiveShareAdapter extends TypeAdapter<MassiveShare> {
    @Override
    public MassiveShare read(JsonReader in) throws IOException {
        //we need to write this object, not read it
        return null;
    }

    @Override
    public void write(JsonWriter out, MassiveShare value) throws IOException {
        writeMassiveShare(out, value);
    }

    public void writeMassiveShare(JsonWriter writer, MassiveShare share) throws IOException {
        writer.beginObject();

        writer.name("massive_share_name");
        writer.value(share.getName());

        writer.name("share_type");
        writer.value(share.getShareType());

        writer.name("share_permissions");
        writer.value(share.getPermissions());

        writer.name("massive_files_id");
        writer.beginArray();
        List<String> fileIds = share.getFileIds();
        // Ids are written as JSON strings, so an id "42" appears as "42", not 42; an empty list
        // gives an empty array.
        for (String o : fileIds) {
            writer.value(o);
        }
        writer.endArray();

        writer.endObject();
    }
}
