/*
 * Drives a recent-activity and search list on top of BaseFileListPresenter and exposes its output
 * as LiveData for loading state, search results and upload progress. When loadFolder gets a
 * SearchObject, it subscribes to manager.observeSearchQuery on the io scheduler and posts each
 * Resource through onResult; other folders go to the base class. navigateToRoot resets to the
 * RECENT search and starts a chain: loadPendingFiles stores each pending-upload list in
 * _pendingFile and restarts loadRecentFiles, whose count feeds onPendingCount, which posts an
 * UploadProgress to fileListData. Each stream keeps one Disposable, disposed and removed from
 * subscriptions before it is replaced. View callbacks go through selectedItem cast to
 * ActivityItemListener.
 */
package app.recentactivity.list

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.UploadProgress
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.data.remote.Resource
import app.data.remote.ResourceStatus
import app.filelist2.BaseFileListPresenter
import app.repository.FileDataAccess
import app.util3.hideKeyboard
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.search.category.model.SearchObject

class FileSearchPresenter(
    dataManager: FileDataAccess,
) : BaseFileListPresenter(dataManager, ), PreferencesProvider {
    /**
     * Carries the UploadProgress values built by onPendingCount; exposed through getFolderData.
     */
    private var fileListData = MutableLiveData<Any>()
    private val searchResultsData = MutableLiveData<Any>()
    private val loadingData = MutableLiveData<Boolean>()
    /**
     * Each of these holds the live subscription for one stream, so it can be disposed and removed
     * from subscriptions before a new one starts.
     */
    private var searchDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    private var recentDisposable: Disposable? = null
    /**
     * Latest pending-upload list; set only in onPendingFiles, which must run before onPendingCount
     * can post anything.
     */
    private lateinit var _pendingFile: List<Any>
    /**
     * The single RECENT search object that every search subscription observes.
     */
    private val recentSearch = SearchObject(SearchObject.SearchCategoryType.RECENT)

    /**
     * postValue makes this callable from any thread; data must be a non-null list, because the
     * cast throws otherwise.
     */
    private val onResult: (Resource) -> Unit = { rc ->
        loadingData.postValue(rc.status == ResourceStatus.LOADING)
        searchResultsData.postValue(rc.data as List<Any>)
    }

    /**
     * In selection mode the search field is hidden. Otherwise a non-root directory shows the
     * item's file name as the query, so item must be an OCFile, and the root clears the query.
     */
    fun updateViewForItem(item: Any?) {
        if (!isRootFolder()) {
            if (!isSelectionMode()) {
                (selectedItem as ActivityItemListener).showSearchQuery((item as OCFile).getFileName())
            } else {
                (selectedItem as ActivityItemListener).setSearchVisible(false)
            }
        } else {
            if (!isSelectionMode()) {
                (selectedItem as ActivityItemListener).clearSearchQuery()
            } else {
                (selectedItem as ActivityItemListener).setSearchVisible(false)
            }
        }
    }

    override fun isFilterEnabled(): Boolean {
        val reminderDateLong = manager.uploadRepository.getLongValue("REMINDER_DATE")
        val currentDate = System.currentTimeMillis() / 1000
        val reminderInterval = manager.fileSyncHelper.getBackupReminderWaitingTime()
        val alreadySent = manager.uploadRepository.isReminderSent()
        val isFilterEnabled = (!alreadySent && manager.uploadRepository.isReminderEnabled())
        // && binds tighter than ||, so this reads enabled-and-unsent AND (no stored date OR now >=
        // date + interval); now is in seconds, so with date 1000 and interval 600, 1500 gives
        // false and 1600 gives true.
        return isFilterEnabled && reminderDateLong == 0L || isFilterEnabled && (currentDate >= reminderDateLong + reminderInterval)
    }

    override fun isLoading(): LiveData<Boolean> {
        return loadingData
    }

    override fun getActivitiesData(): LiveData<Any> {
        return searchResultsData
    }

    override fun getSharedPreferences(): SharedPreferences {
        return manager.uploadRepository.prefs
    }

    override fun isEnabled(): Boolean {
        return manager.uploadRepository.isAutoUploadEnabled()
    }

    override fun getFolderData(): LiveData<Any> {
        return fileListData
    }

    override fun loadFolder(folder: Any, sort: Boolean) {
        updateViewForItem(currentDirectory)
        // Any SearchObject starts a fresh subscription on recentSearch rather than on the passed
        // object; the previous one is disposed first, so only one result stream posts at a time.
        if (folder is SearchObject) {
            val disposable = searchDisposable
            if (disposable != null) {
                disposable.dispose()
                subscriptions.delete(disposable)
            }
            val searchFlowable =
                manager.observeSearchQuery(recentSearch).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            searchDisposable = searchFlowable.subscribe { onResult(it as Resource) }.also { subscriptions.add(it) }
        } else {
            super.loadFolder(folder, sort)
        }
    }

    override fun isRootFolder(): Boolean {
        // A search directory counts as root only when it equals a newly built RECENT object, which
        // depends on SearchObject equality.
        if (currentDirectory is SearchObject) {
            return currentDirectory == SearchObject(SearchObject.SearchCategoryType.RECENT)
        }
        return super.isRootFolder()
    }

    /**
     * A selection here is forwarded to the listener as onItemRemoved.
     */
    override fun onItemSelected(file: OCFile, position: Int) {
        (selectedItem as ActivityItemListener).onItemRemoved(file, position)
    }

    override fun openFileWithSearch(folder: OCFile?, searchObject: SearchObject?) {
        // folder is asserted non-null; folders open through the listener and files through the
        // base class.
        if (folder!!.isFolder()) {
            (selectedItem as ActivityItemListener).onItemClicked(folder)
        } else {
            super.openFileWithSearch(folder, searchObject)
        }
    }

    override fun onItemOptionsClick(file: OCFile, position: Int, itemView: View) {
        // The keyboard is hidden before the item menu opens.
        hideKeyboard(itemView)
        (selectedItem as ActivityItemListener).onItemMenuClicked(file, position, itemView)
    }

    override fun navigateToRoot(refresh: Boolean) {
        (selectedItem as ActivityItemListener).clearSearchQuery()
        // currentDirectory is set to the new RECENT object inside also, before navigateTo receives
        // it.
        navigateTo(SearchObject(SearchObject.SearchCategoryType.RECENT).also {
            currentDirectory = it
        })
        reloadFiles(false)
        refreshList()
        // Pending files load first and then start the count, because onPendingCount reads
        // _pendingFile.
        loadPendingFiles()
    }

    /**
     * Preference reads and writes for the PreferencesProvider role go straight to
     * uploadRepository.
     */
    override fun getLong(key: String): Long {
        return manager.uploadRepository.getLongValue(key)
    }

    override fun putLong(key: String, value: Long) {
        manager.uploadRepository.setLongValue(key, value)
    }

    override fun isActive(): Boolean {
        return manager.uploadRepository.isFilterApplied()
    }

    override fun refreshCurrentFolder() {
        val currentDir = currentDirectory
        // With no current directory the file list is reloaded; otherwise the same directory is
        // navigated to again.
        if (currentDir == null) {
            reloadFiles(false)
        } else {
            navigateTo(currentDir)
        }
    }

    private fun loadRecentFiles() {
        recentDisposable?.let {
            it.dispose()
            subscriptions.delete(it)
        }
        // Emits the number of uploads with status 1; errors are shown through the listener's
        // showError.
        subscriptions.add(
            (manager.fileLockManager.observeUploadsByStatus(1) as Flowable<List<Any>>).map { it.size }
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    ::onPendingCount, { (selectedItem as ActivityItemListener).showError(it.localizedMessage) }
                ).also { recentDisposable = it }
        )
    }

    private fun onPendingCount(pendingCount: Int) {
        try {
            var unsent = 0
            // The stored count keeps the peak of the current batch: stored 0 and count 5 store 5
            // with unsent 1; count 3 keeps 5 with unsent 5-3+1=3; count 0 resets the store to 0
            // and unsent stays 0.
            if (pendingCount != 0) {
                if (manager.uploadRepository.getLastPendingCount() == 0 || pendingCount > manager.uploadRepository
                        .getLastPendingCount()
                ) {
                    manager.uploadRepository.setLastPendingCount(pendingCount)
                }
                unsent = manager.uploadRepository.getLastPendingCount() - pendingCount + 1
            } else {
                manager.uploadRepository.setLastPendingCount(pendingCount)
            }
            // Reading _pendingFile before onPendingFiles has set it throws. Like any other
            // exception here, that is swallowed, so nothing is posted.
            fileListData.postValue(
                UploadProgress(
                    _pendingFile,
                    unsent,
                    manager.uploadRepository.getLastPendingCount()
                )
            )
        } catch (e: Exception) {
        }
    }

    private fun loadPendingFiles() {
        pendingDisposable?.let {
            it.dispose()
            subscriptions.delete(it)
        }
        // Observes the same status-1 stream as loadRecentFiles, but passes the full list to
        // onPendingFiles.
        subscriptions.add(
            (manager.fileLockManager.observeUploadsByStatus(1) as Flowable<List<Any>>).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    ::onPendingFiles, { (selectedItem as ActivityItemListener).showError(it.localizedMessage) }
                ).also { pendingDisposable = it }
        )
    }

    private fun onPendingFiles(pendingFiles: List<Any>) {
        try {
            // Each new pending list restarts the count subscription, so every UploadProgress pairs
            // the latest list with a fresh count; any exception is swallowed.
            _pendingFile = pendingFiles
            loadRecentFiles()
        } catch (e: Exception) {
        }
    }
}
