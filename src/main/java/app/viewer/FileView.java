/*
 * Callbacks the file pager presenter uses to drive the screen: show a file, list, URI or empty
 * state, scroll, redraw one file, toggle refreshing and report emptiness.
 */
package app.viewer;

import android.net.Uri;

import com.brivivel.android.data.db.room.model.OCFile;

import androidx.paging.PagedList;

import app.base2.MainView;

public interface FileView extends MainView {

    void showFile(OCFile file);

    void scrollToPosition(int position);

    void showLoading6();

    void showUri(Uri uri);

    void showList(PagedList list);

    void showEmpty();

    void updateFile(OCFile file);

    void setRefreshing(boolean refreshing);

    boolean isEmpty();
}
