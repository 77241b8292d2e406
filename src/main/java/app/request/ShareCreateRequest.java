/*
 * Body of a share creation: the item, share type, recipient, permissions, password, expiration date and message.
 */
package app.request;

public class ShareCreateRequest {
    public long itemId;
    /**
     * Left at its default of 0, shareType equals ShareType.USER's value, since
     * ShareType.fromValue(0) returns USER.
     */
    public int shareType;
    public String shareWith;
    public int permissions;
    public String password;
    /**
     * Defaults to 0 when no expiration is set; getExpiration reads this same field.
     */
    public long expirationDate;
    public String message;

    /**
     * Leaves the numbers at 0 and the strings null; the fields are public, so they can also be
     * written directly without the setters.
     */
    public ShareCreateRequest() {
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareWith() {
        return shareWith;
    }

    public void setShareWith(String shareWith) {
        this.shareWith = shareWith;
    }

    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Alias of getItemId over the same itemId field, so after setItemId(42) both return 42.
     */
    public long getFileId() {
        return itemId;
    }

    /**
     * Alias of getExpirationDate over the same field.
     */
    public long getExpiration() {
        return expirationDate;
    }

}
