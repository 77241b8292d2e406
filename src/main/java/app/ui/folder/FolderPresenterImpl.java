/*
 * Adds folder-screen side effects to the inherited file-list navigation. After each navigation to
 * an OCFile it records that folder as current in the data layer. It also mirrors the load status
 * into a shared loading flag and closes the view on back.
 */
package app.ui.folder;

import android.util.Log;

import com.brivivel.android.data.db.room.model.OCFile;

import app.data.di.AppDataComponent;
import app.data.resource.Resource;
import app.data.resource.Status;
import ui.filelist.FileListPresenter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FolderPresenterImpl extends FileListPresenter<FolderView> implements FolderPresenter {

    public FolderPresenterImpl(AppDataComponent dataManager) {
        super(dataManager);
        // Once no upload is left, a folder still on screen (its load not stopped) is listed again,
        // so a listing that began before an upload reached the server does not leave its file out.
        compositeDisposable.add(dataManager.getCleaner().observeUploads().map(List::size).distinctUntilChanged().skip(1)
                .filter(active -> active == 0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(active -> { if (loadDisposable != null && !loadDisposable.isDisposed()) reloadCurrent(); },
                        e -> Log.e(TAG, "" + e.getMessage())));
    }


    @Override
    public void navigateTo(Object folder) {
        super.navigateTo(folder);
        if(folder instanceof OCFile) {
            dataManager.getPermissions().setCurrentFolder((OCFile) folder);
        }
    }


    @Override
    public void navigateToTarget(Object folder, boolean refreshContent) {
        super.navigateToTarget(folder, refreshContent);
        if(folder instanceof OCFile) {
            dataManager.getPermissions().setCurrentFolder((OCFile) folder);
        }
    }

    @Override
    public void onLoadResult(Resource<List<Object>> resource, boolean onResume) {
        super.onLoadResult(resource, onResume);
        // The flag is true only while the status is LOADING, so both success and error clear it.
        dataManager.getAuthenticator().setLoading(resource.status == Status.LOADING);
    }

    @Override
    public void onBack() {
        getView().closeFolderView();
        super.onBack();
    }
}
