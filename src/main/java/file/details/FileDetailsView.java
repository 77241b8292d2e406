/*
 * View for the file-details screen, adding a call that closes it.
 */
package file.details;

import app.ui.mvvm.BottomSheetView;

public interface FileDetailsView extends BottomSheetView {
    void finish();
}
