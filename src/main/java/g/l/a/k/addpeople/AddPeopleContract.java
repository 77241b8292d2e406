/*
 * Empty interface fixing FileViewModel's view type to Object.
 */
package g.l.a.k.addpeople;

import app.ui.mvvm.FileViewModel;

public interface AddPeopleContract extends FileViewModel<app.ui.mvvm.BottomSheetView> {

}
