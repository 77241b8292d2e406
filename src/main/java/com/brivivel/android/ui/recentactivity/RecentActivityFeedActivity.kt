/*
 * Shows a screen that first lists recent-activity filter options and, once one is picked, replaces
 * that list with an activity feed loaded through the view model. onOptionClick records a
 * breadcrumb and calls applyFilter, which installs an ActivityListAdapter, marks the view model as
 * not at root and asks it to load activities for the filter. The view model answers through
 * showActivities, showEmptyState, showRecentsOptions and refreshOptionsMenu. selectedFilter is the
 * shared state: it decides getListType, is saved with the instance state, and when restored makes
 * onCreate reapply the filter instead of resetting the view model.
 */
package com.brivivel.android.ui.recentactivity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.BundleParams
import app.filelist2.FileListSection
import app.injection.ActivityInjector
import app.util3.AnalyticsHelper
import activitylist.ActivityListAdapter
import activitylist.ActivityListView
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.files.FilesActivity
import com.brivivel.android.ui.recentactivity.RecentOption.RecentOptionFilter
import com.brivivel.android.ui.trashbin.TrashbinActivity

class RecentActivityFeedActivity : FilesActivity<RecentActivityView>(),
    ActivityListView,
    RecentActivityAdapter.ClickListener {

    /**
     * Filled in onCreate and used by showEmptyState whenever it is given an empty message.
     */
    private var noResultsMessage: String? = null
    /**
     * Holds a RecentActivityAdapter while the options are listed and an ActivityListAdapter while
     * a feed is shown; the other methods check or replace it to know which list is on screen.
     */
    private var adapter2: RecyclerView.Adapter<*>? = null
    /**
     * Null while the option list is shown, because showRecentsOptions clears it; set by
     * applyFilter when a feed is opened.
     */
    private var selectedFilter: RecentOptionFilter? = null

    override fun showActivities(activityList: List<*>) {
        // Activities that arrive while the option list is still shown are dropped, since adapter2
        // is then not an ActivityListAdapter.
        if (adapter2 is ActivityListAdapter) {
            (adapter2 as ActivityListAdapter).setActivities(activityList)
            adapter2!!.notifyDataSetChanged()
        }
    }

    override fun refreshOptionsMenu() {
        invalidateOptionsMenu()
    }

    override fun newIntent(recentActivityFeedActivityClass: Class<*>): Intent {
        return Intent(this, recentActivityFeedActivityClass)
    }

    override fun getEmptyHeadline(): String {
        return getString(R.string.file_list_empty_activity)
    }

    override fun getListType(): FileListSection {
        // A null filter, as on the option list, falls to the else branch, so it reports the same
        // section as ALL.
        return when (this.selectedFilter) {
            RecentOptionFilter.ALL -> FileListSection.ACTIVITIES
            RecentOptionFilter.SELF -> FileListSection.ACTIVITIES_ME
            RecentOptionFilter.OTHERS -> FileListSection.ACTIVITIES_OTHERS
            RecentOptionFilter.FAVORITES -> FileListSection.ACTIVITIES_FAVORITES
            RecentOptionFilter.FILES -> FileListSection.ACTIVITIES_FILES
            RecentOptionFilter.SHARING -> FileListSection.ACTIVITIES_SHARED
            else -> FileListSection.ACTIVITIES
        }
    }

    override fun openTrashbin() {
        startActivity(Intent(this, TrashbinActivity::class.java))
    }

    private fun createBreadcrumb(message: String): BundleParams {
        return BundleParams("Secciones Menú", "Actividad", message)
    }

    override fun showEmptyState(headline: String, message: String) {
        // applyFilter passes empty strings, so a new feed starts with a blank headline and the
        // no-results text until data arrives.
        val msg = message.ifEmpty { noResultsMessage }
        if (titleText != null) {
            emptyHeadlineText!!.text = headline
            titleText.text = msg
            iconImage.visibility = View.VISIBLE
        }
    }

    /**
     * The new adapter is installed before loadActivities so results reach it, and selectedFilter
     * is set first so getListType already matches the loaded feed.
     */
    private fun applyFilter(filter: RecentOptionFilter) {
        iconImage.setImageResource(R.drawable.ic_activity_light_grey)
        showEmptyState("", "")
        adapter2 = ActivityListAdapter(this, viewModel)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter2
        viewModel!!.setAtRoot(false)
        selectedFilter = filter
        viewModel!!.loadActivities(filter)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noResultsMessage = getString(R.string.activities_no_results_message)
        // A saved filter means a feed was open, so it is applied again; without one the view model
        // goes back to its starting state.
        if (savedInstanceState != null && savedInstanceState.getSerializable(RECENT_KEY) != null) {
            selectedFilter = savedInstanceState.getSerializable(RECENT_KEY) as RecentOptionFilter
            applyFilter(selectedFilter!!)
        } else {
            viewModel!!.resetState()
        }
        // Pull-to-refresh is turned off for this screen.
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = false
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        // At root only action_more is shown; inside a feed action_more is hidden on every branch,
        // whatever the file list holds.
        if (viewModel!!.isAtRoot()) {
            menu.findItem(R.id.action_more).isVisible = true
            menu.findItem(R.id.action_search).isVisible = false
            menu.findItem(R.id.action_move).isVisible = false
            menu.findItem(R.id.action_share).isVisible = false
        } else {
            if (viewModel!!.files != null) {
                if (viewModel!!.files.isNotEmpty()) {
                    menu.findItem(R.id.action_more).isVisible = false
                } else {
                    menu.findItem(R.id.action_more).isVisible = false
                }
            } else {
                menu.findItem(R.id.action_more).isVisible = false
            }
            // Search shows in a feed only when isSearchEnabled allows it.
            menu.findItem(R.id.action_search).isVisible = isSearchEnabled
            menu.findItem(R.id.action_move).isVisible = false
            menu.findItem(R.id.action_share).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.trackScreen(this, "Activities", logTag)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves null while the option list is shown, which makes onCreate take the reset branch.
        outState.putSerializable(RECENT_KEY, selectedFilter)
        super.onSaveInstanceState(outState)
    }

    override fun showRecyclerView() {
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun clearSearchQuery() {
        setActionBarTitle(this.getString(R.string.drawer_item_activities))
    }

    override fun restoreDefaultAdapter() {
        // Uses the layoutManager and adapter from the base class, not adapter2.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    override fun onOptionClick(option: RecentOption?) {
        // Options are told apart by comparing their title with resolved string resources. A title
        // that matches none applies no filter but still becomes the action bar title.
        if (option!!.title == this.resolveString(R.string.recent_all_activities)) {
            viewModel!!.saveActivity(createBreadcrumb("Todas las Actividades"))
            applyFilter(RecentOptionFilter.ALL)
        } else if (option.title == this.resolveString(R.string.drawer_item_favorites)) {
            viewModel!!.saveActivity(createBreadcrumb("Destacados"))
            applyFilter(RecentOptionFilter.FAVORITES)
        } else if (option.title == this.resolveString(R.string.recent_by_yourself)) {
            viewModel!!.saveActivity(createBreadcrumb("Por Usted"))
            applyFilter(RecentOptionFilter.SELF)
        } else if (option.title == this.resolveString(R.string.recent_by_others)) {
            viewModel!!.saveActivity(createBreadcrumb("Por Otros"))
            applyFilter(RecentOptionFilter.OTHERS)
        } else if (option.title == this.resolveString(R.string.recent_file_changes)) {
            viewModel!!.saveActivity(createBreadcrumb("Cambios al archivo"))
            applyFilter(RecentOptionFilter.FILES)
        } else if (option.title == this.resolveString(R.string.recent_shared_files)) {
            viewModel!!.saveActivity(createBreadcrumb("Archivos Compartidos"))
            applyFilter(RecentOptionFilter.SHARING)
        }
        setActionBarTitle(option.title)
    }

    override fun onFileChanged(file: OCFile) {
        // Refreshes whichever adapter is current before passing the change on to the view model.
        adapter2!!.notifyDataSetChanged()
        viewModel!!.onFileChanged(file)
    }

    override fun showRecentsOptions() {
        // Swaps back to the option list, marks the view model as at root and clears the filter, so
        // the menu, getListType and saved state all match the root view.
        val list = viewModel!!.recentsOptions
        adapter2 = RecentActivityAdapter(this, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter2
        adapter2!!.notifyDataSetChanged()
        viewModel!!.setAtRoot(true)
        selectedFilter = null
        clearSearchQuery()
    }

    override fun injectComponent(buildComponent: ActivityInjector) {
        // Injection must run first because viewModel is used right after; onResult then hands this
        // activity to the view model for its callbacks.
        buildComponent.injectRecentActivityFeed(this)
        viewModel!!.onResult(this)
    }

    companion object {
        private const val RECENT_KEY = "RECENT_KEY"
        private val logTag = RecentActivityFeedActivity::class.java.simpleName
    }
}
