/*
 * Drives the recent-activity screen on top of the shared file list presenter. It fetches activity
 * comments for a filter and hands them to the view, or shows an empty state. It resolves file
 * links from those comments into local OCFile records before opening them. isInitialState decides
 * what loading, back navigation and root checks do. fetchDisposable holds the feed subscription
 * and compositeDisposable holds file lookups; resetState cancels both.
 */
package app.recentactivity;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.recentactivity.RecentActivityFeedActivity;

import app.api.model.trash.TrashFileList;
import app.data.di.AppDataComponent;
import app.entity.item.CommentList;
import app.entity.item.RichElement;
import app.util2.FileUtils;
import app.util2.RemoteModelMapper;
import app.webdav.exception.RemoteFileNotFoundException;
import ui.filelist.FileListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class RecentActivityPresenter extends FileListPresenter<RecentActivityView> implements RecentActivityContract {
    /**
     * True until setInitialState(false) is called; while it is true, loadActivities does nothing
     * and onBack finishes the screen.
     */
    public boolean isInitialState = true;
    /**
     * Latest feed subscription, kept so a new load or resetState can cancel it.
     */
    public Disposable fetchDisposable;

    public RecentActivityPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }
    @Override
    public void loadActivities(DrawerItem.FilterType filterType) {
        // Cancels the previous fetch first, so an older, slower
        // response cannot overwrite the new filter's results.
        if (!isInitialState) {
            if (this.fetchDisposable != null) {
                this.fetchDisposable.dispose();
            }
            this.fetchDisposable = dataManager.getRemoteDataSource().fetchActivityRecords(filterType,0L)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnSubscribe(this::onLoadStarted)
                    .subscribe(this::onActivitiesLoaded,this::onLoadFailed);
        }
    }

    private void onLoadStarted(Disposable c) throws Exception {
        getView().showLoadingContent();
    }

    private void onActivitiesLoaded(CommentList activityList) throws Exception {
        // currentTarget is set only for a non-empty list; an empty result is handled like a
        // failure and shows the empty state.
        if (!activityList.getComments().isEmpty()) {
            this.currentTarget = activityList;
            getView().showActivities(activityList.getComments());
            getView().hideLoadingContent();
        } else {
            getView().hideLoadingContent();
            displayEmptyState();
        }
    }

    private void onLoadFailed(Throwable t) throws Exception {
        getView().hideLoadingContent();
        displayEmptyState();
    }

    @Override
    public void reloadCurrent() {
        if (isInitialState) getView().showContent2();
    }

    @Override
    public void onUserActivityChanged(String userId) {
        // Refreshes only when the given user id equals the dispatcher's user id.
        if (dataManager.getClient().getUserId().equals(userId)) {
            getView().refreshActivities();
        }
    }

    private void fetchFileById(RichElement element, SingleEmitter<OCFile> emitter) throws Exception {
        List<Long> listCapped = new ArrayList<>();
        // The element text is parsed as a numeric file id; getRemoteInfo takes a list, so the
        // single id is wrapped in one.
        listCapped.add(Long.parseLong(element.getText()));

        TrashFileList trashFileList = dataManager.getRemoteDataSource().getRemoteInfo(listCapped);

        if (!trashFileList.getFiles().isEmpty()) {
            // Only the first returned file is used. It is mapped with the client's account, then
            // stored in the local file table before being emitted: inserted when no row has its
            // id, updated otherwise.
            OCFile ocFile = RemoteModelMapper.toOCFile(trashFileList.getFiles().get(0), dataManager.getClient().getAccount().name);

            OCFile file = dataManager.getLogger().getDownloadState().getFileById(ocFile.getFileId());
            if (file == null) {
                dataManager.getLogger().getDownloadState().insertFile(ocFile);
            } else {
                dataManager.getLogger().getDownloadState().updateFile(ocFile);
            }
            emitter.onSuccess(ocFile);

        } else {
            // An empty lookup ends the single with RemoteFileNotFoundException, which reaches
            // onFileFailed.
            emitter.onError(new RemoteFileNotFoundException(""));
        }

    }

    private void onFileResolved(OCFile file) throws Exception {
        // A file whose parent path is missing opens directly; any other file goes through
        // onItemClicked.
        if (isPathMissing(file.getRemotePath())) {
            getView().openFile(file);
        } else {
            onItemClicked(file);
        }
    }

    private void onFileFailed(Throwable t) throws Exception {
        getView().onError(R.string.file_not_found);
        getView().hideLoadingContent();
    }

    public final boolean isPathMissing(String remote) {
        // True when FileUtils.getParentPath returns null or an empty string.
        return FileUtils.getParentPath(remote) == null || FileUtils.getParentPath(remote).isEmpty();
    }

    @Override
    public boolean isRootFolder() {
        // With a loaded feed in the initial state the screen counts as root, whatever the parent
        // presenter would answer.
        if (currentTarget != null && isInitialState) return true;
        return super.isRootFolder();
    }



    @Override
    public void navigateToRoot(boolean renew) {
        getView().setSelectAllChecked(renew);
    }


    @Override
    public void setInitialState(boolean initialState) {
        isInitialState = initialState;
    }

    @Override
    public void resetState() {
        // Cancels both subscriptions only when a feed fetch was ever started, then returns to the
        // initial state and shows the empty screen.
        if (isSelectionMode()) clearSelection();
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
            compositeDisposable.clear();
        }
        isInitialState = true;
        getView().dismissProgress();
        getView().hideLoadingContent();
        getView().showContent2();
        getView().showEmptyState();
    }

    @Override
    public List<DrawerItem> getDrawerItems() {
        List<DrawerItem> items = new ArrayList<>();
        // Six entries in a fixed order, each titled from a string resource through the view and
        // given a feed intent for RecentActivityFeedActivity.
        DrawerItem all = new DrawerItem(R.drawable.ic_thunderbolt_activity, getView().getStringFromResourceId(R.string.recent_all_activities), getView().createFeedIntent(RecentActivityFeedActivity.class));
        DrawerItem bySelf = new DrawerItem(R.drawable.ic_user, getView().getStringFromResourceId(R.string.recent_by_yourself), getView().createFeedIntent(RecentActivityFeedActivity.class));
        DrawerItem byOthers = new DrawerItem(R.drawable.ic_family_space, getView().getStringFromResourceId(R.string.recent_by_others), getView().createFeedIntent(RecentActivityFeedActivity.class));
        DrawerItem favorites = new DrawerItem(R.drawable.ic_star, getView().getStringFromResourceId(R.string.drawer_item_favorites), getView().createFeedIntent(RecentActivityFeedActivity.class));
        DrawerItem changes = new DrawerItem(R.drawable.ic_move, getView().getStringFromResourceId(R.string.recent_file_changes), getView().createFeedIntent(RecentActivityFeedActivity.class));
        DrawerItem shares = new DrawerItem(R.drawable.ic_share, getView().getStringFromResourceId(R.string.recent_shared_files), getView().createFeedIntent(RecentActivityFeedActivity.class));
        items.add(all);
        items.add(bySelf);
        items.add(byOthers);
        items.add(favorites);
        items.add(changes);
        items.add(shares);

        return items;
    }

    @Override
    public void onItemClicked(OCFile item) {
        // Parent handling runs first; the folder hint is added only for paths without a parent.
        super.onItemClicked(item);

        if (isPathMissing(item.getRemotePath())) {
            getView().showFolderHint();
        }
    }

    @Override
    public void onBack() {
        // Back leaves selection mode first and resets a non-initial screen; only in the initial
        // state does it finish. resetState sets isInitialState, so two presses from a non-initial
        // feed close the screen.
        if (isSelectionMode()) {
            super.onBack();
            getView().showEmptyState();
        } else if (isInitialState) {
            getView().finish();
        } else {
            resetState();
        }
    }

    @Override
    public void openActivityFile(RichElement element) {
        getView().showLoadingContent();
        // Wraps fetchFileById in a single and adds its subscription to compositeDisposable, so
        // resetState can cancel a pending lookup; onFileFailed hides the loading shown here.
        Single<OCFile> single = Single.create(emitter -> fetchFileById(element, emitter));
        compositeDisposable.add(single
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFileResolved, this::onFileFailed));
    }
}
