/*
 * Converts an OCS reply about a single share into a ShareResponse. deserialize copies ocs.meta
 * into an ApiResponse and then inspects ocs.data. An array under data means no share, while an
 * object is searched for share_entity, which parseShare converts to a RemoteShare. parseShare is
 * public and static, and SharesWithFilesParser also calls it for its massive entries.
 */
package app.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.sydalor.ApiResponse;
import net.remote.RemoteShare;
import net.remote.ShareResponse;

import java.lang.reflect.Type;

public class ShareParser implements JsonDeserializer {

    /**
     * Reads file_* keys defensively, but share_id, share_type, share_time, share_permissions and
     * has_password are required: if one is missing, getAsJsonPrimitive returns null and the getter
     * throws. share_url, share_with and share_with_displayname must be present, but a JSON null
     * maps to an empty string.
     */
    public static RemoteShare parseShare(JsonObject jsonShare) {
        RemoteShare remoteShare = new RemoteShare();

        long fileId = -1;
        if (jsonShare.has("file_id") && !jsonShare.get("file_id").isJsonNull()) {
            fileId = jsonShare.getAsJsonPrimitive("file_id").getAsLong();
        }
        String fileName = "";
        if (jsonShare.has("file_name") && !jsonShare.get("file_name").isJsonNull()) {
            fileName = jsonShare.getAsJsonPrimitive("file_name").getAsString();
        }
        String filePath = "";
        if (jsonShare.has("file_path") && !jsonShare.get("file_path").isJsonNull()) {
            filePath = jsonShare.getAsJsonPrimitive("file_path").getAsString();
        }
        String fileMimeType = "";
        if (jsonShare.has("file_mimetype") && !jsonShare.get("file_mimetype").isJsonNull()) {
            fileMimeType = jsonShare.getAsJsonPrimitive("file_mimetype").getAsString();
        }
        String shareId = jsonShare.getAsJsonPrimitive("share_id").getAsString();
        int shareType = jsonShare.getAsJsonPrimitive("share_type").getAsInt();
        long shareTime = jsonShare.getAsJsonPrimitive("share_time").getAsLong();
        int sharePermissions = jsonShare.getAsJsonPrimitive("share_permissions").getAsInt();
        long shareExpiration = 0L;
        if (jsonShare.has("share_expiration") && !jsonShare.get("share_expiration").isJsonNull()) {
            // Here expiration is read as a raw number, not parsed from a date string; an absent or
            // null value gives 0.
            shareExpiration = jsonShare.getAsJsonPrimitive("share_expiration").getAsLong();
        }
        String shareUrl = jsonShare.get("share_url").isJsonNull() ? "" :
                jsonShare.getAsJsonPrimitive("share_url").getAsString();
        String shareWith = jsonShare.get("share_with").isJsonNull() ? "" :
                jsonShare.getAsJsonPrimitive("share_with").getAsString();
        String shareWithDisplayName = jsonShare.get("share_with_displayname").isJsonNull() ? "" :
                jsonShare.getAsJsonPrimitive("share_with_displayname").getAsString();
        boolean hasPassword = jsonShare.getAsJsonPrimitive("has_password").getAsBoolean();

        String massiveShareName = "";
        if (jsonShare.has("massive_share_name") && !jsonShare.get("massive_share_name").isJsonNull()) {
            massiveShareName = jsonShare.getAsJsonPrimitive("massive_share_name").getAsString();
        }

        // stime defaults to -1 and is separate from share_time, which is required.
        long stime = -1L;
        if (jsonShare.has("stime") && !jsonShare.get("stime").isJsonNull()) {
            stime = jsonShare.getAsJsonPrimitive("stime").getAsLong();
        }

        // share type 100 carries its own massive share name
        remoteShare.setName((shareType == 100 && !massiveShareName.isEmpty()) ? massiveShareName:fileName);
        remoteShare.setPath(filePath);
        remoteShare.setMimeType(fileMimeType);
        remoteShare.setId(shareId);
        remoteShare.setShareType(shareType);
        remoteShare.setShareTime(shareTime);
        remoteShare.setPermissions(sharePermissions);
        remoteShare.setExpiration(shareExpiration);
        remoteShare.setUrl(shareUrl);
        remoteShare.setShareWith(shareWith);
        remoteShare.setShareWithDisplayName(shareWithDisplayName);
        remoteShare.setHasPassword(hasPassword);
        remoteShare.setFileSource(fileId);
        remoteShare.setStime(stime);

        return remoteShare;
    }

    @Override
    public ShareResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ShareResponse shareResponse = new ShareResponse();

        JsonObject jsonObject = json.getAsJsonObject();
        // Without ocs, the response is returned with neither meta nor share set.
        if (jsonObject.has("ocs")) {
            JsonObject ocsObj = jsonObject.getAsJsonObject("ocs");
            JsonObject metaObject = ocsObj.getAsJsonObject("meta");

            ApiResponse meta = new ApiResponse();
            meta.setStatus(metaObject.getAsJsonPrimitive("status").getAsString());
            meta.setMessage(metaObject.getAsJsonPrimitive("message").getAsString());
            meta.setCode(metaObject.getAsJsonPrimitive("statuscode").getAsInt());

            // data is required: if it is absent, dataElement is null and the isJsonArray check
            // below throws.
            JsonElement dataElement = ocsObj.get("data");

            shareResponse.setMeta(meta);

            // Any array under data, even an empty one, means there is no single share, so the
            // share is set to null explicitly. An object without share_entity leaves the share
            // unset.
            if (dataElement.isJsonArray()) {
                ocsObj.getAsJsonArray("data").size();
                shareResponse.setShare(null);
            } else {
                JsonObject dataObj = ocsObj.getAsJsonObject("data");
                if (dataObj.has("share_entity")) {
                    JsonObject jsonShare = dataObj.getAsJsonObject("share_entity");
                    shareResponse.setShare(parseShare(jsonShare));
                }
            }
        }

        return shareResponse;
    }
}
