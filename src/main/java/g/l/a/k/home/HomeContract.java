/*
 * Interface with no operations of its own that fixes FileViewModel's view type to BottomSheetView.
 */
package g.l.a.k.home;

import app.ui.mvvm.FileViewModel;

public interface HomeContract extends FileViewModel<app.ui.mvvm.BottomSheetView> {

}
