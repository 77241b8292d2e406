/*
 * Adds refresh state, messages by resource id, retry and state restoring to FileListPresenterApi.
 */
package app.screen;

import android.os.Bundle;

import app.filelist2.FileListPresenterApi;

public interface ScreenView extends FileListPresenterApi {
    void setRefreshing(boolean refreshing);
    void showMessage(int res);
    void onRetry();
    void restoreState(Bundle state);
}
