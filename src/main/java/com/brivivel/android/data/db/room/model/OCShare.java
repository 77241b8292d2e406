/*
 * Holds one share record as plain public fields, filled either from a RemoteShare received from
 * the server or rebuilt from an Android Parcel. The RemoteShare constructor copies the API values
 * and then calls setRemotePath, which splits a full path into parentPath and fileName.
 * writeToParcel and the Parcel constructor must write and read the fields in exactly the same
 * order, because a Parcel carries no field names. Equality and hashing look only at remoteId, so
 * two objects for the same server share match even when their other fields differ.
 */
package com.brivivel.android.data.db.room.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Objects;

import net.remote.RemoteShare;

import app.share.ShareType;

public class OCShare implements Parcelable {

    public long remoteId;
    public long itemSource;
    public long storageId;
    public ShareType shareType;
    public String shareOwner;
    public String shareWith;
    public String parentPath;
    public String fileName;
    public int permissions;
    public long sharedDate;
    public long expirationDate;
    public String password;
    public long hideDownload;
    public boolean isFolder;
    public String shareLink;
    public boolean hasBelteVex;
    public String shareWithDisplayName;
    public String shareWithName;

    /**
     * Starts the string fields as empty strings so their getters return "" instead of null;
     * shareType, shareWithDisplayName and shareWithName stay null until set.
     */
    public OCShare() {
        shareOwner = "";
        shareWith = "";
        parentPath = "";
        fileName = "";
        password = "";
        shareLink = "";
    }

    public void setShareWithDisplayName(String shareWithDisplayName) {
        this.shareWithDisplayName = shareWithDisplayName;
    }

    public void setShareWithName(String shareWithName) {
        this.shareWithName = shareWithName;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    /**
     * Splits an absolute path into parent and name; for example "/docs/a.txt" gives parentPath
     * "/docs" and fileName "a.txt". An empty or relative path throws IllegalArgumentException, and
     * a null path throws NullPointerException at the first comparison.
     */
    public void setRemotePath(String remotePath) {
        String SEPARATOR = "/";
        // The root path "/" gets an empty parent and "/" as its own name.
        if (remotePath.equalsIgnoreCase(SEPARATOR)) {    // First mFile in the file tree
            setParentPath("");
            setFileName(SEPARATOR);
        } else if (remotePath.length() > 0 && remotePath.startsWith(SEPARATOR)) {
            File file = new File(remotePath);
            // java.io.File can yield an empty name when a path normalizes to the root, so the
            // separator is used as the name in that case.
            setFileName(file.getName().length() == 0 ? SEPARATOR : file.getName());
            setParentPath(file.getParent());
        } else {
            throw new IllegalArgumentException("Trying to create a OCFile with a non valid remote "
                    + "path: " + remotePath);
        }
    }

    public void setSharedDate(long sharedDate) {
        this.sharedDate = sharedDate;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareOwner(String shareOwner) {
        this.shareOwner = shareOwner;
    }

    public void setShareWith(String shareWith) {
        this.shareWith = shareWith;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getFileName() {
        return fileName;
    }

    public long getItemSource() {
        return itemSource;
    }

    public long getStorageId() {
        return storageId;
    }

    public long getHideDownload() {
        return hideDownload;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is decided by remoteId alone, so a share updated on the server still equals its
        // older local copy.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OCShare ocShare = (OCShare) o;
        return ocShare.remoteId == remoteId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping equal shares in the same hash
        // bucket.
        return Objects.hash(getRemoteId());
    }

    public String getShareWithDisplayName() {
        return shareWithDisplayName;
    }

    public String getShareWithName() {
        return shareWithName;
    }

    /** The share owner's e-mail: the `ownerEmail` column, held in shareWithDisplayName. */
    public String getOwnerEmail() {
        return shareWithDisplayName;
    }

    /** The share owner's user id: the `ownerId` column, held in shareWithName. */
    public String getOwnerId() {
        return shareWithName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public int getPermissions() {
        return permissions;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public long getSharedDate() {
        return sharedDate;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareOwner() {
        return shareOwner;
    }

    public String getShareWith() {
        return shareWith;
    }

    public String getPassword() {
        return password;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public boolean hasBelteVex() {
        return hasBelteVex;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setItemSource(long itemSource) {
        this.itemSource = itemSource;
    }

    public void setFolder(boolean folder) {
        isFolder = folder;
    }

    public void setBelteVex(boolean belteVex) {
        hasBelteVex = belteVex;
    }

    public void setStorageId(long storageId) {
        this.storageId = storageId;
    }

    public void setHideDownload(long hideDownload) {
        this.hideDownload = hideDownload;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(remoteId);
        dest.writeLong(itemSource);
        dest.writeLong(storageId);
        // Writes the enum as its int value, which the Parcel constructor turns back with
        // ShareType.fromValue; shareType must therefore be set before the object is parcelled.
        dest.writeInt(shareType.getValue());
        dest.writeString(shareOwner);
        dest.writeString(shareWith);
        dest.writeString(parentPath);
        dest.writeString(fileName);
        dest.writeInt(permissions);
        dest.writeLong(sharedDate);
        dest.writeLong(expirationDate);
        dest.writeString(password);
        // Parcel has no boolean writer here, so flags go out as one byte, 1 or 0, and are read
        // back as "not zero".
        dest.writeByte((byte) (isFolder ? 1 : 0));
        dest.writeString(shareLink);
        dest.writeByte((byte) (hasBelteVex ? 1 : 0));
        dest.writeString(shareWithDisplayName);
        dest.writeString(shareWithName);
        // hideDownload comes last, matching its position as the last read in the Parcel
        // constructor.
        dest.writeLong(hideDownload);
    }

    /**
     * Android uses this creator to rebuild shares and share arrays when they are unparcelled.
     */
    public static final Creator<OCShare> CREATOR = new Creator<OCShare>() {
        @Override
        public OCShare createFromParcel(Parcel input) {
            return new OCShare(input);
        }

        @Override
        public OCShare[] newArray(int size) {
            return new OCShare[size];
        }
    };

    public OCShare(RemoteShare shareApiData) {

        // The API gives the id as text; a value that is not a decimal long makes Long.parseLong
        // throw NumberFormatException.
        remoteId = Long.parseLong(shareApiData.getId());
        itemSource = shareApiData.getItemSource();
        // storageId is given the same item source value as itemSource.
        storageId = shareApiData.getItemSource();
        shareType = shareApiData.getShareType();
        shareOwner = shareApiData.getShareOwner();
        shareWith = shareApiData.getShareWith();
        permissions = shareApiData.getPermissions();
        sharedDate = shareApiData.getSharedDate();
        expirationDate = shareApiData.getExpirationDate();
        // Password and both display fields are reset to empty strings rather than taken from the
        // API data, and isFolder keeps its default false.
        password = "";
        shareLink = shareApiData.getShareLink();
        hasBelteVex = shareApiData.isBelteVex();
        shareWithDisplayName = "";
        shareWithName = "";

        // A MULTI_SHARE record is not split into parent and name: it gets an empty parent and the
        // API file name. Every other type goes through setRemotePath, so an invalid path from the
        // API aborts construction with IllegalArgumentException.
        if(shareType == ShareType.MULTI_SHARE){
            setParentPath("");
            setFileName(shareApiData.getFileName());
        } else {
            setRemotePath(shareApiData.getPath());
        }

        hideDownload = shareApiData.getHideDownload();
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing one side without
     * the other shifts every later value.
     */
    public OCShare(Parcel in) {
        remoteId = in.readLong();
        itemSource = in.readLong();
        storageId = in.readLong();
        shareType = ShareType.fromValue(in.readInt());
        shareOwner = in.readString();
        shareWith = in.readString();
        parentPath = in.readString();
        fileName = in.readString();
        permissions = in.readInt();
        sharedDate = in.readLong();
        expirationDate = in.readLong();
        password = in.readString();
        isFolder = in.readByte() != 0;
        shareLink = in.readString();
        hasBelteVex = in.readByte() != 0;
        shareWithDisplayName = in.readString();
        shareWithName = in.readString();
        hideDownload = in.readLong();
    }
}
