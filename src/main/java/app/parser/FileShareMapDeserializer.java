/*
 * Folds the array under ocs.data into a LookupTable keyed by id, merging every element that shares
 * an id into a single MediaRecord. Elements with item_source and path are keyed by item_source and
 * titled with path; a public-link share type marks the record hidden, and any other type marks it
 * locked. Elements with mountpoint and file_id are keyed by file_id, titled with mountpoint, and
 * set hidden to false. Elements with neither pair of keys are skipped.
 */
package app.parser;

import app.share.ShareType;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import model.LookupTable;
import model.MediaRecord;

import java.lang.reflect.Type;

public class FileShareMapDeserializer implements JsonDeserializer<LookupTable> {

    @Override
    public LookupTable deserialize(
            final JsonElement json,
            final Type type,
            final JsonDeserializationContext context
    ) {
        final LookupTable model = new LookupTable();
        final JsonObject jsObj = json.getAsJsonObject();

        if (jsObj.has("ocs")) {
            final JsonObject ocsObj = jsObj.getAsJsonObject("ocs");

            if (ocsObj.has("data")) {
                final JsonArray dataArray = ocsObj.getAsJsonArray("data");

                for (JsonElement dataEl : dataArray) {
                    final JsonObject dataObj = dataEl.getAsJsonObject();

                    if (dataObj.has("item_source") && dataObj.has("path")) {
                        final Long id = dataObj.get("item_source").getAsLong();

                        MediaRecord entry = null;

                        // The first element seen for an id creates the record and fixes its title.
                        // Later elements with the same id reuse it, so flags from several shares
                        // add up: two public-link rows and one other row for id 5 give one record
                        // with both hidden and locked set.
                        if (!model.getEntries().containsKey(id)) {
                            entry = new MediaRecord();
                            entry.setDateAdded(id);
                            entry.setTitle(dataObj.get("path").getAsString());
                            model.getEntries().put(id, entry);
                        } else {
                            entry = model.getEntries().get(id);
                        }

                        if (null != entry) {
                            // share_type_share must be present in this kind of element. Its
                            // integer is compared with ShareType.PUBLIC_LINK's value to choose the
                            // flag.
                            final JsonPrimitive typePrim =
                                    dataObj.getAsJsonPrimitive("share_type_share");
                            final Integer typeVal = typePrim.getAsInt();

                            // Publicly shared
                            if (typeVal == ShareType.PUBLIC_LINK.getValue()) {
                                entry.setHidden(true);
                            } else {
                                entry.setLocked(true);
                            }
                        }
                    } else if (dataObj.has("mountpoint") && dataObj.has("file_id")) {
                        final Long id = dataObj.get("file_id").getAsLong();

                        MediaRecord entry = null;

                        if (!model.getEntries().containsKey(id)) {
                            entry = new MediaRecord();
                            entry.setDateAdded(id);
                            entry.setTitle(dataObj.get("mountpoint").getAsString());
                            model.getEntries().put(id, entry);
                        } else {
                            entry = model.getEntries().get(id);
                        }

                        // This branch clears hidden. If a mountpoint row for an id comes after a
                        // public-link row, the earlier hidden flag is undone, so the order of rows
                        // in data matters.
                        entry.setHidden(false);
                    }
                }
            }
        }

        return model;
    }
}
