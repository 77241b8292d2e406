/*
 * Writes ItemSelection as the JSON body of a favorite change: {"favorite":selected,"files":[ids]}.
 * Reading is not supported and gives null.
 */
package app.api.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.data.listing.ItemSelection;

public class ItemSelectionDeserializer extends TypeAdapter<ItemSelection> {
    @Override
    public void write(JsonWriter out, ItemSelection selection) throws IOException {
        out.beginObject();
        out.name("favorite");
        out.value(selection.isSelected());
        out.name("files");
        out.beginArray();
        for (Long id : selection.getItemIds()) {
            out.value(id);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public ItemSelection read(JsonReader in) throws IOException {
        return null;
    }
}
