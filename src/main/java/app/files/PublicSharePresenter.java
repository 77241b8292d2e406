/*
 * Shows the contents of a public share link and keeps the selection state for that listing.
 * loadShare must run first: it stores the link, share info and queue, picks a starting folder and
 * calls loadFolder, which fetches a listing into filesAndHeaders. Most selection methods read that
 * listing, so they need it to be loaded. Entering a folder pushes the current one onto
 * folderHistory, and onCancel pops it. Network results are handled on the main thread and drive
 * the view returned by getSelectedItem, cast to PublicShareNavigation, while state reaches
 * observers through the LiveData fields.
 */
package app.files;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import app.repository.FileDataAccess;
import app.sharelist.ShareListState;
import app.share.ShareType;
import app.util3.MimeUtils;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.data.network.work.DownloadPublicFileWork;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class PublicSharePresenter extends BaseFilesPresenter
        implements PublicSharePresenter2 {

    /**
     * Holds the URI and password passed to every API call here; set in loadShare, and read without
     * null checks by most methods.
     */
    public PublicExternalLink publicLink;

    /**
     * The single item picked by onFileSelected; onAddFilesClick sends it, loadFolder uses it for
     * upEnabledData, and onRetry clears it.
     */
    public PublicShareFile selectedFile;
    /**
     * Mirror whether every folder, or every file, of the current listing is in selectedFiles;
     * selectAll recomputes both and the bulk select and deselect methods set them directly.
     */
    public boolean allFoldersSelected;
    public boolean allFilesSelected;
    /**
     * Only its first entry is used: loadShare removes it as the starting folder when none is set
     * yet.
     */
    public ArrayList<PublicShareFile> filesQueue;
    /**
     * The listing request in flight; loadFolder disposes it before starting another, so a slow
     * older reply cannot overwrite a newer listing.
     */
    public Disposable pendingUpdate;
    public PublicShareInfo shareInfo;
    /**
     * Latest listing; it stays null until the first loadFolder succeeds.
     */
    public ShareListState filesAndHeaders;
    public PublicShareFile currentFolder;

    /**
     * Receives the share URL of each loaded folder; exposed through getPathLabel.
     */
    public MutableLiveData downloadableData = new MutableLiveData();

    /**
     * Receives the items of each loaded folder; exposed through getFileList.
     */
    public MutableLiveData pathData = new MutableLiveData();

    /**
     * Exposed through getFabEnabled; see loadFolder for when it turns true.
     */
    public MutableLiveData upEnabledData = new MutableLiveData();

    /**
     * True after onFileSelected and false after onRetry or onAddFilesClick; read back by
     * isEmptyList.
     */
    public MutableLiveData selectionModeData = new MutableLiveData();

    /**
     * Written with setValue, not postValue, so isLoggedIn sees a change at once; true while the
     * multi-item selection is active.
     */
    public MutableLiveData loggedInData = new MutableLiveData();

    /**
     * Posts -1 when the whole list must redraw, or the index of one changed row.
     */
    public MutableLiveData refreshData = new MutableLiveData();

    public final Stack folderHistory = new Stack<PublicShareFile>();

    public final ArrayList<PublicShareFile> selectedFiles = new ArrayList<PublicShareFile>();

    public PublicSharePresenter(FileDataAccess api) { super(api); }

    @Override
    public LiveData getFileList() {
        return pathData;
    }

    @Override
    public LiveData getFabEnabled() {
        return upEnabledData;
    }

    @Override
    public boolean isMultiSelect() {
        // True only when the share reports exactly 15 files; needs shareInfo to be set.
        return shareInfo.getFileCount() == 15;
    }

    @Override
    public LiveData getFolderMode() { return selectionModeData; }

    @Override
    public LiveData getItemChanges() { return refreshData; }

    @Override
    public LiveData getPathLabel() {
        return downloadableData;
    }

    @Override
    public void onCancel() {
        // Order matters: an active selection is cleared first, then with no history the view
        // closes, and otherwise the previous folder is shown. loadFolder does not push, so going
        // back never grows the stack.
        if (isLoggedIn()) {
            clearSelection();
        } else if (folderHistory.empty()){
            ((PublicShareNavigation) getSelectedItem()).close();
        } else {
            loadFolder((PublicShareFile)folderHistory.pop());
        }
    }

    @Override
    public void onCreateFolder() {
        allFoldersSelected = false;
        // Drops every folder of the listing from the selection; if nothing is left, clearSelection
        // leaves selection mode entirely.
        selectedFiles.removeAll(filesAndHeaders.getFolders());
        if (selectedFiles.isEmpty()) {
            clearSelection();
        } else {
            refreshData.postValue(-1);
        }
    }

    @Override
    public void onSearchClick() {
        allFilesSelected = true;
        // Removing before adding keeps duplicates out: selected [f1] with files [f1,f2] becomes []
        // and then [f1,f2], not [f1,f1,f2].
        selectedFiles.removeAll(filesAndHeaders.getFiles());
        selectedFiles.addAll(filesAndHeaders.getFiles());
        refreshData.postValue(-1);
    }

    @Override
    public void onLinkCopied() {
        allFilesSelected = false;
        // Drops every file of the listing from the selection, ending selection mode when it
        // becomes empty.
        selectedFiles.removeAll(filesAndHeaders.getFiles());
        if (selectedFiles.isEmpty()) {
            clearSelection();
        } else {
            refreshData.postValue(-1);
        }
    }

    @Override
    public void onRefresh() {
        allFoldersSelected = true;
        // Folder counterpart of onSearchClick: every folder is selected once.
        selectedFiles.removeAll(filesAndHeaders.getFolders());
        selectedFiles.addAll(filesAndHeaders.getFolders());
        refreshData.postValue(-1);
    }

    @Override
    public void onFileOptions(PublicShareFile publicShareFile, int index) {
        // When the new item completes its whole kind, the full list redraws so the kind's header
        // can update; otherwise only that row redraws.
        selectedFiles.add(publicShareFile);
        if (selectAll(publicShareFile.isCollection())) {
            refreshData.postValue(-1);
        } else {
            refreshData.postValue(index);
        }
    }

    @Override
    public void onFileRenamed(PublicShareFile publicShareFile, String newFileName) {
        // The item's parent path is the prefix for the name being checked below.
        String fileParent = publicShareFile.getParentPath();
        // A single "/" goes between parent and new name: parent "a" gives "a/b", and "a/" also
        // gives "a/b". The result is checked against the names in the current listing.
        if (!containsName((!fileParent.endsWith("/") ? fileParent + "/" : fileParent) + newFileName)) {
            // The request runs on the io scheduler while its results arrive on the main thread. A
            // loading indicator shows while it runs; on success a message chosen by item kind is
            // shown.
            subscriptions.add(
                    dataAccess.getApi()
                            .createBelteVex(
                                    publicShareFile,
                                    newFileName,
                                    publicLink.getUri(),
                                    publicLink.getPassword()
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(disposable ->
                                    ((PublicShareNavigation) getSelectedItem()).showLoading())
                            .subscribe(result -> {
                                ((PublicShareNavigation) getSelectedItem()).dismissLoading();
                                String successText;
                                if (publicShareFile.isCollection()) {
                                    successText = getContext().getResources().getString(R.string.rename_success_folder);
                                } else {
                                    successText = getContext().getResources().getString(R.string.rename_success_file);
                                }

                                ((PublicShareNavigation) getSelectedItem()).showTitle(successText);
                                // Reloading the shown folder makes the listing reflect the change.
                                loadFolder(currentFolder);
                            }, throwable -> {
                                ((PublicShareNavigation) getSelectedItem()).dismissLoading();
                                ((PublicShareNavigation) getSelectedItem()).showMessageRes(R.string.common_error);
                            }));
        } else {
            ((PublicShareNavigation) getSelectedItem()).showMessageRes(R.string.move_file_invalid_overwrite);
        }
    }

    @Override
    public boolean canRename(PublicShareFile publicShareFile) {
        // True while the item is part of the multi-item selection.
        return selectedFiles.contains(publicShareFile);
    }

    @Override
    public boolean canDelete(PublicShareFile publicShareFile) {
        // Throws when no single item has been picked, so it may only be called after
        // onFileSelected.
        Intrinsics.checkNotNull(selectedFile);
        return Intrinsics.areEqual(selectedFile, publicShareFile);
    }

    @Override
    public boolean canUpload() {
        return allFoldersSelected;
    }

    @Override
    public void shareFile(PublicShareFile publicShareFile) {
        // Folders are entered, and the current one is pushed first so onCancel can come back to
        // it. Files open only while the single-pick mode read by isEmptyList is off.
        if (publicShareFile.isCollection()) {
            if (currentFolder != null) {
                folderHistory.push(currentFolder);
            }

            loadFolder(publicShareFile);
        } else if (!publicShareFile.isCollection() && !isEmptyList()) {
            // Files served as generic binary get a type guessed from their name
            if (Intrinsics.areEqual(publicShareFile.getDownloadUrl(), "application/octet-stream")) {
                // Type guessed from the share URL; a null or empty guess leaves the value
                // unchanged.
                String mimeType = MimeUtils.getMimeType(publicShareFile.getShareUrl());
                if (mimeType != null && mimeType.length() > 0) {
                    publicShareFile.setDownloadUrl(mimeType);
                }
            }

            PublicShareNavigation nav = (PublicShareNavigation) getSelectedItem();
            PublicExternalLink extLink = publicLink;
            Intrinsics.checkNotNull(extLink);
            PublicShareInfo info = shareInfo;
            Intrinsics.checkNotNull(info);
            // The details view gets a copy of the sibling files and the tapped item's index so it
            // can page through them; indexOf gives -1 if the item is not in the listing.
            ArrayList<PublicShareFile> files =
                    new ArrayList(filesAndHeaders.getFiles());
            int fileIndex = filesAndHeaders.getFiles().indexOf(publicShareFile);
            // Throws if no folder has been loaded.
            String path = currentFolder.getName();
            nav.openShareDetails(extLink, info, files, fileIndex, path);
        }
    }

    @Override
    public void openFileAt(PublicShareFile publicShareFile, int index) {
        if (selectedFiles.contains(publicShareFile)) {
            boolean hadAllFilesSelected = selectAll(publicShareFile.isCollection());
            if (publicShareFile.isCollection()) {
                allFoldersSelected = false;
            } else {
                allFilesSelected = false;
            }
            selectedFiles.remove(publicShareFile);
            if (selectedFiles.isEmpty()) {
                clearSelection();
            } else {
                if (hadAllFilesSelected) {
                    refreshData.postValue(-1);
                } else {
                    refreshData.postValue(index);
                }
            }
        }
    }

    @Override
    public Uri getShareUri() {
        PublicExternalLink extLink = publicLink;
        // Throws when loadShare has not stored a link yet.
        Intrinsics.checkNotNull(extLink);
        Uri uri = extLink.getUri();
        return uri;
    }

    @Override
    public void onAddFilesClick() {
        // Sends the picked item with the name of the shown folder. Both success and failure end
        // the single-pick mode, and on success the shown folder is reloaded with a message chosen
        // by item kind.
        subscriptions.add(
                dataAccess.getApi()
                        .createPublicDownload(selectedFile,
                                filesAndHeaders.getShareFile().getName(),
                                publicLink.getUri(),
                                publicLink.getPassword())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(
                                disposable -> ((PublicShareNavigation) getSelectedItem()).showLoading())
                        .subscribe(result -> {
                        ((PublicShareNavigation) getSelectedItem()).dismissLoading();
                        PublicShareFile item = selectedFile;
                        Intrinsics.checkNotNull(item);
                        int messageRes = item.isCollection() ? R.string.move_success_folder : R.string.move_success_file;
                        selectionModeData.postValue(false);
                        ((PublicShareNavigation) getSelectedItem()).showMessageRes(messageRes);
                        loadFolder(filesAndHeaders.getShareFile());
                    }, throwable -> {
                        ((PublicShareNavigation) getSelectedItem()).dismissLoading();
                        selectionModeData.postValue(false);
                        ((PublicShareNavigation) getSelectedItem()).showMessageRes(R.string.common_error);
                    }));
    }

    @Override
    public void onRetry() {
        // Leaves single-pick mode and resets the flags, but does not empty selectedFiles or post a
        // redraw.
        allFoldersSelected = false;
        allFilesSelected = false;
        loggedInData.setValue(false);
        selectionModeData.postValue(false);
        selectedFile = null;
    }

    @Override
    public void onPermissionGranted() {
        // The assert runs only with assertions enabled; the checkNotNull calls below throw either
        // way.
        assert shareInfo != null;

        boolean isFile;
        String path;
        // A MULTI_SHARE share always passes true; any other share passes true only when its type
        // is the directory MIME type "httpd/unix-directory".
        if (shareInfo.getMetadata() == ShareType.MULTI_SHARE) {
            isFile = true;
        } else {
            PublicShareInfo info = shareInfo;
            Intrinsics.checkNotNull(info);
            String type = info.getType();
            Intrinsics.checkNotNull(type);
            isFile = type.contentEquals("httpd/unix-directory");
        }

        // One selected item is named after its share URL, with ".zip" added for a folder: folder
        // "docs" gives "docs.zip". Zero or several items use the share name: "trip" gives
        // "trip.zip".
        if (selectedFiles.size() == 1) {
            boolean isCollection = selectedFiles.get(0).isCollection();
            path = isCollection ? selectedFiles.get(0).getShareUrl() + ".zip" : selectedFiles.get(0).getShareUrl();
        } else {
            PublicShareInfo nameInfo = shareInfo;
            Intrinsics.checkNotNull(nameInfo);
            path = nameInfo.getName() + ".zip";
        }

        String targetName = path;
        String shareUri = publicLink.getUri().toString();
        String password = publicLink.getPassword();
        // Share URLs of every selected item, in selection order.
        Collection<String> container = new ArrayList<>(selectedFiles.size());
        for (PublicShareFile file : selectedFiles) {
            container.add(file.getShareUrl());
        }

        String[] childNames = container.toArray(new String[0]);
        String rootPath = filesAndHeaders.getShareFile().getName();
        Context contextObj = getContext();
        // Queues background download work with the link, the chosen name, the item list and the
        // shown folder's name.
        DownloadPublicFileWork.Companion.enqueueDownload(shareUri, password, isFile, targetName, childNames, rootPath, contextObj);

        // Selection mode ends once the download is queued.
        if (isLoggedIn()) {
            clearSelection();
        }

        PublicShareNavigation nav = (PublicShareNavigation) getSelectedItem();
        nav.showSubtitleRes(R.string.downloader_download_in_progress_ticker);
    }

    public final void clearSelection() {
        // setValue must run on the main thread; the list redraws in full afterwards.
        loggedInData.setValue(false);
        allFoldersSelected = false;
        allFilesSelected = false;
        selectedFiles.clear();
        refreshData.postValue(-1);
    }

    // Updates the "all selected" flags and returns the one for the given kind of item
    @Override
    public boolean selectAll(boolean isFolder) {
        // A selection as large as the listing sets both flags directly; otherwise each kind is
        // checked. Example: folders [a], files [b,c], selected [a,b] gives folders true and files
        // false. containsAll of an empty kind is true.
        if (selectedFiles.size() == filesAndHeaders.getItemCount()) {
            allFoldersSelected = true;
            allFilesSelected = true;
        } else {
            allFoldersSelected = selectedFiles.containsAll(filesAndHeaders.getFolders());
            allFilesSelected = selectedFiles.containsAll(filesAndHeaders.getFiles());
        }

        return isFolder ? allFoldersSelected : allFilesSelected;
    }

    @Override
    public String getParentPath() {
        // Name of the shown folder, or "" before any folder is set.
        String path;
        if (currentFolder != null) {
            assert currentFolder != null;
            path = currentFolder.getName();
        } else {
            path = "";
        }

        return path;
    }

    @Override
    public void loadShare(PublicExternalLink externalLink, PublicShareInfo shareInfo, ArrayList filesQueue) {
        // Only the first call takes a folder from the queue; later calls keep currentFolder and
        // reload it. remove(0) throws on an empty queue.
        publicLink = externalLink;
        this.filesQueue = filesQueue;
        this.shareInfo = shareInfo;
        if (currentFolder == null) {
            Intrinsics.checkNotNull(filesQueue);
            currentFolder = (PublicShareFile) filesQueue.remove(0);
        }

        loadFolder(currentFolder);
    }

    public final void loadFolder(PublicShareFile file) {
        // Set before the request, so a failed load still changes the current folder.
        currentFolder = file;
        if (pendingUpdate != null) {
            Disposable pending = pendingUpdate;
            pending.dispose();
            subscriptions.remove(pending);
        }

        // Lists the given folder through the link URI and password; the listing only arrives
        // through the callback below.
        pendingUpdate =
                dataAccess.getApi()
                        .createFileList(
                                publicLink.getUri(),
                                publicLink.getPassword(),
                                file.getName())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable ->
                                ((PublicShareNavigation) getSelectedItem()).showLoading())
                        .subscribe((ShareListState stateFolder) -> {
                            // The latest listing is stored first, since the following steps and
                            // the selection methods read filesAndHeaders.
                            filesAndHeaders = stateFolder;

                    // Moving is only possible into a folder that does not already hold the selected item
                    boolean upEnabled;
                    // Posted only while an item is picked: true when the new listing holds it in
                    // neither files nor folders, false when it is present.
                    if (selectedFile != null) {
                        if (!filesAndHeaders.getFiles().contains(selectedFile)
                                && !filesAndHeaders.getFolders().contains(selectedFile)) {
                            upEnabled = true;
                        } else {
                            upEnabled = false;
                        }
                        upEnabledData.postValue(upEnabled);
                    }

                    // Share URL for the path label, items for the list.
                    downloadableData.postValue(stateFolder.getShareFile().getShareUrl());
                    pathData.postValue(stateFolder.getItems());
                    ((PublicShareNavigation) getSelectedItem()).dismissLoading();
                    }, throwable -> {
                        // On error the previous listing stays in place; only the log and the
                        // loading indicator react.
                        Log.e(BaseFilesPresenter.TAG, "UpdatePublicFile", throwable);
                        ((PublicShareNavigation) getSelectedItem()).dismissLoading();
                });
        // Tracked with the other subscriptions so it is disposed with them.
        subscriptions.add(pendingUpdate);
    }

    public final boolean containsName(String newName) {
        // Exact equals against each item's getName, folders first, then files; an empty listing
        // gives false.
        for (PublicShareFile file : (List<PublicShareFile>) filesAndHeaders.getFolders()) {
            if (Intrinsics.areEqual(file.getName(), newName)) {
                return true;
            }
        }

        for (PublicShareFile file : (List<PublicShareFile>) filesAndHeaders.getFiles()) {
            if (Intrinsics.areEqual(file.getName(), newName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Asks the view for the rename dialog; the rename itself happens in onFileRenamed.
     */
    @Override
    public void onFileTapped(PublicShareFile publicShareFile) {
        ((PublicShareNavigation) getSelectedItem()).showRenameDialog(publicShareFile);
    }

    @Override
    public boolean isEmptyList() {
        // A null value, before anything is posted, counts as false. postValue applies later on the
        // main thread, so a read right after a post may still see the old value.
        Boolean b = (Boolean) selectionModeData.getValue();
        return b == null ? false : b.booleanValue();
    }

    @Override
    public boolean isLoading() {
        // Reports allFilesSelected.
        return allFilesSelected;
    }

    @Override
    public boolean isLoggedIn() {
        // A null value counts as false.
        Boolean b = (Boolean) loggedInData.getValue();
        return b == null ? false : b.booleanValue();
    }

    @Override
    public void onFileSelected(PublicShareFile publicShareFile) {
        // Enters single-pick mode: the multi-item selection is dropped, the item is remembered,
        // and upEnabledData stays false until loadFolder sees a listing without it.
        allFoldersSelected = false;
        allFilesSelected = false;
        loggedInData.setValue(false);
        selectedFiles.clear();
        selectedFile = publicShareFile;
        selectionModeData.postValue(true);
        upEnabledData.postValue(false);
    }

    @Override
    public void onOpenAccount() {
        // Joins the account value and the title with "@": "user" and "Share" give "user@Share".
        String uploadPath = getAccount().getValue() + "@" + getTitle();
        subscriptions.add(dataAccess.getApi()
                .createDownload(publicLink.getUri(), publicLink.getPassword(), uploadPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((PublicShareNavigation) getSelectedItem()).showLoading())
                .subscribe(stringHolder -> {
                    ((PublicShareNavigation) getSelectedItem()).dismissLoading();
                    // Only a reply with text counts as success; the view is told whether the share
                    // is a directory.
                    if (stringHolder.getText() != null) {
                        ((PublicShareNavigation) getSelectedItem()).onShareAdded(shareInfo.getType().contentEquals("httpd/unix-directory"));
                        onEmptyState();
                    }
                }, throwable -> {
                    ((PublicShareNavigation) getSelectedItem()).dismissLoading();
                    Log.e(BaseFilesPresenter.TAG, "addPublicLink to My Account", throwable);
                }));
    }

    @Override
    public void removeFile(PublicShareFile publicShareFile) {
        // Starts a multi-item selection holding only this item; passing -1 makes the list redraw
        // in full whichever branch onFileOptions takes.
        allFoldersSelected = false;
        allFilesSelected = false;
        loggedInData.setValue(true);
        selectedFiles.clear();
        onFileOptions(publicShareFile, -1);
    }
}
