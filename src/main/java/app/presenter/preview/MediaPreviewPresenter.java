/*
 * Drives a paged media preview over search results. setOCFile must come first, because loadSearch
 * uses currentFile to look up the starting position and to query the results. The position single
 * then triggers loadPage, whose stream feeds updatePagedList on every emission. The pager reports
 * the visible page through setCurrentPosition, and selectItem makes the file there currentFile,
 * which the inherited file actions use through getFilesSelected. Swipes are classified by turning
 * the drag into an angle and mapping it through SwipeDirection.
 */
package app.presenter.preview;

import android.accounts.Account;
import android.net.Uri;
import android.util.Log;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.paging.PagedList;

import app.api.model.ids.IdChanges;
import app.data.di.AppDataComponent;
import app.files.dao.FileDao;
import app.files.dao.IntValueHolder;
import app.ui.mvvm.FileActionsPresenter;
import app.util2.FileUtils;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

public class MediaPreviewPresenter extends FileActionsPresenter<PreviewView> implements MediaPreviewContract {

    /**
     * The file being previewed; it anchors the search queries and is the single target of file
     * actions.
     */
    public OCFile currentFile;

    /**
     * Last page reported by setCurrentPosition; selectItem acts only on this index.
     */
    public int position = 0;

    /**
     * Latest non-empty result list; it stays null until one arrives, and empty results never
     * replace it.
     */
    public PagedList<OCFile> files;

    /**
     * True until the first non-empty list is applied, so the saved position is restored once per
     * loadSearch.
     */
    public boolean firstLoad = true;

    public SearchObject searchObject;

    public MediaPreviewPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }


    @Override
    public io.reactivex.Single<Uri> getStreamUri(long remoteId) {
        return dataManager.getRemoteDataSource().getPreviewUri(remoteId);
    }

    @Override
    public boolean isAudioFile(OCFile ocFile) {

        if (ocFile != null) {
            return FileUtils.isAudioType(ocFile);
        }
        return false;
    }

    public void scrollToPage(int position) {
        getView().setPageIndex(position);
    }

    @Override
    public SwipeDirection getSwipeDirection(float xStart, float yStart, float xEnd, float yEnd) {

        double angle = calculateAngle(xStart, yStart, xEnd, yEnd);
        return SwipeDirection.fromAngle(angle);
    }

    @Override
    public void setCurrentPosition(int position) {
        this.position = position;
    }


    @Override
    public void onUriReceived(Uri uri) {
        List<Uri> uris = new ArrayList<>();
        uris.add(uri);

        getView().playUri(uri);
    }


    @Override
    public boolean isVideoFile(OCFile ocFile) {

        if (ocFile != null) {
            return FileUtils.isVideoType(ocFile);
        }
        return false;
    }

    @Override
    public boolean isAccountAvailable() {
        return dataManager.isConnected();
    }

    @Override
    public Call.Factory getCallFactory() {
        return dataManager.getRemoteDataSource().getHttpClientFactory();
    }

    @Override
    public String getUserAgent() {
        return dataManager.getUserAgent();
    }

    @Override
    public String getBaseUri() {
        return dataManager.getBaseUri();
    }

    @Override
    public io.reactivex.Single<OCFile> getFileObservable(OCFile ocFile) {

        return dataManager.getPermissions().refreshFile(ocFile);
    }

    @Override
    public Account getAccount() {
        return dataManager.getAccount();
    }

    /**
     * File actions always get a one-item list holding currentFile, which is null if none was set.
     */
    @Override
    public ArrayList<OCFile> getFilesSelected() {
        ArrayList<OCFile> list = new ArrayList<>();
        list.add(currentFile);
        return list;
    }

    @Override
    public void editImage(OCFile ocFile) {
        super.editImage(ocFile);
    }

    @Override
    public void fullScreen() {
        getView().fullScreen();
    }

    public void onFileChanged(OCFile file) {

    }

    @Override
    public void fileDownloadFinished() {
        getView().showEmpty();
    }

    @Override
    public OCFile getFileAt(int position) {
        if (files != null) {
            return files.get(position);
        } else {
            return null;
        }
    }

    @Override
    public boolean isDetailsVisible() {
        return getView().isControlsVisible();
    }

    @Override
    public OCFile getCurrentFile() {
        return currentFile;
    }

    @Override
    public void onDeleteSuccess(IdChanges changes) {

        if (!changes.getAddedIds().isEmpty()) {
            getView().onError(R.string.remove_selected_error);
        }
    }

    @Override
    public void onRenameSuccess(OCFile file) {
        super.onRenameSuccess(file);
        getView().showRenamedFile(file);
    }

    @Override
    public void loadSearch(SearchObject searchObject) {
        this.searchObject = searchObject;
        firstLoad=true;
        // Wrapping the position lookup in a single sends its result to onPageRequested and any
        // exception from the lookup to onLoadError.
        io.reactivex.Single<IntValueHolder> observable = io.reactivex.Single.create(emitter -> loadSearchResults(searchObject, emitter));
        compositeDisposable.add(
                observable
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(this::onPageRequested,
                                this::onLoadError));
    }

    private void onPageRequested(IntValueHolder pagination) throws Exception {
        loadPage(pagination);
    }

    public final void loadPage(IntValueHolder pagination) {
        // Each emission of the results query goes to updatePagedList with the same pagination
        // value, and errors go to onPageError.
        compositeDisposable.add(dataManager.getLogger().getDownloadState()
                .getPagedFiles(currentFile, searchObject, dataManager.getSession(currentFile))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(files -> updatePagedList(pagination, files),
                        this::onPageError));
    }

    private void onPageError(Throwable throwable) throws Exception {
        Log.i("PAGINATION", "Error:" + throwable.getLocalizedMessage());
        getView().onError(throwable.getMessage());
    }


    private void onLoadError(Throwable throwable) throws Exception {

        getView().onError(throwable.getMessage());
    }

    private void updatePagedList(IntValueHolder pagination, PagedList<OCFile> files) throws Exception {
        Log.i("PAGINATION", "UpdatePagedList");
        // An empty result shows the empty state and leaves files and firstLoad unchanged, so a
        // later non-empty emission still restores the position.
        if (files.isEmpty()) {
            getView().showEmpty();
            return;
        }
        this.files = files;
        getView().showFiles(files);
        // Only the first applied list moves the pager: with a saved position of 7, files.loadAround(7) is
        // called and page 7 is shown, while later emissions keep the user's page; position 0 needs
        // no scroll.
        if(firstLoad) {
            firstLoad=false;
            if (pagination.getValue() > 0) {
                files.loadAround(pagination.getValue());
                scrollToPage(pagination.getValue());
            }
        }
    }

    @Override
    public void setFavorite(ArrayList<OCFile> list, boolean favorites) {

        super.setFavorite(list, favorites);
        getView().setControlsVisible(favorites);
    }

    @Override
    public void setOCFile(OCFile currentFile) {
        this.currentFile = currentFile;
    }

    @Override
    public boolean selectItem(int position) {
        // Ignores any position other than the last one set, so only the page the pager settled on
        // becomes currentFile; files must already be loaded.
        if (position == this.position) {
            this.currentFile = files.get(this.position);
            getView().showCurrentFile(this.currentFile);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Emits, once, the stored position of currentFile among searchObject's results for that file's
     * session.
     */
    private void loadSearchResults(SearchObject searchObject, io.reactivex.SingleEmitter<IntValueHolder> emitter) throws Exception {
        FileDao dao = dataManager.getLogger().getDownloadState();
        IntValueHolder holder = dao.getFilePosition(currentFile, searchObject, dataManager.getSession(currentFile));
        emitter.onSuccess(holder);
    }


    public double calculateAngle(float xStart, float yStart, float xEnd, float yEnd) {
        double deltaX = xEnd - xStart;
        double deltaY = yEnd - yStart;
        // atan2 gives degrees in [-180, 180]; adding 180 here and 180 more below, modulo 360,
        // leaves the atan2 angle in [0, 360). A drag from (0,0) to (0,100) gives 90 + 180 = 270,
        // then (270 + 180) % 360 = 90, which SwipeDirection maps to DOWN.
        double angle = (Math.atan2(deltaY, deltaX) + Math.PI) * 180.0 / Math.PI;

        angle = (angle + 180) % 360;

        return angle;
    }
}
