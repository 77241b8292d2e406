/*
 * Reads a WebDAV listing into a FolderList of Geometry entries, one for each item that carries a
 * latitude. For each item, oc:fileid goes to setStartTime, cd:createdate to setEndTime,
 * cd:gpslatitude to setScale and cd:gpslongitude to setRotation. Coordinate strings containing
 * 'd', ';' or '|' go through toCoordinate, and others are read with getAsDouble. The folder list
 * is set only when the reply has a "response" array.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import model.FolderList;
import model.Geometry;

public class GeoLocatedFileDeserializer implements JsonDeserializer<FolderList> {

    //values with 'd', ';' or '|' are not parsed
    public final double toCoordinate(JsonElement je){
        return 0.0;
    }

    @Override
    public FolderList deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        FolderList directory = new FolderList();
        JsonObject els = json.getAsJsonObject();
        if (els.has("response")){
            JsonArray items = els.getAsJsonArray("response");
            List<Geometry> geoLocatedFiles = new ArrayList<>();
            for (JsonElement item : items) {
                JsonObject itemo = item.getAsJsonObject();
                Geometry geoFile = new Geometry();
                if (itemo.has("oc:fileid")){
                    // Both the id and the date must be numeric, because getAsLong throws on other
                    // text.
                    geoFile.setStartTime(itemo.get("oc:fileid").getAsLong());
                }
                if (itemo.has("cd:createdate")){
                    geoFile.setEndTime(itemo.get("cd:createdate").getAsLong());
                }
                if (itemo.has("cd:gpslatitude")){
                    JsonElement je = itemo.get("cd:gpslatitude");
                    if (je.getAsString().contains("d") || je.getAsString().contains(";") || je.getAsString().contains("|")){
                        geoFile.setScale(toCoordinate(itemo.get("cd:gpslatitude")));
                    } else {
                        // getAsDouble parses a numeric string as well as a JSON number, so "48.85"
                        // yields 48.85.
                        geoFile.setScale(itemo.get("cd:gpslatitude").getAsDouble());
                    }
                } else {  //no latitude: marked as NaN and skipped below
                    geoFile.setScale(Double.NaN);
                }
                if (itemo.has("cd:gpslongitude")){
                    JsonElement je = itemo.get("cd:gpslongitude");
                    if (je.getAsString().contains("d") || je.getAsString().contains(";") || je.getAsString().contains("|")){
                        geoFile.setRotation(toCoordinate(itemo.get("cd:gpslongitude")));
                    } else {
                        geoFile.setRotation(itemo.get("cd:gpslongitude").getAsDouble());
                    }
                } else {  //no longitude: marked as NaN
                    // Unlike latitude, a NaN longitude does not drop the entry: an item with
                    // latitude 10.0 and no longitude is kept with rotation NaN.
                    geoFile.setRotation(Double.NaN);
                }
                // The NaN marker from the latitude branch is the only filter, so the list follows
                // reply order, minus the items without a latitude.
                if (!Double.isNaN(geoFile.getScale())){
                    geoLocatedFiles.add(geoFile);
                }
            }
            directory.setFolders(geoLocatedFiles);
        }
        return directory;
    }

}
