/*
 * Carries share options that Gson maps to the snake_case keys share_expiration, share_permissions
 * and share_password, so the JSON names stay fixed even if the Java fields are renamed.
 */
package app.data.body;

import com.google.gson.annotations.SerializedName;

public class ShareSettings {
    @SerializedName("share_expiration")
    public long shareExpiration;
    /**
     * When a key is absent from the JSON, Gson leaves the numeric fields at 0 and the password at
     * null.
     */
    @SerializedName("share_permissions")
    public int sharePermissions;
    @SerializedName("share_password")
    public String sharePassword;

    public long getShareExpiration() {
        return shareExpiration;
    }

    public String getSharePassword() {
        return sharePassword;
    }

    public int getSharePermissions() {
        return sharePermissions;
    }

    public void setShareExpiration(long shareExpiration) {
        this.shareExpiration = shareExpiration;
    }

    public void setSharePassword(String sharePassword) {
        this.sharePassword = sharePassword;
    }

    public void setSharePermissions(int sharePermissions) {
        this.sharePermissions = sharePermissions;
    }
}
