/*
 * Adds nothing of its own; it forwards the data component to FileActionsPresenter, with Object as
 * the view type.
 */
package g.l.a.k.home;

import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;

public class HomePresenter extends FileActionsPresenter<app.ui.mvvm.BottomSheetView> implements HomeContract {

    public HomePresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

}
