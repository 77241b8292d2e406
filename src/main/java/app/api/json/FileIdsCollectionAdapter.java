/*
 * Writes an IdListHolder as {"files":[...]}, one number per id in iteration order, the same body
 * shape the ItemIdList adapter produces.
 */
package app.api.json;

import app.data.listing.IdListHolder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FileIdsCollectionAdapter extends TypeAdapter<IdListHolder> {

    @Override
    public void write(final JsonWriter out, final IdListHolder ids) throws IOException {
        out.beginObject();
        out.name("files");
        out.beginArray();

        // An empty holder still yields a files key with an empty array.
        for (Long id : ids.getIds()) {
            out.value(id);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public IdListHolder read(final JsonReader in) throws IOException {
        return null;
    }
}
