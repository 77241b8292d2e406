/*
 * Writes ListingSnapshot as the JSON body of a file move: target folder id (timestamp),
 * overwrite (hasMore) and the file ids (entries). Reading is not supported and gives null.
 */
package app.api.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.data.listing.ListingSnapshot;

public class ListingSnapshotDeserializer extends TypeAdapter<ListingSnapshot> {
    @Override
    public void write(JsonWriter out, ListingSnapshot snapshot) throws IOException {
        out.beginObject();
        out.name("target");
        out.value(snapshot.getTimestamp());
        out.name("overwrite");
        out.value(snapshot.hasMore());
        out.name("files");
        out.beginArray();
        for (Long id : snapshot.getEntries()) {
            out.value(id);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public ListingSnapshot read(JsonReader in) throws IOException {
        return null;
    }
}
