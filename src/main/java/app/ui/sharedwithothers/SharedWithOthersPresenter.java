/*
 * Presenter contract for the shared-with-others list, with no members beyond the generic file list
 * presenter.
 */
package app.ui.sharedwithothers;

import ui.filelist.FileListPresenterApi;

public interface SharedWithOthersPresenter extends FileListPresenterApi<SharedWithOthersView> {


}
