/*
 * Lists search results for one category handed over by navigation, with a chip naming the category
 * and a close icon. The category comes from the navigation arguments in onViewCreated and is
 * passed to the view model, while setupViews binds the chip layout and forwards the activity's
 * search text to the view model. The empty-screen title, icon and subtitle are derived from the
 * category's source and filter. Toolbar text and the overflow menu follow the view model's
 * selection state, and closing navigates up.
 */
package com.brivivel.android.ui.search.files

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.ChipCategoryBinding
import app.binding.FilesFragmentBinding
import com.selbelor.android.R
import com.brivivel.android.ui.files.EmptyScreenHelper
import com.brivivel.android.ui.files.FileListFragment
import com.brivivel.android.ui.search.SearchActivity
import com.brivivel.android.ui.search.category.model.Category
import com.brivivel.android.ui.search.category.model.SearchObject
import app.filelist2.FileListSection
import app.injection.FragmentInjector
import searchfiles.SearchFilesFragmentArgs
import searchfiles.SearchFilesView
import app.util3.FileUtils2

class SearchFilesFragment : FileListFragment(), SearchFilesView {
    val TAG = SearchFilesFragment::class.java.simpleName
    var navController: NavController? = null
    var searchActivity: SearchActivity? = null
    var binding: ChipCategoryBinding? = null
    var category: Category? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Later calls assert this is set, so the host must be a SearchActivity.
        searchActivity = requireActivity() as SearchActivity
    }

    override fun injectDependencies(buildComponent: FragmentInjector) {
        buildComponent.injectSearchFilesFragment(this)
        // Requires injection to have set viewModel first.
        viewModel!!.onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navController = NavHostFragment.findNavController(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category arrives as a safe-args argument, so a missing argument throws here.
        val arguments = requireArguments()
        val args = SearchFilesFragmentArgs.fromBundle(arguments)
        category = args.category
        viewModel!!.setCategory(category)
        dismissDialog()
        // Relies on binding already being set by setupViews.
        updateCategory(category!!)
    }

    /**
     * Shows the chip only for a filtered category, not for a free-text query, whose filter is ALL.
     * The title update is posted to the UI thread.
     */
    override fun updateCategory(category: Category) {
        if (category.searchObject.filter.name != SearchObject.FileType.ALL.name) {
            binding!!.categoryChip.visibility = View.VISIBLE
        } else {
            binding!!.categoryChip.visibility = View.GONE
        }
        requireActivity().runOnUiThread {
            run {
                updateCategoryTitle(category)
            }
        }
    }

    /**
     * For SEARCH-source categories, a filtered category gets an empty subtitle and an ALL category
     * gets its name or query. Other sources get the empty-folder text, or the no-results message
     * formatted with the name or query. A null category falls back to the last string.
     */
    override fun getSearchSubtitle(): String? {
        var searchText: String? = null
        category?.let {
            if (it.searchObject.source == SearchObject.Source.SEARCH) {
                searchText = it.name ?: it.searchObject.query
                if (it.searchObject.filter !== SearchObject.FileType.ALL) {
                    searchText = ""
                }
            } else {
                if (it.searchObject.filter == SearchObject.FileType.FOLDERS) {
                    searchText = getString(R.string.file_list_empty)
                } else {
                    searchText =
                        String.format(getString(R.string.no_search_results), it.name ?: it.searchObject.query)
                }
            }
        }
        return searchText ?: getString(R.string.upload_list_empty_text_auto_upload)

    }

    /**
     * The title is read right after the helper returns, so it is filled only if the callback runs
     * during that call. A null category throws.
     */
    override fun getEmptyTitle(): String {
        var title = ""
        // the helper hands the empty-screen text back through the callback
        EmptyScreenHelper.setSearchEmptyMessage(requireContext(), category!!.searchObject.filter) { text, _ ->
            title = text
        }
        return title
    }

    /**
     * The category must be set, or the final assertion throws. Non-SEARCH sources always get the
     * generic empty-search icon.
     */
    override fun getEmptyImageResource(): Int {
        var icon: Int? = null
        category?.let {
            if (it.searchObject.source == SearchObject.Source.SEARCH) {
                EmptyScreenHelper.setSearchEmptyMessage(requireContext(), it.searchObject.filter) { _, emptyIcon ->
                    icon = emptyIcon
                }
            } else {
                icon = R.drawable.ic_empty_search
            }
        }
        return icon!!
    }

    override fun getCurrentMode(): FileListSection {
        return FileListSection.SEARCH
    }

    override fun onDataCleared() {
    }

    override fun closeScreen() {
        navController!!.navigateUp()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While the view model can go back and nothing is selected, any item, including home, pops
        // this screen.
        if (viewModel!!.canGoBack() && !viewModel!!.isSelecting()) {
            closeScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showSearchQuery(fileName: String) {
        // The second argument is true only when nothing is being selected.
        if (viewModel!!.isSelecting()) {
            searchActivity!!.updateToolbarState(fileName, false)
        } else {
            searchActivity!!.updateToolbarState(fileName, true)
        }
    }

    override fun clearSearchQuery() {
        searchActivity!!.updateToolbarState("", true)
    }

    override fun isSearchEnabled(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The more action is visible only during selection.
        menu.findItem(R.id.action_more).isVisible =
            viewModel!!.isSelecting()
    }

    private fun onSearchQuery(query: String) {
        FileUtils2.logError(TAG, "setupView()", query)
        viewModel!!.applySearchQuery(query)
    }

    fun onCloseClicked(view: View) {
        closeScreen()
    }

    private fun updateCategoryTitle(category: Category?) {
        binding!!.categoryChip.text = category!!.name
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so that calls after destruction do not touch a stale chip layout.
        binding = null
    }

    override fun setupViews() {
        super.setupViews()
        // The cast requires this fragment's binding to be a FilesFragmentBinding.
        binding = (viewBinding as FilesFragmentBinding).chipLayout
        binding!!.root.visibility = View.VISIBLE
        // The returned handle is not kept, unlike in the category screen.
        searchActivity!!.addSearchObserver { query -> onSearchQuery(query) }
        binding!!.categoryChip.setOnCloseIconClickListener { view -> onCloseClicked(view) }
    }


}
