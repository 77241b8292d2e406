/*
 * Drives the shares-by-link search list, paging the root list and remembering the page position
 * across a folder visit. The root is the SHARE_BY_LINK SearchObject: each successful root load
 * advances an offset stored in the upload repository and merges its items into accumulatedItems
 * without duplicates, while loads inside a folder replace the list. Opening a folder from the root
 * saves the offset and sets restorePending, and going back to the root restores it once. The
 * loading flag is an observable property, so every assignment is pushed to the view's indicator.
 */
package sharesearch

import android.util.Log
import app.data.remote.Resource
import app.data.remote.ResourceStatus
import app.filelist2.BaseFileListPresenter
import app.repository.FileDataAccess
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.data.db.room.model.OCShare
import com.brivivel.android.ui.search.category.model.SearchObject
import kotlin.properties.Delegates

class ShareSearchPresenter(
    fileDataAccess: FileDataAccess
) : BaseFileListPresenter(fileDataAccess), ShareSearchContract {


    // Own JVM name for the setter so it does not clash with setLoading(Boolean)
    @set:JvmName("setLoadingValue")
    private var loading: Boolean by Delegates.observable(false) { _, _, value ->
        notifyLoadingChanged(value)
    }
    /**
     * Set when a folder is first opened from the root and consumed by the next navigateToRoot.
     */
    private var restorePending: Boolean = false


    private var savedOffset: Int = 0
    /**
     * Root items merged across pages; emptied by a refresh of the root.
     */
    private var accumulatedItems: MutableList<Any> = mutableListOf()
    /**
     * The folder entered from the root, null while at the root; later folders opened inside it do
     * not replace it.
     */
    private var currentFile: OCFile? = null

    override fun setLoading(loading: Boolean) {
        setLoadingState(loading)
    }

    private fun isLoading(): Boolean {
        return loading
    }

    override fun setOffset(offset: Int) {
        // The offset lives in the upload repository rather than in this presenter.
        manager.getUploadRepository().setOffset(offset)
    }

    private fun getOffset(): Int {
        return manager.getUploadRepository().getOffset()
    }

    private fun setLoadingState(loading: Boolean) {
        this.loading = loading
    }


    private fun notifyLoadingChanged(loading: Boolean) {
        (view as ShareSearchView).setLoadingIndicator(isLoading())
    }


    override fun navigateToRoot(fromServer: Boolean) {
        if (restorePending) {
            restorePending = false
            // Restoring before navigateTo makes the root load resume from the saved offset.
            setOffset(savedOffset)

        }

        (view as ShareSearchView).showSearchRoot()
        currentDirectory = SearchObject(SearchObject.SearchCategoryType.SHARE_BY_LINK)
        navigateTo(currentDirectory)
    }

    override fun refreshCurrentFolder() {
        if (isRootFolder()) {
            // A root refresh restarts paging from zero with nothing accumulated.
            accumulatedItems.clear()
            setOffset(0)
            navigateTo(currentDirectory)
        } else {
            if (currentDirectory == null) reloadFiles(false) else navigateTo(currentDirectory)
        }
    }

    override fun openFileWithSearch(ocFile: OCFile, searchObject: SearchObject?) {
        if (ocFile.isFolder) {
            if (currentFile == null) {
                // While a load is running the offset has not been advanced yet, so it is saved as
                // is; otherwise the last finished load already advanced it, so one is subtracted
                // to reload that page, e.g. offset 3 saves 2. With offset 0 the previous
                // savedOffset stays.
                if (isLoading()) savedOffset = getOffset() else {
                    if (getOffset() > 0) {
                        savedOffset = getOffset() - 1
                    }
                }
                currentFile = ocFile
                restorePending = true

                // Clears a root loading flag that may still be set, so reloadIfNeeded is not held
                // back later.
                setLoadingState(false)
            }
        }
        super.openFileWithSearch(ocFile, searchObject)
    }

    override fun reloadIfNeeded() {
        if (!isLoading() && isRootFolder()) navigateTo(currentDirectory)
    }

    override fun onShareUpdated(share: OCShare?) {
        (view as ShareSearchView).onShareUpdated(share)
    }

    override fun isGridView(): Boolean {
        return false
    }

    override fun onBackPressed() {
        if (currentDirectory is OCFile) {
            // Back from the folder entered from the root returns straight to the root, restoring
            // its offset, unless selection mode is on; deeper folders use the default back
            // handling.
            if (currentFile == currentDirectory && !this.isSelectionMode()) {

                currentFile = null
                navigateToRoot(false)

                return
            }
        }

        super.onBackPressed()
    }

    override fun onShareRemoved(share: OCShare?) {
        (view as ShareSearchView).onShareRemoved(share)
    }

    override fun isRootFolder(): Boolean {
        return if (currentDirectory is SearchObject) {
            // Relies on SearchObject equality, so other search categories are not treated as the
            // root.
            currentDirectory == SearchObject(SearchObject.SearchCategoryType.SHARE_BY_LINK)
        } else {
            super.isRootFolder()
        }
    }

    override fun updateResource(
        listResource: Resource,
        isSwipeRefreshing: Boolean,
        parent: OCFile?
    ) {

        val status = listResource.status
        val data = listResource.data as List<Any>
        val size = data.size
        Log.i("LOAD_FILES", "Subscriber Status:" + status + " List:" + size)
        when (listResource.status) {
            ResourceStatus.LOADING -> {
                // Only root loads drive the loading flag, but the list is cleared on every LOADING
                // status.
                if (isRootFolder()) setLoadingState(true)
                (view as ShareSearchView).clearList()
            }

            ResourceStatus.ERROR -> {
                (view as ShareSearchView).refreshList()
                handleAuthFailure(listResource.error)
                setLoadingState(false)
            }

            else -> {
                setLoadingState(false)
                // The offset advances once for each successful result at the root.
                if (isRootFolder()) setOffset(getOffset() + 1)
                (view as ShareSearchView).refreshList()
            }
        }



        files.clear()

        //proper listing conversion
        var sorted: List<Any> = (listResource.data as List<Any>)
        // If any item is neither OCFile nor OCShare, only OCFile items are kept, so OCShare items
        // are dropped as well, e.g. [file, share, other] becomes [file].
        var allOC = true
        for (obj in sorted) {
            if (obj !is OCFile && obj !is OCShare) {
                allOC = false
            }
        }
        Log.i(BaseFileListPresenter.FILE_LIST_TAG, "updateResource: allOC:" + allOC)
        if (!allOC) {
            val newSorted: MutableList<Any> = mutableListOf()
            val totalSize: Int = sorted.size
            for (i in 0 until totalSize) {
                if (sorted.get(i) !is OCFile) {
                    continue
                } else {

                    newSorted.add(sorted.get(i))
                }
            }
            sorted = newSorted
        }


        if (isRootFolder()) {
            if (accumulatedItems.isEmpty()) {
                // The first page is used as the list object itself, not a copy, so later clear and
                // addAll change that same list.
                accumulatedItems = sorted as MutableList<Any>
            } else {
                // LinkedHashSet keeps first-seen order and drops items equal to ones already held,
                // so [a, b] plus [b, c] gives [a, b, c] and a repeated page adds nothing.
                val set: LinkedHashSet<Any> = LinkedHashSet(accumulatedItems)
                set.addAll(sorted)
                accumulatedItems.clear()
                accumulatedItems.addAll(set)
            }
            this.files.addAll(sortMixedItems(accumulatedItems))
        } else {
            this.files.addAll(sortMixedItems(sorted))
        }



        if (this.files.isEmpty()) {
            (view as ShareSearchView).showEmptyState()
        } else {
            (view as ShareSearchView).hideEmptyState()
        }

        (view as ShareSearchView).setRefreshing(isSwipeRefreshing && listResource.status == ResourceStatus.LOADING)
        manager.clearCache()
    }

}
