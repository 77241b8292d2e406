/*
 * Presenter operations the recent-activity screen and its adapter call: loading by filter,
 * resetting state, drawer entries, and handling clicks from activity text.
 */
package app.recentactivity;

import app.entity.item.RichElement;
import ui.filelist.FileListPresenterApi;

import java.util.List;

public interface RecentActivityContract extends FileListPresenterApi<RecentActivityView> {

    void loadActivities(DrawerItem.FilterType option);

    void setInitialState(boolean initialState);

    void resetState();

    List<DrawerItem> getDrawerItems();

    void onUserActivityChanged(String userId);

    void openActivityFile(RichElement note);
}
