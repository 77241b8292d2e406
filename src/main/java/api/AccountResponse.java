/*
 * The account as the server describes it, before it is mapped to AccountInfo.
 */
package api;

/**
 * A plain holder: every field is public and also has a getter and setter that read or write it
 * unchanged. No accessor validates, converts or derives anything.
 */
public class AccountResponse {
    /**
     * id, displayName, email, serverUrl, serverVersion, language, timezone, avatarUrl and
     * subscriptionName have no initializer and stay null until set. status, level and region start
     * as empty strings.
     */
    public String id;
    public String displayName;
    public String email;
    public String serverUrl;
    public String serverVersion;
    /**
     * admin and upgradable default to false and every numeric field to zero, so an unset value
     * cannot be told apart from a real false or zero.
     */
    public boolean admin;
    public String language;
    /**
     * The three quota values are stored independently: freeQuota is not computed from totalQuota
     * and usedQuota, so nothing keeps free equal to total minus used. All three are long, while
     * AccountInfo's planQuota is an int.
     */
    public long totalQuota;
    public long usedQuota;
    public String status = "";
    public long freeQuota;
    public String timezone;
    public String avatarUrl;
    /**
     * createdAt and updatedAt are plain longs with no unit or time zone given here, and nothing
     * checks that updatedAt is not before createdAt.
     */
    public long createdAt;
    public long updatedAt;
    /**
     * level is a String here but an int in AccountInfo, so moving it between the two needs a
     * conversion that this class does not do.
     */
    public String level = "";
    public String region = "";
    public boolean upgradable;
    public String subscriptionName;

    public AccountResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getTotalQuota() {
        return totalQuota;
    }

    public void setTotalQuota(long totalQuota) {
        this.totalQuota = totalQuota;
    }

    public long getUsedQuota() {
        return usedQuota;
    }

    public void setUsedQuota(long usedQuota) {
        this.usedQuota = usedQuota;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getFreeQuota() {
        return freeQuota;
    }

    public void setFreeQuota(long freeQuota) {
        this.freeQuota = freeQuota;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isUpgradable() {
        return upgradable;
    }

    public void setUpgradable(boolean upgradable) {
        this.upgradable = upgradable;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }
}
