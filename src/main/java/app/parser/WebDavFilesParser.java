/*
 * Converts a JSON form of a WebDAV listing into a ListHolder of PublicShareFile items, one per
 * element of the response array. deserialize copies DAV properties, keyed with their d:, oc: and
 * nc: prefixes, into the file's setters, and splitPath turns each href into name, path and parent.
 * When response is absent the holder's items are never set.
 */
package app.parser;

import app.model4.ListHolder;
import app.dav.FileUtils;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WebDavFilesParser implements JsonDeserializer<ListHolder> {
    @Override
    public ListHolder deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        ListHolder holder = new ListHolder();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if(jsonObject.has("response")){
            JsonArray jsonArray = jsonObject.getAsJsonArray("response");
            List<PublicShareFile> files = new ArrayList<>();
            // Every element produces a file, even one with none of the keys below.
            for(JsonElement element : jsonArray){
                PublicShareFile shareFile = new PublicShareFile();
                JsonObject jsonItem = element.getAsJsonObject();
                if(jsonItem.has("href")){
                    // splitPath fills name, path and parent in that order, so the full path goes
                    // to setName, the last segment to setOwner and the parent to setSharedBy.
                    String[] nameParts = splitPath(jsonItem.get("href").getAsString());
                    shareFile.setName(nameParts[1]);
                    shareFile.setOwner(nameParts[0]);
                    shareFile.setSharedBy(nameParts[2]);
                }
                if(jsonItem.has("d:getlastmodified")){
                    // The date text is parsed by FileUtils.parseResponseDate2; a null result
                    // leaves the field unset, otherwise epoch milliseconds are stored.
                    Date date = FileUtils.parseResponseDate2(jsonItem.get("d:getlastmodified").getAsString());
                    if(date != null){
                        shareFile.setSize(date.getTime());
                    }
                }
                if(jsonItem.has("d:getetag")){
                    shareFile.setParentId(jsonItem.get("d:getetag").getAsString());
                }
                // resourcetype and getcontenttype are skipped when JSON null; the other keys are
                // only checked for presence.
                if(jsonItem.has("d:resourcetype") && !jsonItem.get("d:resourcetype").isJsonNull()){
                    shareFile.setType(jsonItem.get("d:resourcetype").getAsString());
                }
                if(jsonItem.has("d:getcontenttype") && !jsonItem.get("d:getcontenttype").isJsonNull()){
                    shareFile.setThumbnail(jsonItem.get("d:getcontenttype").getAsString());
                }
                if(jsonItem.has("oc:fileid")){
                    shareFile.setId(jsonItem.get("oc:fileid").getAsLong());
                }
                if(jsonItem.has("oc:permissions")){
                    shareFile.setLink(jsonItem.get("oc:permissions").getAsString());
                }
                if(jsonItem.has("oc:size")){
                    shareFile.setModifiedDate(jsonItem.get("oc:size").getAsLong());
                }
                if(jsonItem.has("nc:has-preview")){
                    shareFile.setPasswordProtected(jsonItem.get("nc:has-preview").getAsBoolean());
                }
                if(jsonItem.has("nc:mount-type")){
                    shareFile.setToken(jsonItem.get("nc:mount-type").getAsString());
                }
                if(jsonItem.has("nc:is-encrypted")){
                    // nc:is-encrypted must read as an int.
                    shareFile.setPermission(jsonItem.get("nc:is-encrypted").getAsInt());
                }
                files.add(shareFile);
            }
            holder.setItems(files);
        }
        return holder;
    }

    // Returns { name, path, parent } for a WebDAV href
    public final String[] splitPath(String path){
        // The prefix and a trailing slash are removed before File is used:
        // "/public.php/webdav/docs/" becomes "/docs", giving name "docs", path "/docs" and parent
        // "/".
        String[] nameParts = new String[3];
        // replace removes every occurrence of the prefix, not only a leading one.
        String srcPath = path.replace("/public.php/webdav", "");
        // The bare root "/public.php/webdav" leaves an empty string, which becomes "/"; File("/")
        // has an empty name, so the name is set to "/" and the parent is null.
        if(srcPath.isEmpty()){
            srcPath = "/";
        } else {
            if (srcPath.endsWith("/")) {
                srcPath = srcPath.substring(0, srcPath.length() - 1);
            }
        }
        File srcFile = new File(srcPath);
        // For "/docs/a.txt" the name is "a.txt" and the parent "/docs".
        String srcName = srcFile.getName().length() == 0 ? "/" : srcFile.getName();
        String srcParent = srcFile.getParent();
        nameParts[0] = srcName;
        nameParts[1] = srcPath;
        nameParts[2] = srcParent;
        return nameParts;
    }
}
