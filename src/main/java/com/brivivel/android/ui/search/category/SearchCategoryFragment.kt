/*
 * Shows a grid of fixed file-type categories and opens a file search for a tapped category or a
 * typed query. Injection registers the fragment with its view model, onAttach stores the host
 * SearchActivity, and onCreateView builds the grid and subscribes to the activity's search text. A
 * non-empty query becomes an ad-hoc category with the ALL filter and goes down the same navigation
 * path as a tapped category. The grid is rebuilt on each configuration change so that its column
 * count follows orientation and width.
 */
package com.brivivel.android.ui.search.category

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseListFragment
import app.binding.SearchCategoryBinding
import categorylist.CategoryAdapter
import com.selbelor.android.R
import com.brivivel.android.ui.search.SearchActivity
import com.brivivel.android.ui.search.category.model.Category
import com.brivivel.android.ui.search.category.model.SearchObject
import app.injection.FragmentInjector
import rx.ObserverHandle
import searchcategory.SearchCategoryView

class SearchCategoryFragment : BaseListFragment(), SearchCategoryView {

    /**
     * Set in onAttach; initViews and the home action depend on it, so the host must be a
     * SearchActivity or the cast there throws.
     */
    var searchActivity: SearchActivity? = null
    var navController: NavController? = null

    /**
     * Handle for the search-text subscription, disposed once a query has triggered navigation.
     */
    var disposable: ObserverHandle? = null

    var adapter: CategoryAdapter? = null

    override fun injectDependencies(buildComponent: FragmentInjector) {
        buildComponent.injectSearchCategoryFragment(this)
        // Needs viewModel already filled in by the injection call above, or the non-null assertion
        // throws.
        viewModel!!.onResult(this)
    }

    override fun createViewBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        attachToParent: Boolean
    ): SearchCategoryBinding {
        return SearchCategoryBinding.inflate(inflater!!, container, attachToParent)
    }

    /**
     * Runs from onCreateView after super has produced the binding, which setupRecycler
     * dereferences.
     */
    fun initViews() {
        navController = NavHostFragment.findNavController(this)

        setupRecycler()


        disposable = searchActivity!!.addSearchObserver { query -> onSearchQuery(query) }
    }

    /**
     * Empty text is ignored. The subscription is disposed before navigating so that later text
     * changes cannot push a second files screen.
     */
    private fun onSearchQuery(query: String) {
        if (query.isNotEmpty()) {
            val category = Category()
            category.searchObject = SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.ALL)
            category.name = query
            category.searchObject.title = query
            disposable!!.dispose()
            navigateToFiles(category)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        searchActivity = requireActivity() as SearchActivity
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupRecycler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        initViews()
        return viewBinding.root

    }


    /**
     * Converts the screen width to dp and fits one column per 172 dp, with a floor of two. For
     * example, 1200 px at density 2.0 is 600 dp, which gives 3 columns, while 320 dp gives 1,
     * which becomes 2.
     */
    fun computeSpanCount(): Int {
        val displayMetrics = resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        val column = (dpWidth / 172).toInt()
        return if (column <= 1) {
            2
        } else {
            column
        }
    }

    /**
     * The home arrow finishes the whole search activity rather than popping back inside the
     * navigation graph.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setupRecycler() {
        // landscape fits as many columns as the width allows, portrait always uses three
        val column = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            computeSpanCount()
        } else {
            3
        }
        // Each call replaces the layout manager, adapter and category list, so a configuration
        // change starts from freshly built items.
        val layoutManager = GridLayoutManager(context, column)
        viewBinding!!.categoryList.layoutManager = layoutManager
        adapter = CategoryAdapter(viewModel, buildCategories())
        viewBinding!!.categoryList.adapter = adapter
        viewBinding!!.categoryList.setHasFixedSize(true)
    }

    /**
     * Builds eight entries, each a drawable resource stored in count, a localized name and a
     * SEARCH-source SearchObject with its file-type filter. The .also blocks leave the
     * SearchObject unchanged and set the enclosing Category's id to a colour value; the sheet and
     * slide entries get no colour.
     */
    fun buildCategories() = mutableListOf<Category>().also { list ->

        list.add(
            Category().apply {
                count = R.drawable.ic_pdf_file_grey
                name = getString(R.string.categories_pdf)
                searchObject =
                    SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.PDF).also {
                        id = resources.getColor(R.color.red_pdf)
                    }
            })

        list.add(
            Category().apply {
                count = R.drawable.ic_doc_file
                name = getString(R.string.categories_text)
                searchObject =
                    SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.TEXT).also {
                        id = resources.getColor(R.color.infolevel_info)
                    }
            })

        list.add(
            Category().apply {
                count = R.drawable.ic_sheet
                name = getString(R.string.categories_sheet)
                searchObject =
                    SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.SHEET)
            })

        list.add(
            Category().apply {
                count = R.drawable.ic_slide
                name = getString(R.string.categories_slide)
                searchObject =
                    SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.SLIDE)
            })

        list.add(
            Category().apply {
                count = R.drawable.ic_image
                name = getString(R.string.categories_images)
                searchObject =
                    SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.IMAGES).also {
                        id = resources.getColor(R.color.folder_color)
                    }
            })

        list.add(
            Category().apply {
                count = R.drawable.ic_video
                name = getString(R.string.categories_videos)
                searchObject =
                    SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.VIDEO).also {
                        id = resources.getColor(R.color.folder_color)
                    }
            })

        list.add(
            Category().apply {
                count = R.drawable.ic_audio
                name = getString(R.string.categories_audio)
                searchObject =
                    SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.AUDIO).also {
                        id = resources.getColor(R.color.folder_color)
                    }
            })

        list.add(
            Category().apply {
                count = R.drawable.ic_folder
                name = getString(R.string.categories_folders)
                id = resources.getColor(R.color.folder_color)
                searchObject =
                    SearchObject(SearchObject.Source.SEARCH, SearchObject.FileType.FOLDERS)
            })
    }

    /**
     * Passes the whole Category as the navigation argument that SearchFilesFragment reads back.
     * navController is set in initViews, so this works only after the view has been created.
     */
    override fun navigateToFiles(category: Category) {
        val action = CategoryFragmentDirections.actionCategoryFragmentToSearchFilesFragment(category)
        navController!!.navigate(action)
    }


}
