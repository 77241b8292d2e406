/*
 * Serialises a CopyRequest to JSON, with write handing each value to writeRequest.
 */
package app.parser;

import app.file.request.CopyRequest;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TransferRequestAdapter extends TypeAdapter<CopyRequest> {
    @Override
    public CopyRequest read(JsonReader in) {
        return null;
    }

    @Override
    public void write(JsonWriter out, CopyRequest value) throws IOException {
        writeRequest(out, value);
    }

    /**
     * Writes target, overwrite and the file ids in that order, for example
     * {"target":"/dst","overwrite":true,"files":[3,7]}; an empty file list gives "files":[].
     */
    public void writeRequest(JsonWriter writer, CopyRequest request) throws IOException {
        writer.beginObject();
            writer.name("target").value(request.getTarget());
            writer.name("overwrite").value(request.isOverwrite());
            writer.name("files").beginArray();
                for(Long file : request.getFiles()){
                    writer.value(file);
                }
            writer.endArray();
        writer.endObject();
    }
}
