/*
 * Builds a SharedList from a WebDAV search reply, running each "response" object through the
 * inherited parseWebDavFile and adding the results in order. It also overrides parseHref to cut
 * each href down to the path below the user's files folder.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import model.SharedList;

public class SearchResponseAdapter extends RemoteFileParser implements JsonDeserializer<SharedList> {
    public final String userId;

    public SearchResponseAdapter(String userId){
        this.userId = userId;
    }

    //keeps only the part of the href after "files/<userId>"
    @Override
    public String parseHref(JsonObject el) {
        String href = super.parseHref(el);
        // Example: with userId "bob", "/remote.php/dav/files/bob/Photos/a.jpg" splits into two
        // parts and becomes "/Photos/a.jpg"; an href without "files/bob" is returned unchanged.
        String[] parts = href.split("files/" + this.userId);
        if (parts.length > 1){
            href = parts[1];
        }
        return href;
    }

    @Override
    public SharedList deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        SharedList sharedList = new SharedList();
        JsonObject els = json.getAsJsonObject();
        if (els.has("response")){
            JsonArray items = els.getAsJsonArray("response");
            for (JsonElement item : items) {
                JsonObject propstat = item.getAsJsonObject();
                sharedList.getShares().add(parseWebDavFile(propstat));
            }
        }
        return sharedList;
    }
}
