/*
 * Drives a browser over a public share link: it loads one folder's listing at a time, keeps a
 * stack of visited folders for going back, and tracks a selection and a move mode over the items
 * shown. Every server call goes through dataManager.getRoot() as a chain that shows loading before
 * it starts and hides it on both success and error, and each resulting subscription is handed to
 * compositeDisposable. loadData must run first, because nearly every other method dereferences
 * publicExternalLink, publicShareInfo or publicFilesAndHeaders with !!. The view sees state only
 * through the MutableLiveData holders exposed as LiveData properties.
 */
package app.prilenix.files

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import app.data.di.AppDataComponent
import g.l.a.k.p.publicshare.PublicShareContents
import app.ui.mvvm.FileActionsPresenter
import app.util2.FileUtils
import com.selbelor.android.R
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo
import com.brivivel.android.data.network.work.DownloadPublicFileWork
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink
import androidx.lifecycle.MutableLiveData
import java.util.Stack
import io.reactivex.disposables.Disposable

/**
 * Selection state is selectedFiles plus allFilesSelected and allFoldersSelected, which record
 * whether every file or every folder of the current listing is selected and are recomputed by
 * updateAllSelected.
 */
class PublicShareFolderPresenter(dataManager: AppDataComponent?) : FileActionsPresenter<PrileNixView>(dataManager), PrileNixViewModel {
    /**
     * Sends movingFile, the listing root's path and the link credentials to the server. On success
     * it leaves move mode, shows a folder- or file-specific string and reloads the listing root.
     * On error it also leaves move mode and shows the common error string. movingFile and
     * publicFilesAndHeaders must already be set.
     */
    override fun startMove() {
        dataManager.getSyncer().moveFileToPath(
                movingFile,
                publicFilesAndHeaders!!.selectedFile.path,
                publicExternalLink!!.uri,
                publicExternalLink!!.password
        )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe { view.showLoading() }
                .subscribe(
                        { fileName: Int? ->
                            view.hideLoading()
                            movingFile!!.let { it ->
                                val messageId = when {
                                    it.isCollection -> {
                                        R.string.move_success_folder
                                    }
                                    else -> {
                                        R.string.move_success_file
                                    }
                                }
                                moveModeData.postValue(false)
                                view.onError(messageId)
                            }
                            // Reloads selectedFile from the last listing rather than currentFolder, so
                            // the screen returns to that root after a move.
                            loadFolder(publicFilesAndHeaders!!.selectedFile)
                        }
                ) { error: Throwable? ->
                    view.hideLoading()
                    moveModeData.postValue(false)
                    view.onError(R.string.common_error)
                }.let { compositeDisposable.add(it) }
    }

    /**
     * Ends selection and move mode and drops movingFile, all without a server call.
     */
    override fun confirmMove() {
        allFoldersSelected = false
        allFilesSelected = false
        selectionModeData.setValue(false)
        moveModeData.postValue(false)
        movingFile = null
    }

    /**
     * Starts move mode for publicShareFile. It clears any selection and remembers the file. Moving
     * stays disallowed until loadFolder loads a listing that does not contain the file.
     */
    override fun downloadFile(publicShareFile: PublicShareFile) {
        allFoldersSelected = false
        allFilesSelected = false
        selectionModeData.setValue(false)
        selectedFiles.clear()
        movingFile = publicShareFile
        moveModeData.postValue(true)
        moveAllowedData.postValue(false)
    }

    /**
     * Selects every file, but not folders, of the listing. Removing them first keeps selectedFiles
     * free of duplicates when some were already selected, and -1 asks for every row to refresh.
     */
    override fun refresh() {
        allFilesSelected = true
        selectedFiles.removeAll(publicFilesAndHeaders!!.files)
        selectedFiles.addAll(publicFilesAndHeaders!!.files)
        selectedCountData.postValue(-1)
    }

    override fun showRenameDialog(publicShareFile: PublicShareFile) {
        view.showRenameDialog(publicShareFile)
    }

    /**
     * Only on the first call does currentFolder come from the head of firstFile, which is removed
     * from that list. Later calls reload the current folder instead, so navigation is not reset. A
     * null or empty firstFile on the first call throws.
     */
    override fun loadData(
            uri: PublicExternalLink?,
            publicShareInfo: PublicShareInfo?,
            firstFile: ArrayList<PublicShareFile>?
    ) {
        publicExternalLink = uri
        initialFiles = firstFile
        this.publicShareInfo = publicShareInfo

        if (currentFolder == null) {
            currentFolder = initialFiles!!.removeAt(0)
        }
        loadFolder(currentFolder)
    }

    /**
     * Makes file current and fetches its listing. Any earlier folder request is disposed and
     * passed to compositeDisposable.a, so only the newest response updates the screen: tapping two
     * folders quickly shows the second. On error only a log entry is written and the previous
     * listing stays.
     */
    private fun loadFolder(file: PublicShareFile?) {
        currentFolder = file
        if (folderDisposable != null) {
            folderDisposable?.dispose()
            compositeDisposable.add(folderDisposable!!)
        }

        folderDisposable = dataManager.getSyncer()
                .getFileListContents(publicExternalLink!!.uri, publicExternalLink!!.password, file!!.path)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading() }
                .subscribe(
                        { publicShareListContent: PublicShareContents ->
                            publicFilesAndHeaders = publicShareListContent
                            // While moving, the move is allowed only where the listing holds
                            // neither a file nor a folder equal to movingFile, so the item's own
                            // folder keeps it disabled.
                            movingFile?.let { moveFile ->
                                moveAllowedData.postValue(!publicFilesAndHeaders!!.files.contains(
                                        moveFile
                                ) && !(publicFilesAndHeaders!!.folders.contains(
                                        moveFile
                                )))
                            }
                            // The toolbar title is the owner field of the listing's selectedFile.
                            rootFolderNameData.postValue(publicShareListContent.selectedFile.owner)
                            filesData.postValue(publicShareListContent.allItems)
                            view.hideLoading()
                        }
                ) { error: Throwable ->
                    Log.e(TAG, "UpdatePublicFile", error)
                    view.hideLoading()
                }
        compositeDisposable.add(folderDisposable!!)
    }

    /**
     * Reports the row's position, or -1 for a full refresh when this item completes the selection
     * of all folders, or of all files, matching its kind.
     */
    override fun selectItem(item: PublicShareFile, position: Int) {
        selectedFiles.add(item)
        if (updateAllSelected(item.isCollection)) {
            selectedCountData.postValue(-1)
        } else {
            selectedCountData.postValue(position)
        }
    }

    /**
     * Items not in the selection are ignored. Example: with all 3 files selected, deselecting one
     * sees wasAllSelected true and sends -1; with 2 of 5 selected it sends its own position.
     * Removing the last selected item ends selection mode.
     */
    override fun deselectItem(publicShareFile: PublicShareFile, position: Int) {
        if (selectedFiles.contains(publicShareFile)) {
            // checked before removal, so a full selection refreshes every row
            val wasAllSelected = updateAllSelected(publicShareFile.isCollection)
            if (publicShareFile.isCollection) {
                allFoldersSelected = false
            } else {
                allFilesSelected = false
            }
            selectedFiles.remove(publicShareFile)
            when {
                selectedFiles.isEmpty() -> {
                    exitSelectionMode()
                }
                wasAllSelected -> {
                    selectedCountData.postValue(-1)
                }
                else -> {
                    selectedCountData.postValue(position)
                }
            }
        }
    }

    /**
     * Reads moveModeData, treating an unset value as false. openFile uses it to skip opening files
     * while moving.
     */
    override fun hasSelection(): Boolean {
        return moveModeData.value ?: false
    }

    /**
     * Removes only the listing's files from the selection, so selected folders stay. Selection
     * mode ends when nothing remains.
     */
    override fun clearSelection() {
        allFilesSelected = false
        selectedFiles.removeAll(publicFilesAndHeaders!!.files)
        if (selectedFiles.isEmpty()) {
            exitSelectionMode()
        } else {
            selectedCountData.postValue(-1)
        }
    }

    /**
     * Queues a background download of the selected items by name. The name shown is the single
     * item's owner, plus .zip for a folder, or the share title plus .zip for zero or several
     * items. For example, report.pdf stays report.pdf, while two items in a share titled Photos
     * give Photos.zip.
     */
    override fun downloadFiles() {
        with(publicShareInfo) {
            // isFolder compares the share info's owner with the directory content-type string.
            val isFolder = this!!.owner!!.contentEquals("httpd/unix-directory")
            val presentationName: String = when (selectedFiles.size) {
                1 -> selectedFiles[0].let { selectedFile: PublicShareFile ->
                    when {
                        selectedFile.isCollection -> {
                            selectedFile.owner + ".zip"
                        }
                        else -> {
                            selectedFile.owner
                        }
                    }
                }
                else -> publicShareInfo!!.title + ".zip"
            }
            DownloadPublicFileWork.enqueueUpload(
                    publicExternalLink!!.uri.toString(),
                    publicExternalLink!!.password,
                    isFolder,
                    presentationName,
                    selectedFiles.map { it.owner }.toTypedArray(),
                    publicFilesAndHeaders!!.selectedFile.path,
                    context
            )
        }
        // isLoading reads selectionModeData, so selection mode is left here only when it was on.
        if (isLoading()) {
            exitSelectionMode()
        }
    }

    /**
     * The string sent is subscription's renewal date, then @, then baseUri. The view is told and
     * loadRootAfterBottomSheet runs only when the returned share has a token. An error is only
     * logged.
     */
    override fun addFilesToAccount() {
        val newExpiration = subscription.getRenewalDate() + "@" + baseUri
        dataManager.getSyncer().shareWithUser(
                publicExternalLink!!.uri,
                publicExternalLink!!.password,
                newExpiration
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading() }
                .subscribe(
                        { share ->
                            view.hideLoading()
                            if (share!!.token != null) {
                                view.onShareAdded(publicShareInfo!!.owner!!.contentEquals("httpd/unix-directory"))
                                loadRootAfterBottomSheet()
                            }
                        }
                ) { error: Throwable? ->
                    view.hideLoading()
                    Log.e(TAG, "addPublicLink to My Account", error)
                }.let { compositeDisposable.add(it) }
    }

    /**
     * When the selection count equals totalCount, both flags are set directly. Otherwise each flag
     * holds when every folder, or every file, is selected, which is also true when the listing has
     * none of that kind. Example: 2 folders and 3 files with both folders selected gives
     * allFoldersSelected true and allFilesSelected false.
     */
    override fun updateAllSelected(isCollection: Boolean): Boolean {
        when (selectedFiles.size) {
            publicFilesAndHeaders!!.totalCount -> {
                allFilesSelected = true
                allFoldersSelected = true
            }
            else -> {
                allFoldersSelected = selectedFiles.containsAll(publicFilesAndHeaders!!.folders)
                allFilesSelected = selectedFiles.containsAll(publicFilesAndHeaders!!.files)
            }
        }
        return when {
            isCollection -> {
                allFoldersSelected
            }
            else -> {
                allFilesSelected
            }
        }
    }

    /**
     * Resets all selection state and requests a full refresh. The listing and move state are
     * untouched.
     */
    private fun exitSelectionMode() {
        selectionModeData.setValue(false)
        allFoldersSelected = false
        allFilesSelected = false
        selectedFiles.clear()
        selectedCountData.postValue(-1)
    }

    /**
     * A folder opens in place, and the previous folder is pushed onto folderHistory for onBack. A
     * file opens only outside move mode. The view gets a copy of the listing's files (folders
     * excluded), the item's index in that copy and the current folder's path.
     */
    override fun openFile(item: PublicShareFile) {
        when {
            item.isCollection -> {
                currentFolder?.let { folderHistory.push(it) }
                loadFolder(item)
            }
            !hasSelection() -> {
                // A generic type is replaced by one guessed from the name. A null or empty guess
                // keeps the original.
                if (item.thumbnail == "application/octet-stream") {
                    FileUtils.getMimeType(item.owner)?.let {
                        if (it.isNotEmpty()) {
                            item.thumbnail = it
                        }
                    }
                }

                view.openFolder(
                        publicExternalLink!!,
                        publicShareInfo!!,
                        ArrayList(publicFilesAndHeaders!!.files),
                        publicFilesAndHeaders!!.files.indexOf(item),
                        currentFolder!!
                                .path
                )
            }
        }
    }

    override fun isSelected(publicShareFile: PublicShareFile): Boolean {
        return selectedFiles.contains(publicShareFile)
    }

    override fun isSelectable(publicShareFile: PublicShareFile): Boolean {
        // Requires movingFile to be set. Returns true only for the item being moved.
        return movingFile!! == publicShareFile
    }

    override fun getFileItems(): LiveData<MutableList<Any?>> = filesData

    /**
     * Empty string before any folder is loaded.
     */
    override fun getParentPath(): String = currentFolder?.path ?: ""


    override fun isAtRoot(): Boolean = allFilesSelected

    override fun canMove(): Boolean {
        return allFoldersSelected
    }

    /**
     * Back first leaves selection mode, then walks folderHistory, and closes the view only when
     * the history is empty. loadFolder never pushes, so each pop shrinks the history by one.
     */
    override fun onBack() {
        when {
            isLoading() -> {
                exitSelectionMode()
            }
            folderHistory.isEmpty() -> {
                view.close()
            }
            else -> {
                loadFolder(folderHistory.pop())
            }
        }
    }

    override fun getChangedPosition(): LiveData<Int> = selectedCountData

    override fun getMoveEnabled(): LiveData<Boolean?> = moveAllowedData

    override fun getMoveMode(): LiveData<Boolean?> = moveModeData

    override fun isMoveMode(): Boolean = publicShareInfo!!.viewCount == 15

    /**
     * Mirrors refresh for folders. Removing first avoids duplicates.
     */
    override fun selectAll() {
        allFoldersSelected = true
        selectedFiles.removeAll(publicFilesAndHeaders!!.folders)
        selectedFiles.addAll(publicFilesAndHeaders!!.folders)
        selectedCountData.postValue(-1)
    }

    /**
     * Starts selection mode with this item as the only one selected. Passing -1 means selectItem
     * always reports a full refresh.
     */
    override fun toggleSelection(publicShareFile: PublicShareFile) {
        allFoldersSelected = false
        allFilesSelected = false
        selectionModeData.setValue(true)
        selectedFiles.clear()
        selectItem(publicShareFile, -1)
    }

    /**
     * Counterpart of clearSelection for folders: removes the listing's folders from the selection
     * and ends selection mode when nothing remains.
     */
    override fun refreshFiles() {
        allFoldersSelected = false
        selectedFiles.removeAll(publicFilesAndHeaders!!.folders)
        if (selectedFiles.isEmpty()) {
            exitSelectionMode()
        } else {
            selectedCountData.postValue(-1)
        }
    }

    /**
     * Linear search of folders, then files, for an exact path match. Paths are compared as
     * given, with no trailing-slash handling.
     */
    fun containsPath(path: String): Boolean {
        publicFilesAndHeaders!!.folders.forEach {
            if (it.path == path) {
                return true
            }
        }
        publicFilesAndHeaders!!.files.forEach {
            if (it.path == path) {
                return true
            }
        }
        return false
    }

    /**
     * Adds a slash to the parent when it is missing, so parent /docs and name a.txt give
     * /docs/a.txt. If that path is already in the listing, the rename is refused with the
     * overwrite message. Otherwise the server renames the item and the current folder reloads on
     * success.
     */
    override fun renameItem(item: PublicShareFile, newName: String) {
        val currentFolderName =
                if (item.parentPath.endsWith("/")) item.parentPath else item.parentPath + "/"
        if (!containsPath(currentFolderName + newName)) {
            dataManager.getSyncer()
                    .moveFileToFolderPath(item, newName, publicExternalLink!!.uri, publicExternalLink!!.password)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnSubscribe { view.showLoading() }
                    .subscribe(
                            { fileName: Int? ->
                                view.hideLoading()
                                view.onError(
                                        when {
                                            item.isCollection -> {
                                                context.resources.getString(R.string.rename_success_folder)
                                            }
                                            else -> {
                                                context.resources.getString(R.string.rename_success_file)
                                            }
                                        }
                                )
                                loadFolder(currentFolder)
                            }
                    ) { error: Throwable? ->
                        view.hideLoading()
                        view.onError(R.string.common_error)
                    }.let { compositeDisposable.add(it) }
        } else {
            view.onError(R.string.move_file_invalid_overwrite)
        }
    }

    /**
     * Reads the selection-mode flag, false when unset.
     */
    override fun isLoading() = selectionModeData.value ?: false

    override fun getToolbarTitle(): LiveData<String?> = rootFolderNameData

    override fun getDownloadUri(): Uri = publicExternalLink!!.uri

    /**
     * Folders to return to; pushed by openFile and popped by onBack.
     */
    private val folderHistory = Stack<PublicShareFile>()
    private var initialFiles: ArrayList<PublicShareFile>? = null
    /**
     * Selected items in order, with files and folders mixed together.
     */
    private val selectedFiles = ArrayList<PublicShareFile>()
    private var selectionModeData = MutableLiveData<Boolean>()
    private var allFilesSelected = false
    private var allFoldersSelected = false
    private var moveModeData = MutableLiveData<Boolean?>()
    private var moveAllowedData = MutableLiveData<Boolean?>()
    private var rootFolderNameData = MutableLiveData<String?>()
    private var selectedCountData = MutableLiveData<Int>()
    private var currentFolder: PublicShareFile? = null
    private var movingFile: PublicShareFile? = null
    private var filesData = MutableLiveData<MutableList<Any?>>()
    /**
     * Subscription of the newest folder request, kept so loadFolder can dispose it.
     */
    private var folderDisposable: Disposable? = null
    /**
     * Latest successful listing; null until the first folder loads.
     */
    private var publicFilesAndHeaders: PublicShareContents? = null
    private var publicShareInfo: PublicShareInfo? = null
    private var publicExternalLink: PublicExternalLink? = null
}
