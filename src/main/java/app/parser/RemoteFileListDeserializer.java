/*
 * Turns a WebDAV listing into an ItemContainer holding one Metadata for each "response" entry,
 * including entries with none of the known keys. The href is reduced to the path after
 * /remote.php/dav and stored with setName. Content type, file id and size go to setArtist,
 * setBitrate and setLengthMillis, and the trashbin fields go to setGenre, setAlbum and setAddedAt.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import model.Metadata;
import net.sydalor.ItemContainer;

public class RemoteFileListDeserializer implements JsonDeserializer<ItemContainer> {

    @Override
    public ItemContainer deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        ItemContainer directory = new ItemContainer();
        JsonObject els = json.getAsJsonObject();
        if (els.has("response")){
            JsonArray items = els.getAsJsonArray("response");
            for (JsonElement item : items) {
                Metadata song = new Metadata();
                JsonObject itemo = item.getAsJsonObject();
                if (itemo.has("href")){
                    String name = itemo.get("href").getAsString();
                    // Example: "remote.php/dav/files/u/a.txt" gains a leading slash, then
                    // splitting on /remote.php/dav gives ["", "/files/u/a.txt"] and the name
                    // becomes "/files/u/a.txt"; an href without that marker is kept whole.
                    if (!name.startsWith("/")){
                        name = "/" + name;
                    }
                    String[] parts = name.split("/remote.php/dav");
                    if (parts.length > 1){
                        name = parts[1];
                    }
                    song.setName(name);
                }
                if (itemo.has("d:getcontenttype")){
                    song.setArtist(itemo.get("d:getcontenttype").getAsString());
                } else if (!itemo.has("d:getcontentlength")){  //for folders
                    song.setArtist("DIR");
                }
                if (itemo.has("oc:fileid")){
                    song.setBitrate(itemo.get("oc:fileid").getAsLong());
                }
                if (itemo.has("oc:size")){
                    song.setLengthMillis(itemo.get("oc:size").getAsLong());
                }
                /**************** trashbin properties  ******************/
                if (itemo.has("nc:trashbin-filename")){  //trashbin filename
                    song.setGenre(itemo.get("nc:trashbin-filename").getAsString());
                }
                if (itemo.has("nc:trashbin-original-location")){  //trashbin original filepath
                    song.setAlbum(itemo.get("nc:trashbin-original-location").getAsString());
                }
                if (itemo.has("nc:trashbin-deletion-time")){ //time when was deleted
                    // The deletion time is read as text and parsed with Long.parseLong, so a
                    // non-numeric value throws NumberFormatException.
                    song.setAddedAt(Long.parseLong(itemo.get("nc:trashbin-deletion-time").getAsString()));
                }

                directory.getItems().add(song);
            }
        }
        return directory;
    }
}
