/*
 * Serializes a FileOperationRequest as a JSON object with a target, an overwrite flag and a files
 * array of ids. The raw write override forwards to writeRequest, which does the actual writing.
 */
package app.parser;

import app.file.request.FileOperationRequest;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class FileOperationAdapter extends TypeAdapter {
    @Override
    public FileOperationRequest read(JsonReader in) {
        return null;
    }

    /**
     * Writes the members in fixed order; a request with target "/dst", overwrite true and files
     * [3, 4] produces {"target":"/dst","overwrite":true,"files":[3,4]}.
     */
    public void writeRequest(JsonWriter out, FileOperationRequest value) throws IOException {
        out.beginObject();
        out.name("target");
        out.value(value.getTarget());
        out.name("overwrite");
        out.value(value.isOverwrite());
        out.name("files");
        out.beginArray();
        List<Long> fileIds = value.getFiles();
        for (Long fileId : fileIds) {
            out.value(fileId);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // The adapter is a raw TypeAdapter, so the value is cast here; passing any other type
        // throws ClassCastException.
        writeRequest(out, (FileOperationRequest) value);
    }
}
