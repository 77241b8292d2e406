/*
 * One share as the share endpoints return it. The parsers fill it through the setters named
 * after the JSON keys; OCShare and the data layer read it through the getters. file_id is the
 * item source, share_time the shared date, share_expiration the expiration date, share_url the
 * share link and has_password the password flag.
 */
package net.remote;

import java.io.Serializable;

import app.share.ShareType;

/**
 * Only primitives and Strings are stored, and the ShareType enum is built on each read, so default
 * Java serialization covers every field; strings start empty, not null, and itemSource and stime
 * start at -1 until a parser sets them.
 */
public class RemoteShare implements Serializable {
    public String id = "";
    public long itemSource = -1L;
    /**
     * Stored as the raw int; getShareType converts it on each call through ShareType.fromValue, so
     * unknown values get whatever that method returns for them.
     */
    public int shareType;
    public String shareOwner = "";
    public String shareWith = "";
    public String shareWithDisplayName = "";
    public int permissions;
    /**
     * sharedDate and expirationDate stay 0 when the reply has no share_time or share_expiration,
     * and no unit conversion happens here.
     */
    public long sharedDate;
    public long expirationDate;
    public String shareLink = "";
    public boolean hasPassword;
    public String name = "";
    public String path = "";
    public String mimeType = "";
    public long stime = -1L;
    /**
     * hideDownload is a long, not a boolean, and is stored as given.
     */
    public long hideDownload;

    public RemoteShare() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getItemSource() {
        return itemSource;
    }

    public void setItemSource(long itemSource) {
        this.itemSource = itemSource;
    }

    /**
     * setFileSource and setItemSource write the same field, so when a reply carries both keys, the
     * setter called last decides itemSource.
     */
    public void setFileSource(long fileSource) {
        this.itemSource = fileSource;
    }

    public ShareType getShareType() {
        return ShareType.fromValue(shareType);
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareOwner() {
        return shareOwner;
    }

    public void setShareOwner(String shareOwner) {
        this.shareOwner = shareOwner;
    }

    public String getShareWith() {
        return shareWith;
    }

    public void setShareWith(String shareWith) {
        this.shareWith = shareWith;
    }

    public String getShareWithDisplayName() {
        return shareWithDisplayName;
    }

    public void setShareWithDisplayName(String shareWithDisplayName) {
        this.shareWithDisplayName = shareWithDisplayName;
    }

    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public long getSharedDate() {
        return sharedDate;
    }

    /**
     * The share_time value lands in sharedDate, the field that getSharedDate returns.
     */
    public void setShareTime(long shareTime) {
        this.sharedDate = shareTime;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    /**
     * The share_expiration value lands in expirationDate.
     */
    public void setExpiration(long expiration) {
        this.expirationDate = expiration;
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * The share_url value becomes shareLink, which getShareLink returns.
     */
    public void setUrl(String url) {
        this.shareLink = url;
    }

    /**
     * isBelteVex reads the same hasPassword flag that setHasPassword writes.
     */
    public boolean isBelteVex() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    /**
     * getFileName and getName both return name, so the two can never differ.
     */
    public String getFileName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public long getHideDownload() {
        return hideDownload;
    }

    public void setHideDownload(long hideDownload) {
        this.hideDownload = hideDownload;
    }
}
