/*
 * Describes one file to upload: a name, the File, and either a cache File or a
 * ParcelFileDescriptor, depending on which constructor built it. It also carries an optional
 * EventListener for progress and a cancelled flag.
 */
package app.data.upload;

import android.os.ParcelFileDescriptor;

import java.io.File;

import app.callback.EventListener;

public class UploadSource {
    public String name;
    public File file;
    public ParcelFileDescriptor descriptor;
    public File cacheFile;
    public EventListener progressListener;

    public boolean cancelled;

    /**
     * Builds a source backed by a cache file; descriptor stays null.
     */
    public UploadSource(String name, File file, File cacheFile) {
        this.name = name;
        this.file = file;
        this.cacheFile = cacheFile;
    }

    /**
     * Builds a source backed by an open descriptor; cacheFile stays null.
     */
    public UploadSource(String name, File file, ParcelFileDescriptor descriptor) {
        this.name = name;
        this.file = file;
        this.descriptor = descriptor;
    }

    public File getCacheFile() {
        return cacheFile;
    }

    public ParcelFileDescriptor getDescriptor() {
        return descriptor;
    }

    public EventListener getProgressListener() {
        return progressListener;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    /**
     * Reads the flag while holding this object's monitor.
     */
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * Holds nothing to free here, so the call returns at once and leaves the descriptor open.
     */
    public void release() {
        // Nothing to release.
    }

    public void setProgressListener(EventListener progressListener) {
        this.progressListener = progressListener;
    }


}
