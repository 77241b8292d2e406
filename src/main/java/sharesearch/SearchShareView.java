/*
 * Gives the share-link search screen the file list view's contract and adds nothing to it.
 */
package sharesearch;

import ui.filelist.FileListView;

public interface SearchShareView extends FileListView {
  // Empty
}
