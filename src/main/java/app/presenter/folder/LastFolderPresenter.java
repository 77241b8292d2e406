/*
 * Answers the LastFolderView contract by delegating to the shared data component: the last folder
 * comes from its files helper, and availability is just its connection state.
 */
package app.presenter.folder;

import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;

public final class LastFolderPresenter extends FileActionsPresenter<app.ui.mvvm.BottomSheetView> implements LastFolderView {

    public LastFolderPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public OCFile getLastFolder() {
        return dataManager.getPermissions().getCurrentFolder();
    }

    @Override
    public boolean isAvailable() {
        return dataManager.isConnected();
    }
}
