/*
 * Abstract holder for a static filter helper that takes a file list view and a flag for the user's
 * own files.
 */
package app.filelist2;

public abstract class FileListUtils {

    public static void applyFilter(FileListView mView, boolean filterOwnFiles) {

    }



}
