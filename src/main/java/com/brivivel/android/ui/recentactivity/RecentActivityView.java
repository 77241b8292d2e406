/*
 * Operations the recent-activity presenter adds to the file-list presenter API: switching between
 * the menu and a feed, loading filtered feeds, opening shares and handling account changes.
 */
package com.brivivel.android.ui.recentactivity;

import java.util.List;

import com.selbelor.android.api.model.response.utils.activity.RichObject;

import app.filelist2.FileListPresenterApi;

public interface RecentActivityView extends FileListPresenterApi {

    void setAtRoot(boolean atRoot);

    void openSharedFile(RichObject richObject);

    void resetState();

    List getRecentOptions();

    void loadActivities(RecentOption.RecentOptionFilter filter);

    void onAccountChanged(String name);

}
