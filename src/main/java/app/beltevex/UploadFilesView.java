/*
 * Marker view type for the upload screen; it adds nothing to BottomSheetView.
 */
package app.beltevex;

import app.ui.mvvm.BottomSheetView;

public interface UploadFilesView extends BottomSheetView {
}
