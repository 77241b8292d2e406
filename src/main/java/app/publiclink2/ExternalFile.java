/*
 * Holds one picked file's display data and upload state. ExternalFileAdapter reads it to draw
 * rows, and ExternalFileDiffCallback reads it to compare lists.
 */
package app.publiclink2;

import android.net.Uri;

import app.upload2.UploadStatus;

import java.util.Objects;

public class ExternalFile {
    public int progress;
    public Uri uri;
    public String mimeType;
    public String name;
    public long size;
    public UploadStatus status;
    
    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public long getSize() {
        return size;
    }

    public UploadStatus getStatus() {
        return status;
    }

    /**
     * Compares only progress and status, and ignores uri, name, size and mime type. For example,
     * two different files that are both pending at progress 0 are equal. hashCode hashes the same
     * two fields, so equal objects also get equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ExternalFile that = (ExternalFile) o;
        return progress == that.progress && status == that.status;
    }

    public Uri getUri() {
        return uri;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(progress, status);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
