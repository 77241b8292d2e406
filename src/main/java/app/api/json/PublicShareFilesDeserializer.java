/*
 * Reads the response array of a public-share WebDAV listing and makes one PublicShareFile per
 * entry, copying the WebDAV and extension properties into its setters. The href is cut by
 * splitHref into last segment, relative path and parent path, which feed setOwner, setName and
 * setSharedBy. Each property is copied only when present, and a few also skip JSON nulls.
 */
package app.api.json;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.model.publicshare.PublicShareFileList;
import app.webdav.FileUtils;

public class PublicShareFilesDeserializer implements JsonDeserializer<PublicShareFileList> {
    @Override
    public PublicShareFileList
    deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        PublicShareFileList publicShareFileList = new PublicShareFileList();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("response")) {
            JsonArray responseArray = jsonObject.getAsJsonArray("response");
            List<PublicShareFile> files = new ArrayList<>();
            for (JsonElement response : responseArray) {
                PublicShareFile publicShareFile = new PublicShareFile();
                JsonObject responseObject = response.getAsJsonObject();
                if (responseObject.has("href")) {
                    // splitHref returns [last segment, path, parent], so for href
                    // "/public.php/webdav/docs/a.txt" owner is "a.txt", name is "/docs/a.txt" and
                    // sharedBy is "/docs".
                    String[] path = splitHref(responseObject.get("href").getAsString());
                    String owner = path[0];
                    String name = path[1];
                    String sharedBy = path[2];

                    publicShareFile.setName(name);
                    publicShareFile.setOwner(owner);
                    publicShareFile.setSharedBy(sharedBy);
                }
                if (responseObject.has("d:getlastmodified")) {
                    // A date that FileUtils.parseDate cannot read gives null and is skipped; a
                    // parsed one is stored as epoch milliseconds, the modification date.
                    Date date = FileUtils.parseDate(responseObject.get("d:getlastmodified").getAsString());
                    if (date != null) {
                        publicShareFile.setModifiedDate(date.getTime());
                    }
                }
                if (responseObject.has("d:getetag")) {
                    publicShareFile.setParentId(responseObject.get("d:getetag").getAsString());
                }
                // resourcetype and getcontenttype are skipped when they hold JSON null, since
                // getAsString on a JSON null would fail.
                if (responseObject.has("d:resourcetype") && !responseObject.get("d:resourcetype").isJsonNull()) {
                    publicShareFile.setType(responseObject.get("d:resourcetype").getAsString());
                }
                if (responseObject.has("d:getcontenttype") && !responseObject.get("d:getcontenttype").isJsonNull()) {
                    publicShareFile.setThumbnail(responseObject.get("d:getcontenttype").getAsString());
                }
                if (responseObject.has("oc:fileid")) {
                    // fileid and size are read as longs so large values keep their range.
                    publicShareFile.setId(responseObject.get("oc:fileid").getAsLong());
                }
                if (responseObject.has("oc:permissions")) {
                    publicShareFile.setLink(responseObject.get("oc:permissions").getAsString());
                }
                if (responseObject.has("oc:size")) {
                    publicShareFile.setSize(responseObject.get("oc:size").getAsLong());
                }
                if (responseObject.has("nc:has-preview")) {
                    publicShareFile.setPasswordProtected(responseObject.get("nc:has-preview").getAsBoolean());
                }
                if (responseObject.has("nc:mount-type")) {
                    publicShareFile.setToken(responseObject.get("nc:mount-type").getAsString());
                }
                if (responseObject.has("nc:is-encrypted")) {
                    publicShareFile.setPermission(responseObject.get("nc:is-encrypted").getAsInt());
                }
                // Every entry is added, even one without href, so the list length always equals
                // the response array length.
                files.add(publicShareFile);
            }
            // The file list is set only when response exists; otherwise the list object returns
            // without setFiles being called.
            publicShareFileList.setFiles(files);
        }

        return publicShareFileList;
    }

    // Returns the file name, the path relative to the public WebDAV root and the parent path.
    public final String[] splitHref(String path) {
        String Owner;
        String sharedBy;
        // Removes every occurrence of the prefix, not only a leading one.
        path = path.replace("/public.php/webdav", "");
        // The share root itself needs care: "/public.php/webdav" becomes "" and then "/", whose
        // name is empty, so owner becomes "/" and the parent is null.
        if (path.isEmpty()) {
            path = "/";
        } else if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }

        File file = new File(path);
        Owner = file.getName();

        if (Owner.length() == 0) {
            Owner = "/";
        }
        sharedBy = file.getParent();

        return new String[]{Owner, path, sharedBy};
    }
}
