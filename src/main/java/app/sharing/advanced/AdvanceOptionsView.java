/*
 * Marker view type for the advanced options sheet; it adds nothing to BottomSheetView.
 */
package app.sharing.advanced;

import app.ui.mvvm.BottomSheetView;

public interface AdvanceOptionsView extends BottomSheetView {
}
