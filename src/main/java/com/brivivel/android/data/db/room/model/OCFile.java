/*
 * Holds one file or folder record made of server metadata, a local storagePath and state flags,
 * and parcels it field by field. Identity is the numeric fileId alone, which equals and hashCode
 * use. The location is kept as parentPath plus fileName and rebuilt by getRemotePath. storagePath
 * becomes a Uri either through parseFileUri, which caches it, or through getContentUri, which
 * converts it for sharing. compareTo places folders ahead of files.
 */
package com.brivivel.android.data.db.room.model;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.selbelor.android.R;

import java.io.File;

/**
 * Represents a file in the local database
 */
public class OCFile implements Parcelable, Comparable<OCFile> {
    public static final String TAG = OCFile.class.getSimpleName();

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<OCFile> CREATOR = new Parcelable.Creator<OCFile>() {
        public OCFile createFromParcel(Parcel source) {
            return new OCFile(source);
        }

        public OCFile[] newArray(int size) {
            return new OCFile[size];
        }
    };

    public long fileId;
    public String etag;
    public String fileName;
    public String parentPath;
    public long fileLength;
    public long modificationTimestamp;
    public long lastSyncTimestamp;
    public String mimeType;
    public long updateTimestamp;
    public String ownerId;
    public String ownerName;

    // File storage
    public String storagePath;
    public Uri fileUri;

    public String permissions;
    public boolean keptOffline;
    public boolean updatePending;
    public boolean favorite;
    public boolean needsSync;
    /**
     * Set directly by setFolder, or to true by setMimeType when given "DIR".
     */
    public boolean folder;

    // Creates a file from its absolute remote path
    public OCFile(String name) {
        // The root "/" is handled first and gets an empty parentPath. Other paths must be
        // absolute: "/docs/a.txt" gives fileName "a.txt" and parentPath "/docs", and "docs" throws
        // IllegalArgumentException.
        if (name.equalsIgnoreCase("/")) {
            parentPath = "";
            fileName = "/";
        } else if (name == null || name.length() <= 0 || !name.startsWith("/")) {
            throw new IllegalArgumentException(
                    "Trying to create a OCFile with a non valid remote path: " + name);
        } else {
            File f = new File(name);
            fileName = f.getName().length() == 0 ? "/" : f.getName();
            parentPath = f.getParent();
        }
    }

    /**
     * The read order must match writeToParcel field for field, or values land in the wrong fields;
     * each boolean is read from a byte, where any non-zero value means true.
     */
    public OCFile(Parcel source) {
        fileId = source.readLong();
        etag = source.readString();
        fileName = source.readString();
        parentPath = source.readString();
        fileLength = source.readLong();
        modificationTimestamp = source.readLong();
        lastSyncTimestamp = source.readLong();
        mimeType = source.readString();
        updateTimestamp = source.readLong();
        storagePath = source.readString();
        permissions = source.readString();
        keptOffline = source.readByte() != 0;
        updatePending = source.readByte() != 0;
        ownerId = source.readString();
        ownerName = source.readString();
        favorite = source.readByte() != 0;
        needsSync = source.readByte() != 0;
        folder = source.readByte() != 0;
        fileUri = source.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Leaves every field at its default, so parentPath stays null until it is set, and
     * getRemotePath needs it set.
     */
    public OCFile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Can be used as unique ID per file, based on the file id.
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves; for example, id
        // 0x100000002 gives 1 ^ 2 = 3. Equal ids therefore always hash alike.
        return (int) (fileId ^ (fileId >>> 32));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OCFile ocFile = (OCFile) o;
        // Only fileId is compared, so two records with different paths but the same id are equal;
        // list removal by equality in AppRoomDatabase relies on this.
        return fileId == ocFile.getFileId();
    }

    /**
     * Gets the Etag for the file
     *
     * @return Etag of the file
     */
    public String getEtag() {
        return etag;
    }

    public long getFileLength() {
        return fileLength;
    }

    /**
     * Gets the permissions visible for the user
     *
     * @return permissions
     */
    public String getPermissions() {
        return permissions;
    }

    public long getLastSyncTimestamp() {
        return lastSyncTimestamp;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getStoragePath() {
        return storagePath;
    }

    /**
     * Sets the unix timestamp of modification time.
     *
     * @param modificationTimestamp to be set for the file
     */
    public void setModificationTimestamp(long modificationTimestamp) {
        this.modificationTimestamp = modificationTimestamp;
    }

    /**
     * Set the last modification timestamp of the file in the server known by the client.
     *
     * @param updateTimestamp Last modification time of the file known by the client.
     */
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public long getModificationTimestamp() {
        return modificationTimestamp;
    }

    /**
     * Gets the remote name of the file, not the absolute path to it in the remote server, just the name.
     *
     * @return Name of the file.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName name to set to the file.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public long getFileId() {
        return fileId;
    }

    /**
     * Gets the absolute path to the file in the remote server
     *
     * @return absolute path to the file in the remote server, without including the server URL or the WebDAV paths
     */
    public String getRemotePath() {
        // A separator is added only when the parent is non-empty and lacks a trailing "/".
        // Examples: "/docs" with "a.txt" gives "/docs/a.txt", "/" with "a.txt" gives "/a.txt", and
        // the root ("" with "/") gives "/".
        String path = (parentPath.isEmpty() || parentPath.endsWith("/")) ?
                parentPath : parentPath + "/";
        return path + fileName;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public Uri parseFileUri() {
        // With no storagePath it returns null and leaves any earlier cached fileUri untouched;
        // otherwise the parsed Uri is stored in fileUri and returned.
        if (storagePath == null || storagePath.length() == 0) {
            return null;
        }
        Uri uri = Uri.parse(storagePath);
        return (fileUri = uri);
    }

    /**
     * Counts as downloaded only if the content resolver can open storagePath for reading; any
     * exception is logged and the method returns false.
     */
    public boolean isDownloaded(Context context) {
        try {
            if (storagePath != null && storagePath.length() > 0) {
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(Uri.parse(storagePath), "r");
                if (pfd != null) {
                    pfd.close();
                }
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "isDown", e);
        }
        return false;
    }

    /**
     * Check if file is set as kept-offline
     */
    public boolean isKeptOffline() {
        return keptOffline;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isUpdatePending() {
        return updatePending;
    }

    public boolean needsSync() {
        return needsSync;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeString(etag);
        dest.writeString(fileName);
        dest.writeString(parentPath);
        dest.writeLong(fileLength);
        dest.writeLong(modificationTimestamp);
        dest.writeLong(lastSyncTimestamp);
        dest.writeString(mimeType);
        dest.writeLong(updateTimestamp);
        dest.writeString(storagePath);
        dest.writeString(permissions);
        dest.writeByte((byte) (keptOffline ? 1 : 0));
        dest.writeByte((byte) (updatePending ? 1 : 0));
        dest.writeString(ownerId);
        dest.writeString(ownerName);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (needsSync ? 1 : 0));
        dest.writeByte((byte) (folder ? 1 : 0));
        dest.writeParcelable(fileUri, flags);
    }

    public boolean isShared() {
        // The check is a case-sensitive search for "S" in ownerName, and a null owner counts as
        // not shared.
        return getOwnerName() != null && getOwnerName().contains("S");
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setUpdatePending(boolean updatePending) {
        this.updatePending = updatePending;
    }

    public void setNeedsSync(boolean needsSync) {
        this.needsSync = needsSync;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setMimeType(String mimeType) {
        // "DIR" sets folder to true, but other types never reset it to false.
        if (mimeType.contentEquals("DIR")) {
            this.folder = true;
        }
        this.mimeType = mimeType;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setLastSyncTimestamp(long lastSyncTimestamp) {
        this.lastSyncTimestamp = lastSyncTimestamp;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public void setKeptOffline(boolean keptOffline) {
        this.keptOffline = keptOffline;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public Uri getContentUri(Context context) {
        if (storagePath == null || storagePath.length() == 0) {
            return null;
        }
        Uri uri = Uri.parse(getStoragePath());
        // On Android N and later, a Uri whose scheme is not content is wrapped through
        // FileProvider with the app's configured authority; on older versions the parsed Uri is
        // returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !uri.getScheme().contains(ContentResolver.SCHEME_CONTENT)) {
            uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), new File(uri.getPath()));
        }
        return uri;
    }

    @Override
    public int compareTo(OCFile o) {
        // Folders before files
        if (isFolder() && o.isFolder()) {
            // Two folders are ordered by lower-cased remote path, and a folder sorts before a
            // file. Two files compare as 0, so a stable sort keeps their existing order.
            return getRemotePath().toLowerCase().compareTo(o.getRemotePath().toLowerCase());
        } else if (isFolder()) {
            return -1;
        } else if (o.isFolder()) {
            return 1;
        }
        return 0;
    }

    // The other code line names the same stored values differently; these accessors read and
    // write the same fields (same database columns) under those names.
    public long getLocalId() { return fileId; }
    public void setLocalId(long localId) { this.fileId = localId; }
    public long getLength() { return fileLength; }
    public void setLength(long length) { this.fileLength = length; }
    public long getModifiedTime() { return modificationTimestamp; }
    public void setModifiedTime(long modifiedTime) { this.modificationTimestamp = modifiedTime; }
    public long getUpdateTime() { return lastSyncTimestamp; }
    public void setUpdateTime(long updateTime) { this.lastSyncTimestamp = updateTime; }
    public long getLastUsed() { return updateTimestamp; }
    public void setLastUsed(long lastUsed) { this.updateTimestamp = lastUsed; }
    public boolean isAvailable() { return keptOffline; }
    public void setAvailable(boolean available) { this.keptOffline = available; }
    public String getSharePermissions() { return ownerName; }
    public void setSharePermissions(String sharePermissions) { this.ownerName = sharePermissions; }
    public boolean hasPreview() { return favorite; }
    public void setHasPreview(boolean hasPreview) { this.favorite = hasPreview; }
    public boolean isSynced() { return needsSync; }
    public void setSynced(boolean synced) { this.needsSync = synced; }
    public String getName() { return fileName; }
    // Like isShared, this reads the server's permission letters, which are kept in ownerName.
    public boolean isReshareable() { return getOwnerName() != null && getOwnerName().contains("R"); }

    // Values of the other code line's files table that this table does not store.
    public boolean encrypted;
    public boolean dirty;
    public long lastAccessTime;
    public long usedSpace;

    public boolean isEncrypted() { return encrypted; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
    public boolean isDirty() { return dirty; }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public long getLastAccessTime() { return lastAccessTime; }
    public void setLastAccessTime(long lastAccessTime) { this.lastAccessTime = lastAccessTime; }
    public long getUsedSpace() { return usedSpace; }
    public void setUsedSpace(long usedSpace) { this.usedSpace = usedSpace; }
}
