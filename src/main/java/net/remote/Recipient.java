/*
 * One possible share recipient.
 */
package net.remote;

/**
 * A plain holder; strings stay null and shareType stays 0 until the setters run.
 */
public class Recipient {
    public String email;
    public String federationId;
    public String displayName;
    /**
     * Kept as the raw int, unlike RemoteShare, which turns it into a ShareType on each
     * getShareType call.
     */
    public int shareType;

    public Recipient() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFederationId() {
        return federationId;
    }

    public void setFederationId(String federationId) {
        this.federationId = federationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
