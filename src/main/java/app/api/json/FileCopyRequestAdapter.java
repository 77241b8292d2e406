/*
 * Serializes a BatchStatus as a copy request body: getRevision becomes target, isComplete becomes
 * overwrite, and getItemIds fills the files array, so ids 7 and 9 give "files":[7,9].
 */
package app.api.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.data.listing.BatchStatus;

public class FileCopyRequestAdapter extends TypeAdapter<BatchStatus> {

    @Override
    public void write(JsonWriter out, BatchStatus batchStatus) throws IOException {
        out.beginObject();
        out.name("target");
        out.value(batchStatus.getRevision());
        out.name("overwrite");
        out.value(batchStatus.isComplete());
        out.name("files");
        out.beginArray();
        // Ids are written in the iteration order of getItemIds.
        for (Long item : batchStatus.getItemIds()) {
            out.value(item);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public BatchStatus read(JsonReader in) throws IOException {
        return null;
    }
}
