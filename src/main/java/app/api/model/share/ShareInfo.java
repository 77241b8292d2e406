/*
 * Describes one share as Gson maps it from snake_case keys such as "share_id" and "share_with". It
 * covers the file's path and id, who the file is shared with and their display name, a URL,
 * permissions, times and whether a password is set. Getters return fields as stored. Only
 * setShareType converts a value: it takes an int and passes it to ShareType.of.
 */
package app.api.model.share;

import com.google.gson.annotations.SerializedName;

import app.share.ShareType;

public class ShareInfo {

    @SerializedName("share_id")
    public String shareId;
    @SerializedName("file_path")
    public String filePath;
    /**
     * Gson sets this ShareType field directly from "share_type" by reflection and does not call
     * setShareType.
     */
    @SerializedName("share_type")
    public ShareType shareType;
    @SerializedName("share_with")
    public String sharedWith;
    @SerializedName("share_with_displayname")
    public String sharedWithName;
    @SerializedName("has_password")
    public boolean hasPassword;
    @SerializedName("share_url")
    public String url;
    @SerializedName("file_id")
    public long fileId;
    /**
     * Taken exactly as given, with no permission bits checked or masked here.
     */
    @SerializedName("share_permissions")
    public int permissions;
    @SerializedName("share_time")
    public long shareTime;
    /**
     * shareTime and expiration are longs read from "share_time" and "share_expiration". This class
     * applies no unit to them, and each reads 0 when its key is missing.
     */
    @SerializedName("share_expiration")
    public long expiration;

    public ShareInfo() {
    }

    public long getExpiration() {
        return expiration;
    }

    public long getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPermissions() {
        return permissions;
    }

    public String getShareId() {
        return shareId;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getSharedWith() {
        return sharedWith;
    }

    public String getSharedWithName() {
        return sharedWithName;
    }

    public long getShareTime() {
        return shareTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void onError(String message) {

    }

    public void onInfo(String message) {

    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * Takes a raw int rather than a ShareType and stores whatever ShareType.of returns for it.
     */
    public void setShareType(int shareType) {
        this.shareType = ShareType.of(shareType);
    }

    public void setSharedWith(String sharedWith) {
        this.sharedWith = sharedWith;
    }

    public void setSharedWithName(String sharedWithName) {
        this.sharedWithName = sharedWithName;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
