/*
 * Presenter for the recent-activity screen, built on the shared file-list presenter and driving
 * the RecentActivityScreen returned by getSelectedItem. The atRoot flag chooses between the option
 * menu and an activity feed. getRecentOptions builds the six menu entries. loadActivities fetches
 * a feed for a filter on the io scheduler and handles the result on the main thread, and
 * resetState or a back press returns to the menu. openSharedFile looks a share up by id, stores
 * the mapped file in the local file table and then opens it.
 */
package com.brivivel.android.ui.recentactivity;

import android.annotation.SuppressLint;

import app.webdav.exception.ApiException2;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import com.selbelor.android.api.model.response.utils.activity.ActivityList;
import com.selbelor.android.api.model.response.utils.activity.RichObject;

import app.filelist2.BaseFileListPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import model.MediaRecord;
import model.SharedList;

import app.repository.FileDataAccess;

import rx.Emitter2;
import rx.Single;

import rxandroid.MainScheduler;

import rxdisposables.Disposable;

import rxschedulers.IoScheduler;

import screens.RecentActivityScreen;

import app.util3.MimeUtils;
import app.util3.ShareMapper;

public class RecentActivityPresenter extends BaseFileListPresenter implements RecentActivityView {

    /**
     * True while the option menu is shown. loadActivities does nothing in that state, so callers
     * must call setAtRoot(false) before loading a feed.
     */
    private boolean atRoot = true;

    /**
     * The running feed load; it stays null until the first loadActivities call, and a new load
     * disposes the previous one.
     */
    private Disposable disposable;

    public RecentActivityPresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
    }

    @Override
    public void setAtRoot(boolean atRoot) {
        this.atRoot = atRoot;
    }

    /**
     * The list is cleared before the lookup starts, so the screen stays empty until onFileFetched
     * or onFileError runs.
     */
    public void openSharedFile(RichObject richObject) {
        ((RecentActivityScreen) getSelectedItem()).clearList();

        // Single.create defers fetchFileById until subscription, so the network request and
        // database writes run on the io scheduler chosen below.
        Single<OCFile> fileObservable = Single.create(
                emitter -> fetchFileById(richObject, emitter)
        );

        subscriptions.addDisposable(fileObservable
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(file -> onFileFetched(((OCFile) file)),
                        error -> onFileError(((Throwable) error)))
        );
    }

    @Override
    public void fetchRootFolder() {
        // Away from the root this does nothing, so a loaded feed is not replaced by the menu.
        if (atRoot) {
            ((RecentActivityScreen) getSelectedItem()).showRecentsOptions();
        }
    }

    @Override
    public void openFile(OCFile file) {
        super.openFile(file);
        // After the base class has opened the file, a remote path for which MimeUtils.findPaths
        // gives null or an empty result switches the screen to the folder list.
        if (isUnresolvedPath(file.getRemotePath())) {
            ((RecentActivityScreen) getSelectedItem()).showFolderList();
        }
    }

    @Override
    public void resetState() {
        if (isInSelectionMode()) {
            clearSelectionAndRefresh();
        }

        // Disposal happens only once a feed load has been started; clearing the inherited
        // composite as well also cancels a pending shared-file lookup.
        if (disposable != null) {
            disposable.dispose();
            subscriptions.clear();
        }
        // The flag is set before the screen is told to show the menu, so a later fetchRootFolder
        // call shows the menu too.
        atRoot = true;
        ((RecentActivityScreen) getSelectedItem()).showRecyclerView();
        ((RecentActivityScreen) getSelectedItem()).refreshList();
        ((RecentActivityScreen) getSelectedItem()).showRecentsOptions();
        ((RecentActivityScreen) getSelectedItem()).refreshOptionsMenu();
    }

    @Override
    public boolean isRootFolder() {
        // Root is reported only when a feed result has been stored and the menu flag is set; in
        // every other case the base class decides.
        if (currentDirectory != null && atRoot) {
            return true;
        } else {
            return super.isRootFolder();
        }
    }

    @Override
    public void onBackPressed() {
        // Selection mode takes priority: the base class handles the press, then the menu is
        // refreshed. Outside selection mode a press at the root closes the screen, and inside a
        // feed it returns to the menu through resetState.
        if (isInSelectionMode()) {
            super.onBackPressed();
            ((RecentActivityScreen) getSelectedItem()).refreshOptionsMenu();
        } else {
            if (atRoot) {
                ((RecentActivityScreen) getSelectedItem()).finish();
            } else {
                resetState();
            }
        }
    }

    public List getRecentOptions() {
        List<RecentOption> group = new ArrayList<>();

        // Every option carries an intent to the same feed activity; only the icon and the title
        // differ between the six entries.
        RecentOption allOptions = new RecentOption(R.drawable.ic_thunderbolt_activity, ((RecentActivityScreen) getSelectedItem()).resolveString(R.string.recent_all_activities), ((RecentActivityScreen) getSelectedItem()).newIntent(RecentActivityFeedActivity.class));
        RecentOption myOptions = new RecentOption(R.drawable.ic_user, ((RecentActivityScreen) getSelectedItem()).resolveString(R.string.recent_by_yourself), ((RecentActivityScreen) getSelectedItem()).newIntent(RecentActivityFeedActivity.class));
        RecentOption sharedChangesOptions = new RecentOption(R.drawable.ic_family_space, ((RecentActivityScreen) getSelectedItem()).resolveString(R.string.recent_by_others), ((RecentActivityScreen) getSelectedItem()).newIntent(RecentActivityFeedActivity.class));
        RecentOption favoritesOptions = new RecentOption(R.drawable.ic_star, ((RecentActivityScreen) getSelectedItem()).resolveString(R.string.drawer_item_favorites), ((RecentActivityScreen) getSelectedItem()).newIntent(RecentActivityFeedActivity.class));
        RecentOption fileChangeOptions = new RecentOption(R.drawable.ic_move, ((RecentActivityScreen) getSelectedItem()).resolveString(R.string.recent_file_changes), ((RecentActivityScreen) getSelectedItem()).newIntent(RecentActivityFeedActivity.class));
        RecentOption sharedFileOptions = new RecentOption(R.drawable.ic_share, ((RecentActivityScreen) getSelectedItem()).resolveString(R.string.recent_shared_files), ((RecentActivityScreen) getSelectedItem()).newIntent(RecentActivityFeedActivity.class));
        // The order of the adds is the display order: all, yourself, others, favorites, file
        // changes, shared files.
        group.add(allOptions);
        group.add(myOptions);
        group.add(sharedChangesOptions);
        group.add(favoritesOptions);
        group.add(fileChangeOptions);
        group.add(sharedFileOptions);
        return group;
    }

    @SuppressLint("WrongConstant")
    public void loadActivities(final RecentOption.RecentOptionFilter filter) {

        if (!atRoot) {
            // The activity service is cleared and any earlier load disposed before a new one
            // starts, so only one feed load from this presenter is running at a time.
            manager.getActivityService().clear();

            if (disposable != null) {
                disposable.dispose();
            }

            // doOnSubscribe empties the list as soon as the load starts, and results and errors
            // are handled on the main thread.
            disposable = manager.getActivityService()
                    .fetchActivities(filter, 0L)
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(IoScheduler.io())
                    .doOnSubscribe(disposable -> onLoadingStarted((Disposable) disposable))
                    .subscribe(result -> onFileResult((ActivityList) result),
                            error -> onLoadFailed((Throwable) error));
        }
    }

    private boolean isUnresolvedPath(String path) {
        // A path counts as unresolved when findPaths returns null or an empty result; for a
        // non-null result findPaths runs twice.
        boolean unresolved = MimeUtils.findPaths(path) == null || MimeUtils.findPaths(path).isEmpty();
        return unresolved;
    }

    private void onLoadingStarted(Disposable disposable) {
        ((RecentActivityScreen) getSelectedItem()).clearList();
    }

    private void onFileResult(ActivityList result) {
        // Only a non-empty result becomes currentDirectory, so an empty feed leaves the earlier
        // value in place for isRootFolder.
        if (!result.getActivities().isEmpty()) {
            currentDirectory = result;
            ((RecentActivityScreen) getSelectedItem()).showActivities(result.getActivities());
            ((RecentActivityScreen) getSelectedItem()).refreshList();
        } else {
            ((RecentActivityScreen) getSelectedItem()).refreshList();
            showEmptyState();
        }
    }

    public void navigateToRoot(boolean root) {
        ((RecentActivityScreen) getSelectedItem()).setSortVisible(root);
    }

    /**
     * A failed load ends in the same empty state as a load that returned no activities.
     */
    private void onLoadFailed(Throwable error) {
        ((RecentActivityScreen) getSelectedItem()).refreshList();
        showEmptyState();
    }

    private void fetchFileById(RichObject richObject, Emitter2 emitter) throws IOException, TransformerException {
        List ids = new ArrayList();
        // The id is parsed as a decimal long, so a non-numeric id throws before any request is
        // made.
        ids.add(Long.parseLong(richObject.getId()));
        SharedList sharedList = manager.getActivityService().fetchShares(ids);

        // Only the first returned share is mapped. An empty list ends in onError, and the screen
        // then shows the not-found message.
        if (!sharedList.getShares().isEmpty()) {
            OCFile file = ShareMapper.mapRemoteFile((MediaRecord) sharedList.getShares().get(0), manager.getPreferences().getUserName());
            // The lookup by local id decides between inserting a new row and updating the stored
            // one.
            if (manager.getFileStore().getFileDao().getById(file.getLocalId()) == null) {
                manager.getFileStore().getFileDao().insert((file));
            } else {
                manager.getFileStore().getFileDao().update(file);
            }
            emitter.onSuccess(file);
        } else {
            emitter.onError(new ApiException2(""));
        }
    }

    private void onFileFetched(OCFile ocFile) {
        // Files with an unresolved path are handed to the screen's own handling; the others go
        // through openFile.
        if (isUnresolvedPath(ocFile.getRemotePath())) {
            ((RecentActivityScreen) getSelectedItem()).openUnresolvedFile(ocFile);
        } else {
            openFile(ocFile);
        }
    }

    private void onFileError(Throwable error) {
        ((RecentActivityScreen) getSelectedItem()).showMessageRes(R.string.file_not_found);
        ((RecentActivityScreen) getSelectedItem()).refreshList();
    }

    @Override
    public void onAccountChanged(String name) {
        // Runs only when the changed name equals the current account's name; a null current name
        // would throw here.
        if (manager.getAccounts().getCurrentAccountName().equals(name)) {
            ((RecentActivityScreen) getSelectedItem()).openTrashbin();
        }
    }

}
