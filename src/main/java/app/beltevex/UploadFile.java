/*
 * Holds one file picked for upload: its content Uri, a path derived from its name, its display
 * name, size, upload status and percentage progress. Equality and the hash use only progress and
 * status, so two entries for different files are equal whenever both have the same status and
 * progress.
 */
package app.beltevex;

import android.net.Uri;

import app.upload.queue.UploadStatus;

import java.util.Objects;

public class UploadFile {
    public Uri uri;
    public String path;
    public String name;
    public UploadStatus status;
    public int progress;
    public long size;

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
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

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UploadFile.class != o.getClass()) return false;
        UploadFile uploadFile = (UploadFile) o;
        // Uri, path, name and size are ignored here, so this compares the upload state rather than
        // the file itself.
        return progress == uploadFile.progress && status == uploadFile.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(progress, status);
    }
}
