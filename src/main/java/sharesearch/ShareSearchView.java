package sharesearch;

import com.brivivel.android.data.db.room.model.OCShare;

import app.filelist2.FileListView;

/**
 * View of the shared-by-link list (ShareByLinkActivity) as ShareSearchPresenter drives it: the
 * loading indicator, the return to the root search, one share changed or removed in place, the
 * empty state, and the share options and multi-share contents opened from a row.
 */
public interface ShareSearchView extends FileListView {

    void setLoadingIndicator(boolean loading);

    void showSearchRoot();

    void onShareUpdated(OCShare share);

    void onShareRemoved(OCShare share);

    void hideEmptyState();

    void showShareOptions(OCShare share);

    void openMultiShareContent(OCShare share);
}
