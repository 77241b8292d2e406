/*
 * Describes a named file awaiting transfer, paired with either a cache file or an open
 * ParcelFileDescriptor depending on the constructor, plus an optional DescriptorTransferListener.
 * The field the chosen constructor skips stays null, so callers must check which one is set.
 */
package app.storage;

import android.os.ParcelFileDescriptor;

import java.io.File;

import transfer.DescriptorTransferListener;

public class PendingDescriptor {

    public String name;

    public File file;

    public File cacheFile;

    /**
     * Starts false; it is only read here, through the synchronized isLoaded.
     */
    public boolean loaded;

    public DescriptorTransferListener listener;

    public ParcelFileDescriptor descriptor;

    /**
     * Leaves descriptor null.
     */
    public PendingDescriptor(String name, File file, File cacheFile) {
        this.name = name;
        this.file = file;
        this.cacheFile = cacheFile;
    }

    /**
     * Leaves cacheFile null.
     */
    public PendingDescriptor(String name, File file, ParcelFileDescriptor descriptor) {
        this.name = name;
        this.file = file;
        this.descriptor = descriptor;
    }

    public DescriptorTransferListener getListener() {
        return listener;
    }

    public void setListener(DescriptorTransferListener listener) {
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public synchronized boolean isLoaded() {
        return loaded;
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
}
