package com.brivivel.android.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.brivivel.android.data.db.room.model.OCFile;
import com.selbelor.android.R;

import java.util.concurrent.TimeUnit;

/**
 * Helpers of the file list rows: the list's section headers, the second line of a folder row and
 * day counts for the validity mark.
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

    /** "Shared by <owner>" for a folder shared with the user, else when it was last changed. */
    public static String getFileShareText(OCFile file, Context context) {
        if (file.isShared() && file.getOwnerName() != null && !file.getOwnerName().isEmpty()) {
            return context.getString(R.string.file_shared_by, file.getOwnerName());
        }
        return DateUtils.getRelativeTimeSpanString(context, file.getModificationTimestamp()).toString();
    }
}
