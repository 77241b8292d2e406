/*
 * Turns an OCS listing of shared files into a SharedFilesResponse whose files map groups entries
 * by kind. deserialize copies the meta block and then makes two passes over ocs.data. The first
 * pass only checks whether any entry is marked remote. The second sends each entry, by its
 * share_type_identification, to ShareParser.parseShare for massive entries, parseRemoteFile for
 * remote ones and parseFile for all others. Each entry also gets a number derived from idOffset
 * and its position. The MediaRecord setter names do not describe the JSON fields they receive, so
 * each method's mapping is noted where it happens.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.text.StringsKt;
import model.MediaRecord;
import model.SharedList;
import net.remote.RemoteShare;
import net.remote.SharedFilesResponse;
import app.share.ShareType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SharesWithFilesParser implements JsonDeserializer {

    public final String tag = "Parser";
    /**
     * Base for the per-entry numbers. It is fixed in the constructor and shifted by 999999 in
     * deserialize.
     */
    public final int idOffset;

    public SharesWithFilesParser(int idOffset) {
        this.idOffset = idOffset;
    }





    /**
     * Returns the part of mountpoint after the first /remote.php/webdav, adding a leading slash
     * first. For example, remote.php/webdav/Docs/a.txt becomes /remote.php/webdav/Docs/a.txt,
     * which splits into an empty part and /Docs/a.txt, and /Docs/a.txt is returned. Without the
     * segment there is one part, and the slash-prefixed path comes back whole. If the segment
     * occurs twice, only the text between the first two occurrences is returned.
     */
    private final String stripWebdavPrefix(JsonObject jsonFile){
        String remotePath = jsonFile.get("mountpoint").getAsString();
        if (!remotePath.startsWith("/")) {
            remotePath = "/" + remotePath;
        }
        String[] parts = StringsKt.split(remotePath, new String[]{"/remote.php/webdav"}, false, 0)
                .toArray(new String[0]);
        return parts.length > 1 ? parts[1] : remotePath;
    }


    /**
     * All meta keys (status, statuscode, message, totalitems, itemsperpage) are required, and the
     * two counts are stored as strings.
     */
    @Override
    public SharedFilesResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // This local shadows the field. For example, a field value of 5 gives 1000004, so the
        // first entry gets 1000005 and the second 1000006.
        int idOffset = this.idOffset + 999999;
        SharedFilesResponse response = new SharedFilesResponse();
        JsonObject responseJson = json.getAsJsonObject();
        if(responseJson.has("ocs")){
            JsonObject ocs = responseJson.getAsJsonObject("ocs");
            JsonObject meta = ocs.getAsJsonObject("meta");
            // processing meta info
            response.getMeta().setStatus(meta.getAsJsonPrimitive("status").getAsString());
            response.getMeta().setStatusCode(meta.getAsJsonPrimitive("statuscode").getAsInt());
            response.getMeta().setMessage(meta.getAsJsonPrimitive("message").getAsString());
            response.getMeta().setTotalItems(meta.getAsJsonPrimitive("totalitems").getAsString());
            response.getMeta().setItemsPerPage(meta.getAsJsonPrimitive("itemsperpage").getAsString());

            if(ocs.has("data")){
                JsonArray remoteFiles = ocs.getAsJsonArray("data");
                Map<String,Object> files = new LinkedHashMap<>();

                SharedList searchResponse = new SharedList();
                List<RemoteShare> massiveShare = new ArrayList<>();

                // The first pass must finish before any parseFile call, because a single remote
                // entry anywhere in the list changes how the permissions and rank of every
                // ordinary entry are read.
                boolean isRemoteSupport = false;
                for(int i = 0; i< remoteFiles.size(); i++){

                    JsonObject file = remoteFiles.get(i).getAsJsonObject();
                    if(file.has("share_type_identification")) {
                        if (file.get("share_type_identification").getAsString().equals("remote")) {
                            isRemoteSupport = true;
                        }
                    }
                }
                for(int i = 0; i< remoteFiles.size(); i++){
                    int countRemote = (i+1);
                    int stime = idOffset + countRemote;
                    JsonObject file = remoteFiles.get(i).getAsJsonObject();
                    // entries without an identification are skipped
                    if(file.has("share_type_identification")) {
                        if (file.get("share_type_identification").getAsString().equals("massive")) {
                                // Massive entries go through the single-share parser, so they must
                                // carry its required keys. Their name becomes the name, then a
                                // fixed marker string, then the path, and the synthetic number
                                // replaces their stime.
                                RemoteShare share = ShareParser.parseShare(file);
                                share.setName(share.getName() + "CL4R0DR1v3" + share.getPath());
                                share.setStime(stime);
                                massiveShare.add(share);
                        } else if (file.get("share_type_identification").getAsString().equals("remote")) {
                            // Remote and ordinary entries share one SharedList, kept in response
                            // order.
                            searchResponse.getShares().add(parseRemoteFile(file, stime));
                        } else {
                            searchResponse.getShares().add(parseFile(file, isRemoteSupport, stime));
                        }
                    }
                }

                // A key is added only for a non-empty group, default before massive. The
                // LinkedHashMap keeps that order, and when no entry matched, the map is set anyway
                // but is empty.
                if(!searchResponse.getShares().isEmpty()){
                    files.put("default", searchResponse);
                }

                if(!massiveShare.isEmpty()){
                    files.put("massive", massiveShare);
                }

                response.setFiles(files);
            }

        }
        return response;
    }


    /**
     * Maps one ordinary entry to a MediaRecord. Here idOffset is this entry's synthetic number,
     * stored through setSizeBytes at the end. Optional fields that are absent or null are skipped,
     * leaving whatever the new record already holds.
     */
    public final MediaRecord parseFile(JsonObject jsonFile, boolean isRemoteSupport, long idOffset){
        MediaRecord record = new MediaRecord();
        // mimetype processing

        if (jsonFile.has("mimetype")) {
            // The mime type goes through setOwnerName, with the directory type collapsed to DIR.
            // Without mimetype, any non-null resourcetype also means DIR; otherwise a generic
            // binary type is used. A JSON null mimetype makes getAsString throw.
            String mimeType = jsonFile.get("mimetype").getAsString();
            record.setOwnerName(mimeType.equalsIgnoreCase(
                    "httpd/unix-directory") ? "DIR" : mimeType);
        } else if (jsonFile.has("resourcetype") && !jsonFile.get("resourcetype").isJsonNull()) {
            record.setOwnerName("DIR");
        } else{
            record.setOwnerName("application/octet-stream");
        }

        // Mapping in this block: createdate_file goes to position, etag to mime type,
        // share_expiration to created, has_password to shared, and lastModified_file to duration.
        if (jsonFile.has("createdate_file") && !jsonFile.get("createdate_file").isJsonNull()){
            record.setPosition(jsonFile.get("createdate_file").getAsLong());
        }

        if (jsonFile.has("etag") && !jsonFile.get("etag").isJsonNull()) {
            record.setMimeType(jsonFile.get("etag").getAsString());
        }

        if (jsonFile.has("share_expiration") && !jsonFile.get("share_expiration").isJsonNull()){
            record.setCreated(jsonFile.get("share_expiration").getAsLong());
        }

        if (jsonFile.has("has_password") && !jsonFile.get("has_password").isJsonNull()) {
            record.setShared(jsonFile.get("has_password").getAsBoolean());
        }

        if (jsonFile.has("lastModified_file") && !jsonFile.get("lastModified_file").isJsonNull()) {
            record.setDuration(jsonFile.get("lastModified_file").getAsLong());
        }

        if (jsonFile.has("permissions_file") && !jsonFile.get("permissions_file").isJsonNull()) {
            // When any entry in the reply is remote, the permissions string gets an S prefix, so
            // 31 becomes S31.
            record.setPath(isRemoteSupport ? "S"+jsonFile.get("permissions_file").getAsString() : jsonFile.get("permissions_file").getAsString());
        }

        if (
                jsonFile.has("share_type") &&
                        !jsonFile.get("share_type").isJsonNull() &&
                        jsonFile.get("share_type").isJsonArray()
        ) {
            // share_type must be an array of numbers. Each element is copied into an int array
            // stored as the crop region, and an empty array gives an empty int array.
            JsonArray jsonArray = jsonFile.get("share_type").getAsJsonArray();
            int[] array = (jsonArray.size() > 0) ? new int[jsonArray.size()] :
                    new int[]{};
            for (int i = 0; i < array.length; i++) {
                array[i] = jsonArray.get(i).getAsInt();
            }
            record.setCropRegion(array);
        }

        if (jsonFile.has("size") && !jsonFile.get("size").isJsonNull()) {
            record.setModified(jsonFile.get("size").getAsLong());
        }

        // Favorite is true only when tags is a non-empty array; a tags value that is not an array
        // leaves it false.
        record.setFavorite(false);
        if (
                jsonFile.has("tags") &&
                        !jsonFile.get("tags").isJsonNull() &&
                        jsonFile.get("tags").isJsonArray()
        ) {
            JsonArray jsonArray = jsonFile.get("tags").getAsJsonArray();

            if (!jsonArray.isEmpty() && jsonArray.size() > 0) {
                record.setFavorite(true);
            }
        }

        // The id and title come from the first pair present: item_source with path, then file_id
        // with mountpoint, then item_source with file_target. In the first and third cases, a
        // share_type_share equal to the public-link value sets hidden, and any other value sets
        // locked. The mountpoint case sets hidden to false and never sets locked. If no pair
        // matches, id and title stay unset.
        if (jsonFile.has("item_source") &&
                !jsonFile.get("item_source").isJsonNull() &&
                jsonFile.has("path") &&
                !jsonFile.get("path").isJsonNull()
        ) {
            record.setDateAdded(jsonFile.get("item_source").getAsLong());
            record.setTitle(jsonFile.get("path").getAsString());
            if (jsonFile.has("share_type_share") && !jsonFile.get("share_type_share").isJsonNull()) {
                int shareType = jsonFile.getAsJsonPrimitive("share_type_share").getAsInt();
                if(shareType == ShareType.PUBLIC_LINK.getValue()) {
                    record.setHidden(true);
                } else {
                    record.setLocked(true);
                }
            }
        } else if (
                jsonFile.has("mountpoint") &&
                        !jsonFile.get("mountpoint").isJsonNull() &&
                        jsonFile.has("file_id") &&
                        !jsonFile.get("file_id").isJsonNull()
        ) {
            record.setDateAdded(jsonFile.get("file_id").getAsLong());
            record.setTitle(jsonFile.get("mountpoint").getAsString());
            record.setHidden(false);
        } else if (jsonFile.has("item_source") &&
                !jsonFile.get("item_source").isJsonNull() &&
                jsonFile.has("file_target") &&
                !jsonFile.get("file_target").isJsonNull()
        ) {
            record.setDateAdded(jsonFile.get("item_source").getAsLong());
            record.setTitle(jsonFile.get("file_target").getAsString());
            if (jsonFile.has("share_type_share") && !jsonFile.get("share_type_share").isJsonNull()) {
                int shareType = jsonFile.getAsJsonPrimitive("share_type_share").getAsInt();
                if(shareType == ShareType.PUBLIC_LINK.getValue()) {
                    record.setHidden(true);
                } else {
                    record.setLocked(true);
                }
            }
        }
        // Rank takes lastModified_file when the reply has any remote entry and stime otherwise, so
        // the first-pass flag chooses the same timestamp for every ordinary entry.
        if (isRemoteSupport) {
            if (jsonFile.has("lastModified_file") &&
                    !jsonFile.get("lastModified_file").isJsonNull()) {
                record.setRank(jsonFile.get("lastModified_file").getAsLong());
            }
        } else {
            if (jsonFile.has("stime") &&
                    !jsonFile.get("stime").isJsonNull()
            ) {
                // sharetime
                record.setRank(jsonFile.get("stime").getAsLong());
            }
        }
        // idOffset
        record.setSizeBytes(idOffset);

        return record;

    }


    /**
     * Uses the same record slots as parseFile but different keys: file_share_expiration feeds
     * created and password feeds shared. No etag, tags or createdate_file is read, and permissions
     * never get the S prefix.
     */
    public final MediaRecord parseRemoteFile(JsonObject jsonFile, long idOffset) {
        MediaRecord record = new MediaRecord();
        // mimetype processing

        if (jsonFile.has("mimetype")) {
            String mimeType = jsonFile.get("mimetype").getAsString();
            record.setOwnerName(mimeType.equalsIgnoreCase(
                    "httpd/unix-directory") ? "DIR" : mimeType);
        } else if (jsonFile.has("resourcetype") && !jsonFile.get("resourcetype").isJsonNull()) {
            record.setOwnerName("DIR");
        } else{
            record.setOwnerName("application/octet-stream");
        }

        if (jsonFile.has("file_share_expiration") && !jsonFile.get("file_share_expiration").isJsonNull()){
            record.setCreated(jsonFile.get("file_share_expiration").getAsLong());
        }

        if (jsonFile.has("password") && !jsonFile.get("password").isJsonNull()) {
            record.setShared(jsonFile.get("password").getAsBoolean());
        }

        // The synthetic number is stored only when mtime exists. mtime is taken from the element's
        // JSON text with 000 appended, which multiplies it by 1000, so 1700 becomes 1700000. A
        // quoted mtime keeps its quotes in that text, and Long.parseLong then throws.
        if (jsonFile.has("mtime") && !jsonFile.get("mtime").isJsonNull()) {
            record.setSizeBytes(idOffset);
            record.setDuration(Long.parseLong(jsonFile.get("mtime") + "000"));
        }
        // Position and rank both take stime when present. Otherwise they take the duration, which
        // is set just above only when mtime exists.
        if (jsonFile.has("stime") && !jsonFile.get("stime").isJsonNull()) {
            record.setPosition(jsonFile.get("stime").getAsLong());
            record.setRank(record.getPosition());
        } else {
            record.setPosition(record.getDuration());
            record.setRank(record.getPosition());
        }

        if (jsonFile.has("permissions_file") && !jsonFile.get("permissions_file").isJsonNull()) {
            record.setPath(jsonFile.get("permissions_file").getAsString());
        }

        if (
                jsonFile.has("share_type") &&
                        !jsonFile.get("share_type").isJsonNull() &&
                        jsonFile.get("share_type").isJsonArray()
        ) {
            JsonArray jsonArray = jsonFile.get("share_type").getAsJsonArray();
            int[] array = (jsonArray.size() > 0) ? new int[jsonArray.size()] :
                    new int[]{};
            for (int i = 0; i < array.length; i++) {
                array[i] = jsonArray.get(i).getAsInt();
            }
            record.setCropRegion(array);
        }

        if (jsonFile.has("size") && !jsonFile.get("size").isJsonNull()) {
            record.setModified(jsonFile.get("size").getAsLong());
        }

        // Only two id and title sources are tried here. In the mountpoint case the title is the
        // path after the webdav segment.
        if (jsonFile.has("item_source") &&
                !jsonFile.get("item_source").isJsonNull() &&
                jsonFile.has("path") &&
                !jsonFile.get("path").isJsonNull()
        ) {
            record.setDateAdded(jsonFile.get("item_source").getAsLong());
            record.setTitle(jsonFile.get("path").getAsString());
            if (jsonFile.has("share_type_share") && !jsonFile.get("share_type_share").isJsonNull()) {
                int shareType = jsonFile.getAsJsonPrimitive("share_type_share").getAsInt();
                if(shareType == ShareType.PUBLIC_LINK.getValue()) {
                    record.setHidden(true);
                } else {
                    record.setLocked(true);
                }
            }
        } else if (
                jsonFile.has("mountpoint") &&
                        !jsonFile.get("mountpoint").isJsonNull() &&
                        jsonFile.has("file_id") &&
                        !jsonFile.get("file_id").isJsonNull()
        ) {
            record.setDateAdded(jsonFile.get("file_id").getAsLong());
            record.setTitle(stripWebdavPrefix(jsonFile));
            record.setHidden(false);
        }

        return record;
    }



}
