/*
 * Lets the presenter show release info or a new-version dialog.
 */
package release;

import app.base2.MainView;

import com.brivivel.android.data.db.room.model.ReleaseInfo;

public interface ReleaseView extends MainView {
    void showReleaseInfo(ReleaseInfo releaseInfo);
    void showNewVersionDialog();
}
