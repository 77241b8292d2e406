/*
 * Extends the shared file list view with a way to show the root folder.
 */
package app.filelist;

public interface FileListView extends app.filelist2.FileListView {
    void showRootFolder();
}
