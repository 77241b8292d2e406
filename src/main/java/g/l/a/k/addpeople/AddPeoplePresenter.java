/*
 * Adds no behaviour of its own; it passes the data component to FileActionsPresenter, with Object
 * as the view type.
 */
package g.l.a.k.addpeople;

import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;

public class AddPeoplePresenter extends FileActionsPresenter<app.ui.mvvm.BottomSheetView> implements AddPeopleContract {

    public AddPeoplePresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

}
