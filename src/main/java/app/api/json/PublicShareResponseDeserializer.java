/*
 * Parses a public-share info reply by reading ocs.meta into an ApiStatus and ocs.data.main into a
 * PublicShareInfo, then attaching both to one PublicShareInfoHolder. Each part is built only when
 * its object exists, and within each part every field is copied only when its key is present.
 */
package app.api.json;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.api.model.ApiStatus;
import app.api.model.publicshare.PublicShareInfoHolder;

public class PublicShareResponseDeserializer implements JsonDeserializer<PublicShareInfoHolder> {

    @Override
    public PublicShareInfoHolder
    deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        PublicShareInfoHolder publicShareInfoHolder = new PublicShareInfoHolder();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("ocs")) {
            JsonObject ocs = jsonObject.getAsJsonObject("ocs");
            // The ApiStatus is created and attached only when meta exists, so a reply without meta
            // leaves the holder's status unset.
            if (ocs.has("meta")) {
                ApiStatus apiStatus = new ApiStatus();
                JsonObject meta = ocs.getAsJsonObject("meta");
                if (meta.has("statuscode")) {
                    // statuscode is read as an int, so the JSON value must be numeric or a numeric
                    // string.
                    apiStatus.setCode(meta.get("statuscode").getAsInt());
                }
                if (meta.has("status")) {
                    apiStatus.setStatus(meta.get("status").getAsString());
                }
                if (meta.has("message")) {
                    apiStatus.setMessage(meta.get("message").getAsString());
                }
                publicShareInfoHolder.setStatus(apiStatus);
            }
            if (ocs.has("data")) {
                JsonObject data = ocs.getAsJsonObject("data");
                // The PublicShareInfo is attached only when data.main exists; a data object
                // without main leaves the holder's info unset. The link's presenters also read
                // the name as title, the permissions as viewCount and the mimetype as owner.
                if (data.has("main")) {
                    PublicShareInfo info = new PublicShareInfo();
                    JsonObject main = data.getAsJsonObject("main");
                    if (main.has("owner_email")) {
                        info.setOwnerEmail(main.get("owner_email").getAsString());
                    }
                    if (main.has("filename")) {
                        info.setFilename(main.get("filename").getAsString());
                        info.setTitle(info.getName());
                    }
                    if (main.has("permissions")) {
                        info.setPermissions(main.get("permissions").getAsInt());
                        info.setViewCount(info.getPermissions());
                    }
                    if (main.has("mimetype")) {
                        info.setMimetype(main.get("mimetype").getAsString());
                        info.setOwner(info.getType());
                    }
                    if (main.has("has_preview")) {
                        // has_preview goes through getAsBoolean, so it is expected as a JSON
                        // boolean.
                        info.setHasPreview(main.get("has_preview").getAsBoolean());
                    }
                    if (main.has("mimetype_icon")) {
                        info.setMimetypeIcon(main.get("mimetype_icon").getAsString());
                    }
                    if (main.has("file_size")) {
                        // file_size is read as a long so sizes beyond the int range keep their
                        // value.
                        info.setFileSize(main.get("file_size").getAsLong());
                    }
                    if (main.has("file_size_human")) {
                        info.setFileSizeHuman(main.get("file_size_human").getAsString());
                    }
                    if (main.has("download_direct")) {
                        info.setDownloadDirect(main.get("download_direct").getAsString());
                    }
                    publicShareInfoHolder.setInfo(info);
                }
            }
        }
        // Missing ocs returns an empty holder rather than throwing.
        return publicShareInfoHolder;
    }
}
