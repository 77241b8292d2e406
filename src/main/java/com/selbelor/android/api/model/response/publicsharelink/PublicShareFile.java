/*
 * Holds one entry of a public share link response as a mutable bean that Android can pass between
 * components as a Parcelable. Callers fill it through public fields or setters. Identity rests on
 * id alone: equals and hashCode both use it, so entries with the same id collapse in sets and map
 * keys whatever their other fields. writeToParcel and the Parcel constructor must keep one field
 * order, since the Parcel carries no field names.
 */
package com.selbelor.android.api.model.response.publicsharelink;

import android.os.Parcel;
import android.os.Parcelable;

public class PublicShareFile implements Parcelable {
    public String thumbnail;
    public String name;
    public long size;
    public String parentId;
    public long id;
    public String link;
    public String type;
    public long modifiedDate;
    public boolean passwordProtected;
    public String token;
    public int permission;
    public String owner;
    /**
     * Starts as an empty string, so getSharedBy on a freshly built object does not return null
     * unless a caller sets null.
     */
    public String sharedBy = "";
    public boolean offline;
    /**
     * Direct download URL of the entry, asked from the server for previews and downloads.
     */
    public String shareUrl;

    public PublicShareFile() {}

    public String getDownloadUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /** The WebDAV etag, which the listing stores in parentId. */
    public String getEtag() {
        return parentId;
    }

    /** Text after the last dot of the entry's name, or "" when it has none. */
    public String getExtension() {
        String fileName = owner != null ? owner : "";
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1) : "";
    }

    /** Whether the server has a preview, which the listing stores in passwordProtected. */
    public boolean hasThumbnail() {
        return passwordProtected;
    }

    /** Last modification time in ms. */
    public long getLastModified() {
        return modifiedDate;
    }

    public long getFileId() {
        return id;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * The entry's path inside the share, which the listing stores in name.
     */
    public String getPath() {
        return name;
    }

    /**
     * The path of the folder holding the entry, which the listing stores in sharedBy.
     */
    public String getParentPath() {
        return sharedBy;
    }

    public String getParentId() {
        return parentId;
    }

    public long getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    public String getSharedBy() {
        return sharedBy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The exact-class check means a subclass instance never equals a PublicShareFile, even
        // with the same id.
        if ((obj == null) || (getClass() != obj.getClass()))
            return false;
        PublicShareFile test = (PublicShareFile) obj;
        // Only id is compared and every other field is ignored, which matches hashCode.
        return id == test.id;
    }

    public int getPermission() {
        return permission;
    }

    public long getSize() {
        return size;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. Example: id
        // 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which the cast truncates to 3.
        return (int) (id ^ (id >>> 32));
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public boolean isCollection() {
        // Null-safe and case-sensitive: a null type, or "Collection", yields false.
        return (getType() != null && getType().equals("collection"));
    }

    public boolean isPasswordProtected() {
        return passwordProtected;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSharedBy(String sharedBy) {
        this.sharedBy = sharedBy;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back step for step.
        // Adding, removing or reordering a field needs the same change there, or every later value
        // is read misaligned.
        dest.writeString(this.name);
        dest.writeLong(this.size);
        dest.writeString(this.parentId);
        dest.writeString(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.link);
        dest.writeLong(this.modifiedDate);
        // Booleans go as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.passwordProtected ? (byte) 1 : (byte) 0);
        dest.writeString(this.token);
        dest.writeInt(this.permission);
        dest.writeByte(this.offline ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnail);
        dest.writeString(this.owner);
        dest.writeString(this.sharedBy);
        dest.writeString(this.shareUrl);
    }

    public PublicShareFile(Parcel in) {
        this.name = in.readString();
        this.size = in.readLong();
        this.parentId = in.readString();
        this.type = in.readString();
        this.id = in.readLong();
        this.link = in.readString();
        this.modifiedDate = in.readLong();
        this.passwordProtected = in.readByte() != 0;
        this.token = in.readString();
        this.permission = in.readInt();
        this.offline = in.readByte() != 0;
        this.thumbnail = in.readString();
        this.owner = in.readString();
        this.sharedBy = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Android finds this static field by its name to rebuild objects and arrays, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PublicShareFile> CREATOR = new Parcelable.Creator<PublicShareFile>() {
        public PublicShareFile createFromParcel(Parcel source) {
            return new PublicShareFile(source);
        }

        public PublicShareFile[] newArray(int size) {
            return new PublicShareFile[size];
        }
    };

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
