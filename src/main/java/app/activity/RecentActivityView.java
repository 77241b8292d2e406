/*
 * View callback the presenter uses to switch the screen to its empty state.
 */
package app.activity;

import app.base2.MainView;

public interface RecentActivityView extends MainView {
    void showEmpty();
}
