/*
 * Callbacks for a file row: a menu click with the position and anchor view, a removal at a
 * position, and a plain click.
 */
package app.recentactivity.list;

import android.view.View;

import app.filelist2.FileListView;

import com.brivivel.android.data.db.room.model.OCFile;

public interface ActivityItemListener extends FileListView {
    void onItemMenuClicked(OCFile ocFile, int i, View view);

    void onItemRemoved(OCFile ocFile, int i);

    void onItemClicked(OCFile ocFile);
}
