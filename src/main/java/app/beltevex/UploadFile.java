/*
 * Holds one file picked for upload: its content Uri, a path derived from its name, its display
 * name, size, upload status and percentage progress. Equality and the hash use the file's Uri,
 * path, name and size together with its status and progress, so entries for different files are
 * never equal.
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
        // Compares both the file itself and its upload state.
        return progress == uploadFile.progress && status == uploadFile.status
                && size == uploadFile.size && Objects.equals(uri, uploadFile.uri)
                && Objects.equals(path, uploadFile.path) && Objects.equals(name, uploadFile.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, path, name, size, progress, status);
    }
}
