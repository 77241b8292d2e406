/*
 * Presenter contract for the share-link search; it adds nothing to the file list presenter API.
 */
package sharesearch;

import ui.filelist.FileListPresenterApi;

public interface SearchSharePresenterContract extends FileListPresenterApi<SearchShareView> { // Empty
}
