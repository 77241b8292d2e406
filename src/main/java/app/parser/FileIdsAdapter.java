/*
 * Serializes a DeleteRequest as {"files":[id,...]}, writing each id from getFileIds in list order;
 * read returns null, so this adapter cannot deserialize.
 */
package app.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import app.file.request.DeleteRequest;

public class FileIdsAdapter extends TypeAdapter<DeleteRequest> {
    @Override
    public DeleteRequest read(JsonReader in) throws IOException {
        //we need to write this object, not read it
        return null;
    }

    @Override
    public void write(JsonWriter out, DeleteRequest value) throws IOException {
        writeFileIds(out, value);
    }

    public void writeFileIds(JsonWriter writer, DeleteRequest deleteRequest) throws IOException {
        writer.beginObject();
        writer.name("files");
        writer.beginArray();
        List<Long> fileIds = deleteRequest.getFileIds();
        // An empty id list still writes the key with an empty array; ids 5 and 9 give
        // {"files":[5,9]}.
        for (Long o : fileIds) {
            writer.value(o);
        }
        writer.endArray();
        writer.endObject();
    }
}
