/*
 * Marker view type for the auth navigation screen, adding nothing to BottomSheetView.
 */
package app.auth.navigation;

import app.ui.mvvm.BottomSheetView;

public interface AuthView extends BottomSheetView {
}
