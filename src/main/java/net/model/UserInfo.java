/*
 * The signed-in user as the cloud/user endpoint describes it.
 */
package net.model;

/**
 * A plain holder filled through its setters; every string starts null, quota starts null and
 * enabled starts false.
 */
public class UserInfo {
    /**
     * The id is a string, so it is compared and stored as text, not as a number.
     */
    public String id;
    public String displayName;
    public String email;
    /**
     * The nested Quota is a separate object, null until setQuota runs, so callers of getQuota
     * check it before reading sizes.
     */
    public Quota quota;
    public String phone;
    public String address;
    public String webpage;
    public String twitter;
    public String language;
    /**
     * A reply without this value leaves enabled false, which cannot be told apart from an explicit
     * false.
     */
    public boolean enabled;

    public UserInfo() {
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

    public Quota getQuota() {
        return quota;
    }

    public void setQuota(Quota quota) {
        this.quota = quota;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebpage() {
        return webpage;
    }

    public void setWebpage(String webpage) {
        this.webpage = webpage;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
