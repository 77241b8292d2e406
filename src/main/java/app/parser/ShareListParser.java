/*
 * Converts an OCS share-list reply into a Workspace. deserialize first copies ocs.meta into an
 * ApiResponse and stores it as the workspace settings. Only when data is present and that meta
 * reports success does it walk ocs.data, passing each object to parseShare and keeping the
 * resulting RemoteShare objects in response order. parseShare keeps a default for any key that is
 * absent or JSON null, then copies every value into a new RemoteShare. A failed reply, or one
 * without data, yields a workspace that has settings but no items set.
 */
package app.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.sydalor.ApiResponse;
import net.remote.RemoteShare;
import model.Workspace;
import app.dav.FileUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered as a raw JsonDeserializer; deserialize ignores the requested type and always builds a
 * Workspace.
 */
public class ShareListParser implements JsonDeserializer {

    /**
     * Builds one RemoteShare from a list entry. Each value starts at a default that survives when
     * the key is missing or null: -1 for the file id, type and permissions, 0 for times, empty
     * strings, and false for the password flag. A present value that is not a JSON primitive still
     * makes getAsJsonPrimitive throw.
     */
    private RemoteShare parseShare(JsonObject jsonShare) {
        RemoteShare remoteShare = new RemoteShare();

        // In list entries the file id is read from file_source, not from file_id.
        long fileId = -1;
        if (jsonShare.has("file_source") && !jsonShare.get("file_source").isJsonNull()) {
            fileId = jsonShare.getAsJsonPrimitive("file_source").getAsLong();
        }
        String fileName = "";
        if (jsonShare.has("name") && !jsonShare.get("name").isJsonNull()) {
            fileName = jsonShare.getAsJsonPrimitive("name").getAsString();
        }
        String filePath = "";
        if (jsonShare.has("path") && !jsonShare.get("path").isJsonNull()) {
            filePath = jsonShare.getAsJsonPrimitive("path").getAsString();
        }
        String fileMimeType = "";
        if (jsonShare.has("mimetype") && !jsonShare.get("mimetype").isJsonNull()) {
            fileMimeType = jsonShare.getAsJsonPrimitive("mimetype").getAsString();
        }
        String shareId = "";
        if (jsonShare.has("id") && !jsonShare.get("id").isJsonNull()) {
            shareId = jsonShare.getAsJsonPrimitive("id").getAsString();
        }
        int shareType = -1;
        // The type comes from share_type_share; the -1 default can never match 100 in the name
        // choice below.
        if (jsonShare.has("share_type_share") && !jsonShare.get("share_type_share").isJsonNull()) {
            shareType = jsonShare.getAsJsonPrimitive("share_type_share").getAsInt();
        }
        long shareTime = 0L;
        if (jsonShare.has("stime") && !jsonShare.get("stime").isJsonNull()) {
            shareTime = jsonShare.getAsJsonPrimitive("stime").getAsLong();
        }
        int sharePermissions = -1;
        if (jsonShare.has("permissions") && !jsonShare.get("permissions").isJsonNull()) {
            sharePermissions = jsonShare.getAsJsonPrimitive("permissions").getAsInt();
        }
        long shareExpiration = 0L;
        if (jsonShare.has("expiration") && !jsonShare.get("expiration").isJsonNull()) {
            // Expiration arrives as a date string parsed by FileUtils.parseResponseDate2. If that
            // returns null, expiration stays 0, so an unparseable date looks the same as no
            // expiration.
            Date date = FileUtils.parseResponseDate2(jsonShare.getAsJsonPrimitive("expiration").getAsString());
            if (date != null) {
                shareExpiration = date.getTime();
            }
        }
        String shareUrl = "";
        if (jsonShare.has("url") && !jsonShare.get("url").isJsonNull()) {
            shareUrl = (jsonShare.get("url").isJsonNull()) ? "" :
                    jsonShare.getAsJsonPrimitive("url").getAsString();
        }
        String shareWith = "";
        if (jsonShare.has("share_with") && !jsonShare.get("share_with").isJsonNull()) {
            shareWith = (jsonShare.get("share_with").isJsonNull()) ? "" :
                    jsonShare.getAsJsonPrimitive("share_with").getAsString();
        }
        String shareWithDisplayName = "";
        if (jsonShare.has("share_with_displayname") && !jsonShare.get("share_with_displayname").isJsonNull()) {
            shareWithDisplayName = (jsonShare.get("share_with_displayname").isJsonNull() ||
                    jsonShare.get("share_with_displayname").isJsonNull()) ? "" :
                    jsonShare.getAsJsonPrimitive("share_with_displayname").getAsString();
        }
        boolean hasPassword = false;
        if (jsonShare.has("has_password") && !jsonShare.get("has_password").isJsonNull()) {
            hasPassword = jsonShare.getAsJsonPrimitive("has_password").getAsBoolean();
        }

        // An empty or missing massive_share_name falls back to the file name, even for type 100.
        String massiveShareName = "";
        if (jsonShare.has("massive_share_name") && !jsonShare.get("massive_share_name").isJsonNull()) {
            massiveShareName = jsonShare.getAsJsonPrimitive("massive_share_name").getAsString();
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
        // This path sets no stime on the share, unlike ShareParser.parseShare.
        remoteShare.setFileSource(fileId);

        return remoteShare;
    }

    /**
     * The status, message and statuscode keys in meta are required; if one is missing,
     * getAsJsonPrimitive returns null and the following getter throws. Whether items are read
     * depends on ApiResponse.isSuccess.
     */
    @Override
    public Workspace deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Workspace workspace = new Workspace();

        // A root that is not an object throws here; a root without ocs returns an empty Workspace.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("ocs")) {
            JsonObject ocsObj = jsonObject.getAsJsonObject("ocs");
            JsonObject metaObject = ocsObj.getAsJsonObject("meta");

            ApiResponse meta = new ApiResponse();
            meta.setStatus(metaObject.getAsJsonPrimitive("status").getAsString());
            meta.setMessage(metaObject.getAsJsonPrimitive("message").getAsString());
            meta.setCode(metaObject.getAsJsonPrimitive("statuscode").getAsInt());
            workspace.setSettings(meta);


            // data must be an array of objects here, or getAsJsonArray or getAsJsonObject throws.
            if (ocsObj.has("data") && meta.isSuccess()) {
                JsonArray jsonArr = ocsObj.getAsJsonArray("data");
                List<RemoteShare> list = new ArrayList<>();

                for (JsonElement jsonElem : jsonArr) {
                    JsonObject jsonShare = jsonElem.getAsJsonObject();
                    list.add(parseShare(jsonShare));
                }

                workspace.setItems(list);
            }

        }

        return workspace;
    }
}
