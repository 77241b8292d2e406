package app.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import app.request.FileIdsBody;

import java.io.IOException;
import java.util.List;

/**
 * Class <code>FileIdsAdapter2</code> will serialize the {@link FileIdsBody} to a JsonObject.
 */
public class FileIdsAdapter2 extends TypeAdapter<FileIdsBody> {

    /**
     * Write-only: reading yields null.
     */
    @Override
    public FileIdsBody read(JsonReader in) throws IOException {

        return null;
    }

    /**
     * Serialize the file ids to an array.
     *
     * @param out <code>JsonWriter</code> object.
     * @param fileIds <code>FileIdsBody</code> object.
     */
    public void writeFileIds(final JsonWriter out, final FileIdsBody fileIds) throws IOException {

        // Output shape: ids 3 and 7 give {"files":[3,7]}, and an empty list gives {"files":[]}.
        out.beginObject();
        out.name("files");
        out.beginArray();
        // Each id is read as a Long, so an element of another type throws ClassCastException
        // here.
        for (Long fileId : fileIds.getFileIds()) {
            out.value(fileId);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public void write(JsonWriter out, FileIdsBody value) throws IOException {
        writeFileIds(out, value);
    }
}
