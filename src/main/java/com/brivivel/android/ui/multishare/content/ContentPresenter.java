/*
 * Presents the files of one multi-file share as the root of a file list: when the target is the
 * OCShare, navigateToTarget fetches the share's content through a lazily built ShareService and
 * maps each record to a file, while other targets use the inherited navigation. attachView asks
 * the view to openShare, which hands the share over through setShare. Removing files sends one
 * update per file, in order, and closes the screen only when all succeed; the first failure stops
 * the rest and goes to onError.
 */
package com.brivivel.android.ui.multishare.content;

import android.util.Log;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;

import java.util.ArrayList;
import java.util.List;

import api.ShareService;
import app.data.di.AppDataComponent;
import app.data.resource.Resource;
import model.MediaRecord;
import app.network.HttpClients;
import app.share.request.ShareUpdateRequest;
import app.util3.ShareMapper;
import app.webdav.exception.ApiException;
import app.webdav.exception.UnauthorizedException;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.remote.SharesListResponse;
import retrofit2.Response;
import ui.filelist.FileListPresenter;

/**
 * Lists the files of one multi-file share (the share's content on the server) as the root of a
 * file list; folders inside open as usual. Removing selected files takes them out of the share.
 */
public class ContentPresenter extends FileListPresenter<ContentView> implements ContentViewModel {

    /**
     * The share being listed; null until setShare, and removeFiles does nothing while it is null.
     */
    public OCShare share;
    public ShareService shareService;

    public ContentPresenter(AppDataComponent appDataComponent) {
        super(appDataComponent);
    }

    @Override
    public void attachView(ContentView view) {
        onAttach(view);
        view.openShare();
    }

    @Override
    public void setShare(OCShare share) {
        this.share = share;
    }

    @Override
    public OCShare getShare() {
        return share;
    }

    @Override
    public boolean isMenuAvailable() {
        return isSelectionMode() && getHasSelection();
    }

    @Override
    public boolean getHasSelection() {
        return !getFilesSelected().isEmpty();
    }

    /**
     * Built on first use from the remote data source's Retrofit instance and reused afterwards.
     */
    public final ShareService getShareService() {
        if (shareService == null) {
            shareService = HttpClients.getRetrofit(dataManager.getRemoteDataSource()).create(ShareService.class);
        }
        return shareService;
    }

    @Override
    public boolean isRootFolder() {
        // The list is at its root with no target yet or while the share itself is the target.
        return currentTarget == null || currentTarget instanceof OCShare;
    }

    @Override
    public void navigateToRoot(boolean showLoadingContent) {
        // History is cleared so going back from the share root does not return into folders opened
        // earlier.
        navigationHistory.clear();
        getView().showDefaultToolbar();
        if (showLoadingContent) {
            items.clear();
            clearSelection();
        }
        navigateTo(share);
    }

    @Override
    public void navigateToTarget(Object target, boolean focusOnTarget) {
        if (!(target instanceof OCShare)) {
            super.navigateToTarget(target, focusOnTarget);
            return;
        }
        currentTarget = target;
        updateToolbar(target);
        // A load still running is disposed and removed from the composite so its late result
        // cannot overwrite this one.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            compositeDisposable.delete(loadDisposable);
        }
        getView().showLoadingContent();
        String userName = dataManager.getRemoteDataSource().getUsername();
        loadDisposable = getShareService().getShareContent(((OCShare) target).getRemoteId())
                .map(response -> toFiles(response, userName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> onLoadResult(Resource.success(files), focusOnTarget),
                        error -> {
                            Log.e(TAG, "ShareContent", error);
                            // Errors also go through onLoadResult, with an empty list as the data.
                            onLoadResult(Resource.error(error, new ArrayList<>()), focusOnTarget);
                        });
        compositeDisposable.add(loadDisposable);
    }

    public static List<Object> toFiles(Response<SharesListResponse> response, String userName) throws Exception {
        // A 401 becomes UnauthorizedException and any other HTTP failure ApiException; either ends
        // the calling stream with an error.
        SharesListResponse body = checkResponse(response);
        // HTTP success is not enough: the body carries its own result flag and message.
        if (!body.getResponse().isSuccess()) {
            throw new ApiException(body.getResponse().message);
        }
        List<Object> files = new ArrayList<>();
        for (Object record : body.getFiles()) {
            // Each record is cast to MediaRecord; any other element type throws ClassCastException
            // and fails the load.
            files.add(ShareMapper.mapRemoteFile((MediaRecord) record, userName));
        }
        return files;
    }

    public static <T> T checkResponse(Response<T> response) throws Exception {
        // 401 is checked first because the isSuccessful test below would otherwise turn it into a
        // plain ApiException.
        if (response.code() == 401) {
            throw new UnauthorizedException();
        }
        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiException(response.message());
        }
        return response.body();
    }

    @Override
    public void removeFiles(ArrayList<OCFile> filesSelected) {
        if (share == null || filesSelected.isEmpty()) {
            return;
        }
        long shareId = share.getRemoteId();
        // The selection is copied so later changes to the caller's list do not alter the requests;
        // concatMapSingle sends them one at a time in list order.
        compositeDisposable.add(Observable.fromIterable(new ArrayList<>(filesSelected))
                .concatMapSingle(file -> getShareService()
                        .updateMassiveShareInfo(new ShareUpdateRequest(shareId, file.getFileId()))
                        .map(response -> checkResponse(response).getResponse())
                        .map(result -> {
                            // A failed result stops the chain, so the files after it are not sent
                            // and the files already sent are not restored.
                            if (!result.isSuccess()) {
                                throw new ApiException(result.message);
                            }
                            return result;
                        }))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> getView().hideLoading())
                .subscribe(results -> {
                    // Reached only after every request succeeded.
                    clearSelection();
                    getView().closeScreen();
                }, this::onError));
    }

    @Override
    public void deleteFiles(ArrayList<?> files) {
        // Each element is cast to OCFile; any other type throws ClassCastException before any
        // request is sent.
        ArrayList<OCFile> selected = new ArrayList<>();
        for (Object file : files) {
            selected.add((OCFile) file);
        }
        removeFiles(selected);
    }
}
