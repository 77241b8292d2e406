/*
 * Shows the favorites section of the shared file list, supplying its empty-state icon, texts and
 * section through overridden properties, with search turned off. It works through the hosting
 * MainActivity, captured in onAttach, to hide the action bar, set the title and show the empty
 * state. Refresh requests only scroll the list to the top.
 */
package com.brivivel.android.ui.favorite

import android.content.Context
import com.selbelor.android.R
import com.brivivel.android.ui.files.FileListFragment
import com.brivivel.android.ui.main.MainActivity
import filelist.FileListPresenter
import filelist.SearchListView
import app.injection.FragmentInjector
import app.filelist2.FileListSection

class FavoriteFragment : FileListFragment(), SearchListView, MainActivity.MainCallback {

    private var mainActivity: MainActivity? = null

    override val emptyImageResourceId = R.drawable.ic_star_light_yellow

    override val currentMode = FileListSection.FAVORITES

    override val title: String
        get() = getString(R.string.file_list_empty_favorite_headline)

    override val searchSubtitle: String
        get() = getString(R.string.file_list_empty_favorites_filter_list)

    override val isSearchEnabled = false

    override fun inject(buildComponent: FragmentInjector) {
        // The injector must run first, because the next line forces viewModel non-null and casts
        // it to FileListPresenter before registering this fragment as its view.
        buildComponent.injectFavoriteFragment(this)
        (viewModel!! as FileListPresenter).onResult(this)
    }

    override fun updateFragment() {
        scrollToTop()
    }

    override fun reloadCurrent() {
        scrollToTop()
    }

    /**
     * Does nothing here, and neither does setReminderVisible.
     */
    override fun updateAutoUploadSwitch(enabled: Boolean) {

    }

    override fun setupViews() {
        super.setupViews()
        resetToolbar()
    }

    private fun resetToolbar() {
        mainActivity?.hideActionBar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException under any other activity; until this runs, mainActivity is
        // null and the ?. calls below do nothing.
        mainActivity = requireActivity() as MainActivity
    }

    override fun setReminderVisible(visible: Boolean) {

    }

    override fun showSearchQuery(fileName: String) {
        mainActivity?.apply {
            setActionBarTitle(fileName)
            supportActionBar!!.x(true)
        }
    }

    override fun clearSearchQuery() {
        mainActivity?.apply {
            setActionBarTitle(this@FavoriteFragment.getString(R.string.drawer_item_favorites))
            supportActionBar!!.x(false)
        }
    }

    override fun showEmptyState() {
        mainActivity?.showEmptyState()
    }

    companion object
}
