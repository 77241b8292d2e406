/*
 * Writes an ItemIdList as a request body of the form {"files":[...]}, with the ids in the order
 * getIds() yields them.
 */
package app.api.json;

import app.data.response.ItemIdList;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FileIdsRequestAdapter extends TypeAdapter<ItemIdList> {

    @Override
    public void write(final JsonWriter out, final ItemIdList ids) throws IOException {
        out.beginObject();
        out.name("files");
        out.beginArray();

        // An empty id list still produces a files key holding an empty array.
        for (Long id : ids.getIds()) {
            out.value(id);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public ItemIdList read(final JsonReader in) throws IOException {
        return null;
    }
}
