/*
 * Turns one WebDAV entry, held as a Gson JsonObject keyed by prefixed DAV property names such as
 * "d:getetag", into a TrashFile. parseRemoteFile reads each property only when its key is present.
 * It calls parsePath for the href, so a subclass that overrides parsePath changes every URL stored
 * here. It also uses isFavorite to read the favorite flag.
 */
package app.api.json;

import com.google.gson.JsonObject;

import java.util.Date;

import app.api.model.trash.TrashFile;
import app.webdav.FileUtils;

public class WebDavParser {

    public boolean isFavorite(JsonObject entity) {
        return entity.get("oc:favorite").getAsInt() == 1;
    }

    public String parsePath(JsonObject entity) {
        String url = entity.get("href").getAsString();
        // The leading slash lets a relative href split the same way:
        // "remote.php/webdav/docs/a.txt" becomes "/remote.php/webdav/docs/a.txt", which yields
        // "/docs/a.txt".
        if (!url.startsWith("/")) url = "/" + url;
        String[] parts = url.split("/remote.php/webdav");
        // An href without the prefix, or one equal to the bare prefix (the split then leaves no
        // parts), is returned whole.
        if (parts.length > 1) {
            return parts[1];
        }
        return url;
    }
    public TrashFile parseRemoteFile(JsonObject entity) {
        TrashFile remoteFile = new TrashFile();
        if (entity.has("href")) {
            remoteFile.setUrl(parsePath(entity));
        }
        if (entity.has("d:getlastmodified")) {
            Date date = FileUtils.parseDate(entity.get("d:getlastmodified").getAsString());
            if (date != null) {
                remoteFile.setLastModified(date.getTime());
            }
        }
        if (entity.has("d:getetag")) {
            remoteFile.setMimeType(FileUtils.normalizeEtag(entity.get("d:getetag").getAsString()));
        }

        // A directory content type is stored as "DIR". With no content type, a non-null
        // d:resourcetype also means DIR; otherwise "application/octet-stream" is used.
        if (entity.has("d:getcontenttype")) {
            String type = entity.get("d:getcontenttype").getAsString();
            if (type.equalsIgnoreCase("httpd/unix-directory")) type = "DIR";
            remoteFile.setOriginalLocation(type);
        } else if (entity.has("d:resourcetype") && !entity.get("d:resourcetype").isJsonNull()) {
            remoteFile.setOriginalLocation("DIR");
        } else {
            remoteFile.setOriginalLocation("application/octet-stream");
        }
        if (entity.has("oc:fileid")) {
            remoteFile.setSize(entity.get("oc:fileid").getAsLong());
        }
        if (entity.has("oc:permissions")) {
            remoteFile.setFileName(entity.get("oc:permissions").getAsString());
        }
        if (entity.has("oc:size")) {
            remoteFile.setDeletionTime(entity.get("oc:size").getAsLong());
        }
        if (entity.has("oc:favorite")) {
            remoteFile.setFolder(isFavorite(entity));
        }
        // This step must stay after the d:getlastmodified step: without cd:createdate it copies
        // the lastModified value set there, which is left unset when the date did not parse.
        if (entity.has("cd:createdate")) {
            remoteFile.setFileId(entity.get("cd:createdate").getAsLong());
        } else {
            remoteFile.setFileId(remoteFile.getLastModified());
        }
        return remoteFile;
    }

}
