/*
 * Screen operations the recent-activity presenter calls on top of the file list view: showing or
 * emptying the activity list, progress and hints, opening a file, finishing, and building the feed
 * intent.
 */
package app.recentactivity;

import android.content.Intent;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.recentactivity.RecentActivityFeedActivity;

import app.entity.item.Comment;
import ui.filelist.FileListView;

import java.util.List;

public interface RecentActivityView extends FileListView {
    Intent createFeedIntent(Class<RecentActivityFeedActivity> ticketActivityClass);

    void dismissProgress();

    void showFolderHint();
    void finish();
    void showContent2();

    void refreshActivities();

    void showActivities(List<Comment> type);

    void showEmptyState();

    void openFile(OCFile e);
}
