/*
 * Body of a share update: permissions, expiration date and password.
 */
package app.payload;

public class ShareSettings {
    public int permissions;
    public long expirationDate;
    public String password;

    public ShareSettings() {
    }

    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getExpiration() {
        return expirationDate;
    }

}
