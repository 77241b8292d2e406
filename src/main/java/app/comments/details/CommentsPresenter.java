/*
 * Holds the state behind the comments screen for one file and runs its remote comment calls,
 * reporting results to the view. initialize must come first: it stores the file, resets the
 * position and the cached list, and starts a load whose result goes to the live-data holder.
 * loadComments instead merges newly fetched comments into the cached list itself. The create,
 * update and delete calls share one pattern: show loading, act only on a successful response, and
 * hide loading on both the success and error paths.
 */
package app.comments.details;

import androidx.lifecycle.LiveData;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.api.model.ids.IdChanges;
import app.api.model.ids.IdGroups;
import app.data.di.AppDataComponent;
import app.entity.key.ActivityPayload;
import app.ui.mvvm.FileActionsPresenter;

import androidx.lifecycle.MutableLiveData;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

public final class CommentsPresenter extends FileActionsPresenter<CommentsView> implements CommentsPresenterContract {
    /**
     * Passed to getComments on reload and to the view on merge; initialize resets it to 0.
     */
    public int currentPosition;
    public OCFile ocFile;
    public List<ActivityPayload> commentsList;
    /**
     * Starts at -1 and stays there until setEditPosition is called; this class only stores and
     * returns it.
     */
    public int editPosition = -1;
    /**
     * Receives each reload result, exposed through getCommentsObservable and, typed as LiveData,
     * through getCommentsLiveData.
     */
    public MutableLiveData<List<ActivityPayload>> commentsLiveData = new MutableLiveData<>();
    /**
     * Kept apart from the shared container so reloadComments can dispose the previous load before
     * starting another.
     */
    public io.reactivex.disposables.Disposable loadDisposable;

    public CommentsPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    public final MutableLiveData<List<ActivityPayload>> getCommentsObservable() {
        return commentsLiveData;
    }

    @Override
    public String getDisplayName() {
        return dataManager.getDispatcher().getDisplayName();
    }

    @Override
    public OCFile getFile() {
        return ocFile;
    }

    @Override
    public ArrayList<OCFile> getFilesSelected() {
        ArrayList<OCFile> ocFiles = new ArrayList<>();
        // Always a one-element list holding the current file, even when ocFile is still null.
        ocFiles.add(ocFile);
        return ocFiles;
    }

    @Override
    public String getUserId() {
        return dataManager.getClient().getUserId();
    }

    @Override
    public void deleteComment(int commentId, int position) {
        compositeDisposable.add(dataManager.getRemoteDataSource().getActivities(ocFile.getFileId(), commentId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading(""))
                .subscribe((Response response) -> {
                    if (response.isSuccessful()) {
                        // The view is told before the entry is removed; position must be a valid
                        // index into commentsList, e.g. position 3 in a three-comment list makes
                        // remove throw.
                        getView().onCommentDeleted(position);
                        this.commentsList.remove(position);
                    }
                    getView().hideLoading();
                }, error -> {
                    getView().hideLoading();
                }));
    }

    @Override
    public List<ActivityPayload> getComments() {
        return commentsList;
    }

    @Override
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public final void loadComments() {
        compositeDisposable.add(dataManager.getRemoteDataSource().fetchFileDetails(ocFile.getFileId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> {
                    // An empty fetch leaves the cached list and the view unchanged.
                    if (!response.getItems().isEmpty()) {
                        List<ActivityPayload> commentsList = new ArrayList<>(response.getItems());
                        // Index 0 is treated as the newest comment, and only its id is checked
                        // against the cache.
                        ActivityPayload lastItem = commentsList.get(0);
                        ActivityPayload lastCached = null;
                        for (ActivityPayload activity : this.commentsList) {
                            if (activity.getId() == lastItem.getId()) {
                                lastCached = activity;
                                break;
                            }
                        }
                        // Only prepend when the newest comment is not cached yet
                        if (lastCached == null) {
                            // Example: cached ids [5,4,3] and fetched [7,6] give [7,6,5,4,3];
                            // fetched [5,4] finds 5 already cached, so nothing is merged or shown.
                            commentsList.addAll(this.commentsList);
                            getView().showComments(commentsList, currentPosition);
                            // The merged list replaces the cache, so the next merge compares
                            // against it.
                            setComments(commentsList);
                            getView().notifyCommentsChanged();
                        }
                    }
                    getView().hideLoading();
                }, error -> {
                    getView().hideLoading();
                }));
    }

    @Override
    public void setComments(List<ActivityPayload> comments) {
        this.commentsList = comments;
    }

    @Override
    public void createComment(String message) {
        compositeDisposable.add(dataManager.getRemoteDataSource().fetchPreviewWithEtag(ocFile.getFileId(), message)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading(""))
                .subscribe((Response response) -> {
                    if (response.isSuccessful()) {
                        // No hideLoading here: loadComments hides it once the refetch completes.
                        loadComments();
                    } else {
                        getView().hideLoading();
                    }

                }, error -> {
                    getView().hideLoading();
                })
        );

    }

    @Override
    public int getEditPosition() {
        return editPosition;
    }


    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void initialize(OCFile ocFile) {
        // Every remote call reads ocFile, so this must run before any of them.
        this.ocFile = ocFile;
        setCurrentPosition(0);
        List<ActivityPayload> files = new ArrayList<>();
        // Starting from an empty cache means the first loadComments prepends everything it
        // fetches.
        setComments(files);
        reloadComments();
    }

    @Override
    public void reloadComments() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        // The result goes only to commentsLiveData; commentsList is not touched, and failures are
        // only logged.
        loadDisposable = dataManager.getRemoteDataSource()
                .getTrashItems(this.ocFile.getFileId(), currentPosition)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(items -> {
                    getCommentsObservable().postValue(items.getItems());
                }, LogErrorHandler.ERROR_LOGGER);

        compositeDisposable.add(loadDisposable);
    }

    @Override
    public void setEditPosition(int position) {
        editPosition = position;
    }

    @Override
    public LiveData<List<ActivityPayload>> getCommentsLiveData() {
        return commentsLiveData;
    }

    @Override
    public void postComment(int commentId, String message, int position) {
        compositeDisposable.add(dataManager.getRemoteDataSource()
                .getComments(ocFile.getFileId(), commentId, message)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading(""))
                .subscribe((Response response) -> {
                    if (response.isSuccessful()) {
                        // The editing flag is always false here, and commentsList itself is not
                        // updated by this call.
                        getView().onCommentPosted(position, message, false);
                    }
                    getView().hideLoading();
                }, error -> {
                    getView().hideLoading();
                }));
    }

    @Override
    public void onDeleteSuccess(IdChanges response) {
        // Any entry in getMissing shows an error instead of closing the screen.
        if (!response.getAddedIds().isEmpty()) {
            getView().onError(R.string.remove_selected_error);
        } else {
            getView().finish();
        }
    }

    @Override
    public void onMoveSuccess(IdGroups response) {
        // A full success needs no view update; only missing entries produce an error.
        if (!response.getPinnedIds().isEmpty()) {
            getView().onError(R.string.move_selected_error);
        }
    }
}
