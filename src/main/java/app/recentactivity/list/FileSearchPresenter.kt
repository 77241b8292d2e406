package app.recentactivity.list

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.t_2
import app.base2.UploadProgress
import app.data.remote.Resource
import app.data.remote.ResourceStatus
import app.filelist2.BaseFileListPresenter
import app.repository.FileDataAccess
import app.util3.ViewUtils
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.search.category.model.SearchObject

class FileSearchPresenter(
    dataManager: FileDataAccess,
) : BaseFileListPresenter(dataManager, ), PreferencesProvider {
    private var fileListData = t_2<Any>()
    private val searchResultsData = t_2<Any>()
    private val loadingData = t_2<Boolean>()
    private var searchDisposable: rj.c_2? = null
    private lateinit var _pendingFile: List<Any>
    private val recentSearch = SearchObject(SearchObject.Source.RECENT)

    private val onResult: (Resource<*>) -> Unit = { rc ->
        loadingData.m(rc.status == ResourceStatus.LOADING)
        searchResultsData.m(rc.data as List<Any>)
    }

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
        val reminderDateLong = dataManager.preferenceHelper.getLong("REMINDER_DATE")
        val currentDate = System.currentTimeMillis() / 1000
        val reminderInterval = dataManager.fileSyncHelper.getReminderInterval()
        val alreadySent = dataManager.preferenceHelper.isReminderSent()
        val isFilterEnabled = (!alreadySent && dataManager.preferenceHelper.isReminderEnabled())
        // && binds tighter than ||. The filter is on when it is enabled and not yet sent, and
        // either no REMINDER_DATE is stored (0) or the interval has passed. currentDate is in
        // seconds, so the stored date and interval must be too. A date of 1000 with an interval of
        // 600 is true from 1600 on.
        return isFilterEnabled && reminderDateLong == 0L || isFilterEnabled && (currentDate >= reminderDateLong + reminderInterval)
    }

    override fun isLoading(): LiveData<Boolean> {
        return loadingData
    }

    override fun getActivitiesData(): LiveData<Any> {
        return searchResultsData
    }

    override val preferences: SharedPreferences
        get() = dataManager.preferenceHelper.preferences

    override fun isEnabled(): Boolean {
        return dataManager.preferenceHelper.isEnabled()
    }

    override val folderData: LiveData<Any>
        get() = fileListData

    override fun loadFolder(folder: Any, sort: Boolean) {
        updateViewForItem(currentDirectory)
        if (folder is SearchObject) {
            // The previous search stream is disposed and removed from subscriptions first, so only
            // one stream feeds searchResultsData.
            val disposable = searchDisposable
            if (disposable != null) {
                disposable.dispose()
                subscriptions.d(disposable)
            }
            // Observes recentSearch, whatever SearchObject was passed in.
            val searchFlowable =
                dataManager.observeSearchQuery(recentSearch).D(kk.a_2.c())
                    .s(qj.a_2.a())
            searchDisposable = searchFlowable.y(onResult)
        } else {
            super.loadFolder(folder, sort)
        }
    }

    override fun isRootFolder(): Boolean {
        if (currentDirectory is SearchObject) {
            // Root means the current directory equals a fresh RECENT SearchObject, so this depends
            // on SearchObject equality.
            return currentDirectory == SearchObject(SearchObject.Source.RECENT)
        }
        return super.isRootFolder()
    }

    override fun onItemSelected(file: OCFile, position: Int) {
        (selectedItem as ActivityItemListener).onItemRemoved(file, position)
    }

    override fun openFileWithSearch(folder: OCFile?, searchObject: SearchObject?) {
        // A null folder throws here.
        if (folder!!.isFolder()) {
            (selectedItem as ActivityItemListener).onItemClicked(folder)
        } else {
            super.openFileWithSearch(folder, searchObject)
        }
    }

    override fun onItemOptionsClick(file: OCFile, position: Int, itemView: View) {
        ViewUtils.hideKeyboard(itemView)
        (selectedItem as ActivityItemListener).onItemMenuClicked(file, position, itemView)
    }

    override fun navigateToRoot(refresh: Boolean) {
        (selectedItem as ActivityItemListener).clearSearchQuery()
        navigateTo(SearchObject(SearchObject.Source.RECENT).also {
            currentDirectory = it
        })
        reloadFiles(false)
        refreshList()
        // Pending files load first and then start the count, because invokeNextStep1 reads
        // _pendingFile.
        loadPendingFiles()
    }

    override fun getLong(key: String): Long {
        return dataManager.preferenceHelper.getLong(key)
    }

    override fun putLong(key: String, value: Long) {
        dataManager.preferenceHelper.putLong(key, value)
    }

    override fun isFilterApplied(): Boolean {
        return dataManager.preferenceHelper.isFilterApplied()
    }

    override fun refreshCurrentFolder() {
        val currentDir = currentDirectory
        // With no current directory, the files are reloaded instead of navigating.
        if (currentDir == null) {
            reloadFiles(false)
        } else {
            navigateTo(currentDir)
        }
    }

    private fun loadRecentFiles() {
        subscriptions.b(
            dataManager.fileLockManager.countPendingFiles()
                .s(qj.a_2.a()).D(kk.a_2.c()).z(
                    ::invokeNextStep1, { (selectedItem as ActivityItemListener).showError(it.localizedMessage) }
                )
        )
    }

    /**
     * lastPendingCount holds the highest pending count seen since it was last reset, and unsent is
     * derived from it. A stored 5 with 3 still pending gives unsent 3 and total 5. A count of 0
     * resets the stored count.
     */
    private fun invokeNextStep1(success: Int) {
        try {
            var unsent = 0
            if (success != 0) {
                if (dataManager.preferenceHelper.getLastPendingCount() == 0 || success > dataManager.preferenceHelper
                        .getLastPendingCount()
                ) {
                    dataManager.preferenceHelper.setLastPendingCount(success)
                }
                unsent = dataManager.preferenceHelper.getLastPendingCount() - success + 1
            } else {
                dataManager.preferenceHelper.setLastPendingCount(success)
            }
            // Reading _pendingFile before invokeSuccessStep2 has set it throws. Like any other
            // exception here, that is swallowed, so nothing is posted.
            fileListData.m(
                UploadProgress(
                    _pendingFile,
                    unsent,
                    dataManager.preferenceHelper.getLastPendingCount()
                )
            )
        } catch (e: Exception) {
        }
    }

    private fun loadPendingFiles() {
        subscriptions.b(
            dataManager.fileLockManager.getPendingFiles(1).s(qj.a_2.a())
                .D(kk.a_2.c()).z(
                    ::invokeSuccessStep2, { (selectedItem as ActivityItemListener).showError(it.localizedMessage) }
                )
        )
    }

    private fun invokeSuccessStep2(success: List<Any>) {
        try {
            _pendingFile = success
            loadRecentFiles()
        } catch (e: Exception) {
        }
    }
}
