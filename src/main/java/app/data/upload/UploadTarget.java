/*
 * Holds the same upload description as UploadSource: a name, a File, and either a cache File or a
 * ParcelFileDescriptor. Progress goes to an UpdateListener instead of an EventListener.
 */
package app.data.upload;

import android.os.ParcelFileDescriptor;

import java.io.File;

import app.callback.UpdateListener;

public class UploadTarget {
    public String name;
    public File file;
    public ParcelFileDescriptor descriptor;
    public File cacheFile;
    public UpdateListener progressListener;

    public boolean cancelled;

    /**
     * Builds a target backed by a cache file; descriptor stays null.
     */
    public UploadTarget(String name, File file, File cacheFile) {
        this.name = name;
        this.file = file;
        this.cacheFile = cacheFile;
    }

    /**
     * Builds a target backed by an open descriptor; cacheFile stays null.
     */
    public UploadTarget(String name, File file, ParcelFileDescriptor descriptor) {
        this.name = name;
        this.file = file;
        this.descriptor = descriptor;
    }

    public UpdateListener getProgressListener() {
        return progressListener;
    }

    public String getName() {
        return name;
    }

    public File getCacheFile() {
        return cacheFile;
    }

    public ParcelFileDescriptor getDescriptor() {
        return descriptor;
    }

    public File getFile() {
        return file;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }


    public void setProgressListener(UpdateListener progressListener) {
        this.progressListener = progressListener;
    }


}
