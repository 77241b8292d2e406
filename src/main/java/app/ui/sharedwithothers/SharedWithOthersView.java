/*
 * View contract for the shared-with-others file list, adding nothing to the generic file list
 * view.
 */
package app.ui.sharedwithothers;

import ui.filelist.FileListView;

public interface SharedWithOthersView extends FileListView {


}
