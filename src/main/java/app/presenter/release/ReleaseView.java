/*
 * Callbacks a presenter drives on a bottom-sheet view: a sync entry or its details, a no-update
 * state, release information and quota thumbnails.
 */
package app.presenter.release;

import com.brivivel.android.data.db.room.model.ReleaseInfo;

import app.files.preview.ThumbnailSet;
import app.search.model.SyncEntry;
import app.ui.mvvm.BottomSheetView;

public interface ReleaseView extends BottomSheetView {

    void showUpdate(SyncEntry entry);

    void showUpdateDetails(SyncEntry entry);

    void showNoUpdate();

    void showReleaseInfo(ReleaseInfo info);

    void showQuotaInfo(ThumbnailSet quota);
}
