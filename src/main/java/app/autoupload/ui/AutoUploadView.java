/*
 * View callbacks for auto upload: item counts per media kind, sync state, and confirmation after
 * enabling.
 */
package app.autoupload.ui;

import app.sync.flags.SyncFlags;
import app.ui.mvvm.BottomSheetView;

public interface AutoUploadView extends BottomSheetView {

  void showItemCount(int size, boolean isVideo);

  void showAutoUploadState(SyncFlags syncFlags);

  void onAutoUploadEnabled();
}
