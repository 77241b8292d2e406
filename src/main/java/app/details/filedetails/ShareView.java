/*
 * View callbacks for the sharing sheet: redraw the share list and show file details.
 */
package app.details.filedetails;

import app.ui.mvvm.BottomSheetView;

public interface ShareView extends BottomSheetView {

  void refreshShareList();
  void showFileDetails();
}
