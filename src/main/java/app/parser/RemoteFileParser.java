/*
 * Maps one remote file description into a MediaRecord. It has two entry points: parseOcsFile reads
 * OCS-style keys such as id, mtime and etag, and parseWebDavFile reads WebDAV property keys with
 * d:, oc: and cd: prefixes. Both methods put the same kind of value into the same MediaRecord
 * setter: id into setDateAdded, modification time into setDuration, permissions into setPath, type
 * into setOwnerName, size into setModified, etag into setMimeType, path into setTitle and share
 * types into setCropRegion. AlbumCreateParser extends this class to reuse parseWebDavFile. The
 * class holds no state.
 */
package app.parser;

import model.MediaRecord;
import app.dav.FileUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

public class RemoteFileParser {
    /**
     * oc:favorite must be present and numeric; only the value 1 counts as favorite, and any other
     * number gives false.
     */
    public boolean isFavorite(JsonObject object){
        int favorite = object.get("oc:favorite").getAsInt();
        return favorite == 1;
    }
    /**
     * Normalizes href to a leading slash and keeps only the part after the first
     * /remote.php/webdav. For example, "remote.php/webdav/Photos/a.jpg" becomes
     * "/remote.php/webdav/Photos/a.jpg", splits into "" and "/Photos/a.jpg", and returns
     * "/Photos/a.jpg". If the marker is absent, the slash-prefixed href is returned unchanged.
     */
    public String parseHref(JsonObject object){
        String href=object.get("href").getAsString();
        if(!href.startsWith("/")) href="/"+href;
        String[] hrefParts = href.split("/remote.php/webdav");
        // When href ends exactly at the marker, split drops the empty trailing piece, so the
        // length is 1 and the full href is kept.
        if(hrefParts.length>1) href= hrefParts[1];
        return href;
    }
    /**
     * Each key is copied only if present; absent keys leave the MediaRecord default in place.
     */
    public MediaRecord parseOcsFile(JsonObject object){
        MediaRecord mediaRecord = new MediaRecord();
        if(object.has("id"))
            mediaRecord.setDateAdded(object.get("id").getAsLong());
        if(object.has("mtime"))
            mediaRecord.setDuration(object.get("mtime").getAsLong());
        if(object.has("permissions"))
            mediaRecord.setPath(object.get("permissions").getAsString());

        // The type falls back in order: an explicit mimetype, where the directory type
        // "httpd/unix-directory" is rewritten to "DIR"; then "DIR" when a non-null resourcetype
        // exists; otherwise "application/octet-stream".
        if(object.has("mimetype")) {
            String mimeType = object.get("mimetype").getAsString();
            if(mimeType.equalsIgnoreCase("httpd/unix-directory"))
                mimeType="DIR";
            mediaRecord.setOwnerName(mimeType);
        } else if(object.has("d:resourcetype")&&!object.get("d:resourcetype").isJsonNull()) {
            mediaRecord.setOwnerName("DIR");
        }else{
            mediaRecord.setOwnerName("application/octet-stream");
        }
        if(object.has("size"))
            mediaRecord.setModified(object.get("size").getAsLong());
        if(object.has("etag"))
            mediaRecord.setMimeType(FileUtils.normalizeEtag(object.get("etag").getAsString()));
        // The title is set only when both path and name exist; it is built as path + "/" + name
        // and then passed through stripWebDavPrefix.
        if(object.has("path")&&object.has("name")) {
            mediaRecord.setTitle(stripWebDavPrefix(object.get("path").getAsString() + "/" + object.get("name").getAsString()));
        }
//share_type
        if(object.has("share_type")&&object.get("share_type").isJsonArray()){
            JsonArray stArray = object.get("share_type").getAsJsonArray();
            int[] shareInts;
            if(stArray!=null&&stArray.size()>0) {
                int len=stArray.size();
                shareInts = new int[len];
                for(int i=0;i<len;i++){
                    shareInts[i] = stArray.get(i).getAsInt();
                }
            }else{
                shareInts = new int[]{};
            }
            mediaRecord.setCropRegion(shareInts);
        }
        if(object.has("owner_id"))
            mediaRecord.setNote(object.get("owner_id").getAsString());
        if(object.has("favorite"))
            mediaRecord.setFavorite(object.get("favorite").getAsBoolean());
        // A JSON null password counts as not shared; any other value must be readable by
        // getAsBoolean.
        if(object.has("password")){
            if(!object.get("password").isJsonNull()) {
                mediaRecord.setShared(object.get("password").getAsBoolean());
            }else{
                mediaRecord.setShared(false);
            }
        }
        if(object.has("expiration")){
            if(!object.get("expiration").isJsonNull()){
                // A JSON null expiration stores 0 here, whereas parseWebDavFile stores -1.
                mediaRecord.setCreated(object.get("expiration").getAsLong());
            }else{
                mediaRecord.setCreated(0);
            }
        }
        // Without createdate, the value falls back to the mtime already passed to setDuration
        // above, so that step must stay before this one.
        if(object.has("createdate")){
            mediaRecord.setPosition(object.get("createdate").getAsLong());
        }else{
            mediaRecord.setPosition(mediaRecord.getDuration());
        }
        return mediaRecord;
    }
    /**
     * Fields are filled in the order they appear, because the createdate fallback reads the value
     * stored from getlastmodified.
     */
    public MediaRecord parseWebDavFile(JsonObject object) {
        MediaRecord mediaRecord = new MediaRecord();

        if(object.has("href"))
            mediaRecord.setTitle(parseHref(object));
//lastModified
        if(object.has("d:getlastmodified")){
            // The parsed date is stored as epoch milliseconds; a null result from
            // parseResponseDate2 leaves the field unset.
            Date lastMod=FileUtils.parseResponseDate2(object.get("d:getlastmodified").getAsString());
            if(lastMod!=null)
                mediaRecord.setDuration(lastMod.getTime());
        }
//etag
        if(object.has("d:getetag"))
            mediaRecord.setMimeType(FileUtils.normalizeEtag(object.get("d:getetag").getAsString()));
//type
        if(object.has("d:getcontenttype")) {
            String mimeType = object.get("d:getcontenttype").getAsString();
            if(mimeType.equalsIgnoreCase("httpd/unix-directory")) mimeType="DIR";
            mediaRecord.setOwnerName(mimeType);
        } else if(object.has("d:resourcetype")&&!object.get("d:resourcetype").isJsonNull()) {
            mediaRecord.setOwnerName("DIR");
        }else{
            mediaRecord.setOwnerName("application/octet-stream");
        }
//oc:fileid
        if(object.has("oc:fileid"))
            mediaRecord.setDateAdded(object.get("oc:fileid").getAsLong());
        if(object.has("oc:permissions"))
            mediaRecord.setPath(object.get("oc:permissions").getAsString());
        if(object.has("oc:size"))
            mediaRecord.setModified(object.get("oc:size").getAsLong());
        // Without cd:createdate, the value falls back to the last-modified milliseconds, which are
        // unset if that date was missing or did not parse.
        if(object.has("cd:createdate")){
            mediaRecord.setPosition(object.get("cd:createdate").getAsLong());
        }else{
            mediaRecord.setPosition(mediaRecord.getDuration());
        }
        if(object.has("oc:owner-id"))
            mediaRecord.setNote(object.get("oc:owner-id").getAsString());
//oc:share-types
        if(object.has("oc:share-types")&&object.get("oc:share-types").isJsonArray()){
            JsonArray stArray = object.get("oc:share-types").getAsJsonArray();
            int[] shareInts;
            if(stArray!=null&&stArray.size()>0) {
                int len=stArray.size();
                shareInts = new int[len];
                for(int i=0;i<len;i++){
                    shareInts[i] = stArray.get(i).getAsInt();
                }
            }else{
                shareInts = new int[]{};
            }
            mediaRecord.setCropRegion(shareInts);
        }
        if(object.has("oc:comments-unread"))
            mediaRecord.setSelected(object.get("oc:comments-unread").getAsBoolean());
        if(object.has("oc:favorite"))
            mediaRecord.setFavorite(isFavorite(object));
        // An absent or JSON null oc:password leaves the shared flag untouched, unlike
        // parseOcsFile, which sets false on null.
        if(object.has("oc:password") && object.get("oc:password")!=null
                && !object.get("oc:password").isJsonNull()) {
                mediaRecord.setShared(object.get("oc:password").getAsBoolean());
        }
        if(object.has("oc:expiration")){
            if(object.get("oc:expiration")!=null&&!object.get("oc:expiration").isJsonNull()){
                mediaRecord.setCreated(object.get("oc:expiration").getAsLong());
            }else{
                // A present but JSON null oc:expiration is stored as -1.
                mediaRecord.setCreated(-1);
            }
        }

        return mediaRecord;
    }
    /**
     * Applies the same normalization as parseHref to a plain path string; for example "files/x"
     * becomes "/files/x", and "/remote.php/webdav/a" becomes "/a".
     */
    public String stripWebDavPrefix(String remoteObjectName){
        if(!remoteObjectName.startsWith("/"))
            remoteObjectName="/"+ remoteObjectName;
        String[] objectSegments = remoteObjectName.split("/remote.php/webdav");
        if(objectSegments.length>1) remoteObjectName= objectSegments[1];
        return remoteObjectName;
    }
}
