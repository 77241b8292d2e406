/*
 * Marker view type for the create public link sheet; it adds nothing to BottomSheetView.
 */
package app.sharing.publiclink;

import app.ui.mvvm.BottomSheetView;

public interface CreatePublicLinkView  extends BottomSheetView{
}
