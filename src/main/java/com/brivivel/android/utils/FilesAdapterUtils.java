package com.brivivel.android.utils;

import java.util.concurrent.TimeUnit;

/**
 * Helpers of the file list rows: the list's section headers and day counts for the validity mark.
 */
public final class FilesAdapterUtils {

    /** Sections of a file list, each announced by a header row. */
    public enum HeaderType {
        FOLDERS,
        FILES,
        MULTISHARES
    }

    private FilesAdapterUtils() {
    }

    /** Whole days between two instants in milliseconds, in either order. */
    public static long daysBetween(long first, long second) {
        return TimeUnit.MILLISECONDS.toDays(Math.abs(second - first));
    }
}
