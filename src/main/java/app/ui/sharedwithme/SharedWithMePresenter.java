/*
 * Presenter contract for the shared-with-me list, which adds restoring a saved file id.
 */
package app.ui.sharedwithme;

import android.os.Bundle;

import ui.filelist.FileListPresenterApi;

public interface SharedWithMePresenter extends FileListPresenterApi<SharedWithMeView> {

    void restoreState(Bundle savedInstanceState);

}
