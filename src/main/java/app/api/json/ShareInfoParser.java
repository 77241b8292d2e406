/*
 * Reads one share object of an OCS share reply into a ShareInfo. share_id, share_type,
 * share_permissions and has_password are required; the file keys, share_time and
 * share_expiration are optional; share_url, share_with and share_with_displayname map JSON null
 * or absence to "".
 */
package app.api.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.api.model.share.ShareInfo;

public class ShareInfoParser {

    /**
     * Takes one share object, such as data.share_entity passed in by ShareResultDeserializer, and
     * always builds a fresh ShareInfo.
     */
    public static ShareInfo parseShareInfo(JsonObject jsonShare) {
        ShareInfo shareInfo = new ShareInfo();

        // The four required keys are read with getAsJsonPrimitive, which gives null for an absent
        // key, so the call then fails with an exception and no share is returned.
        shareInfo.setShareId(jsonShare.getAsJsonPrimitive("share_id").getAsString());
        shareInfo.setShareType(jsonShare.getAsJsonPrimitive("share_type").getAsInt());
        shareInfo.setPermissions(jsonShare.getAsJsonPrimitive("share_permissions").getAsInt());
        shareInfo.setHasPassword(jsonShare.getAsJsonPrimitive("has_password").getAsBoolean());
        if (has(jsonShare, "file_id")) {
            shareInfo.setFileId(jsonShare.getAsJsonPrimitive("file_id").getAsLong());
        } else {
            // An absent or JSON-null file_id is stored as -1, e.g. {"file_id":null} gives -1.
            shareInfo.setFileId(-1L);
        }
        shareInfo.setFilePath(has(jsonShare, "file_path") ? jsonShare.get("file_path").getAsString() : "");
        // Without share_time or share_expiration the setter is not called, leaving ShareInfo's own
        // default in place.
        if (has(jsonShare, "share_time")) {
            shareInfo.setShareTime(jsonShare.getAsJsonPrimitive("share_time").getAsLong());
        }
        if (has(jsonShare, "share_expiration")) {
            shareInfo.setExpiration(jsonShare.getAsJsonPrimitive("share_expiration").getAsLong());
        }
        shareInfo.setUrl(has(jsonShare, "share_url") ? jsonShare.get("share_url").getAsString() : "");
        shareInfo.setSharedWith(has(jsonShare, "share_with") ? jsonShare.get("share_with").getAsString() : "");
        shareInfo.setSharedWithName(has(jsonShare, "share_with_displayname")
                ? jsonShare.get("share_with_displayname").getAsString() : "");
        return shareInfo;
    }

    /**
     * Treats a JSON null the same as a missing key; only the optional fields go through this
     * check.
     */
    private static boolean has(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull();
    }
}
