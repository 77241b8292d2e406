package sharesearch;

import app.filelist2.FileListPresenterApi;

/**
 * Contract of the shared-by-link list presenter (ShareSearchPresenter): the file-list contract
 * plus the loading flag, the paging offset of the root list and a reload that only runs at the
 * root when nothing is loading.
 */
public interface ShareSearchContract extends FileListPresenterApi {

    void setLoading(boolean loading);

    void setOffset(int offset);

    void reloadIfNeeded();
}
