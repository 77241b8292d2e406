/*
 * View contract for the shared-with-me file list, adding nothing to the generic file list view.
 */
package app.ui.sharedwithme;

import ui.filelist.FileListView;

public interface SharedWithMeView extends FileListView {


}
