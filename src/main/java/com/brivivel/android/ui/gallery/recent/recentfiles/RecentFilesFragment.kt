/*
 * Shows a paged grid of files for one group id taken from the fragment arguments, with the view
 * model driving it and calling back through the SearchFilesView methods. onCreate reads the group
 * id and installs back handling, and onCreateView runs setupViews, which builds the grid, observes
 * the files and loading LiveData and requests the first page. Multi-selection state lives in the
 * view model, while the local selectionMode flag only records whether the empty layout is showing.
 * Back, home and setCheckedPosition all leave view-model selection, and onResume replays any
 * pending intent held by MainActivity into a file actions sheet.
 */
package com.brivivel.android.ui.gallery.recent.recentfiles

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseListFragment
import app.binding.RecentGroupContentFragmentBinding
import app.fileactions.FileActionsBottomSheet
import app.gallery2.GalleryAdapter
import app.injection.FragmentInjector
import app.search.SearchFilesContract
import app.search.SearchFilesView
import app.util3.setContentDescription
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.main.MainActivity
import com.brivivel.android.ui.preview.media.CommonPreviewActivity
import com.brivivel.android.ui.search.category.model.SearchObject

class RecentFilesFragment : BaseListFragment<RecentGroupContentFragmentBinding, SearchFilesContract>(),
    SearchFilesView {
    /**
     * setupRecyclerView and showSortOptions both reassign this, and the span lookup reads the
     * field on each call, so it always asks the current adapter.
     */
    private lateinit var recentFilesAdapter: GalleryAdapter
    private lateinit var navController: NavController
    /**
     * Set to true by enterSelectionMode when the observed list is empty and back to false when it
     * has items; the menu reads it through isSelectionMode to hide the select action.
     */
    private var selectionMode: Boolean = false
    /**
     * Stays -1 until onCreate reads the argument; it is passed to loadPage and sent as the date of
     * the preview search object.
     */
    private var groupId = -1
    /**
     * Assigned in onAttach; the many !! uses below assume the fragment is attached.
     */
    private var mainActivity: MainActivity? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RecentGroupContentFragmentBinding =
        RecentGroupContentFragmentBinding.inflate(inflater!!, container, attachToParent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = NavHostFragment.findNavController(this)
        // The !! only throws when there is no arguments bundle; a bundle without the key yields 0,
        // not -1.
        groupId = arguments?.getInt("groupId")!!

        // Bound to this fragment's lifecycle, so it takes back presses only while the fragment is
        // started; it exits view-model selection first and navigates up only when nothing is being
        // selected.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!viewModel.isSelectionMode()) {
                    navController.navigateUp()
                } else {
                    setCheckedPosition(-1)
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rebuilding the views recomputes the span count for the new width, and it also
        // re-registers observers and reloads the page.
        setupViews()
        super.onConfigurationChanged(newConfig)
    }

    override fun injectDependencies(injector: FragmentInjector?) {
        injector!!.injectRecentFilesFragment(this)
        // The view model must already be injected by the line above before it can be given this
        // fragment as its callback target.
        viewModel.onResult(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setupViews()
        setupMenuProvider()
        return binding.root
    }

    fun setupViews() {
        hideActionBarIfAttached()

        binding.tvSelectPhotos.setOnClickListener {
            toggleSelectAll()
        }
        binding.clTop.isVisible = true
        mainActivity?.setActionBarTitle(getString(R.string.app_name))
        setupRecyclerView()
        (viewModel.getFilesLiveData() as LiveData<PagedList<Any>>).observe(viewLifecycleOwner) { files ->
            if (files.isEmpty()) {
                // An empty list shows the empty layout instead of the grid; the list is still
                // submitted so the adapter is cleared.
                enterSelectionMode()
            } else {
                exitSelectionMode()
            }
            recentFilesAdapter.submitList(files)
        }
        (viewModel.isLoading() as LiveData<Boolean>).observe(viewLifecycleOwner) {
            // Also stops the pull-to-refresh spinner once the view model reports loading has
            // finished.
            binding.srlPhotos.isRefreshing = it
        }
        binding.srlPhotos.setOnRefreshListener {
            viewModel.onPageLoaded()
        }

        setContentDescription(binding.ivEmptyIcon, getString(R.string.file_list_folder))
        // Runs on every setupViews call, including configuration changes, so the group's page is
        // requested again each time.
        viewModel.loadPage(groupId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        mainActivity = requireActivity() as MainActivity
    }

    private fun setupMenuProvider() {
        // Tied to viewLifecycleOwner at RESUMED, so the items exist only while the view is resumed
        // and the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.gallery_actions_menu, menu)
                val selectAction = menu.findItem(R.id.action_select)
                val dummyAction = menu.findItem(R.id.action_dummy)
                val readyAction = menu.findItem(R.id.action_ready)

                // The ready action is always hidden; during view-model selection the dummy action
                // replaces select, otherwise select is hidden while the empty layout shows and the
                // up arrow is enabled.
                readyAction.isVisible = false
                if (viewModel.isSelectionMode()) {
                    dummyAction.isVisible = true
                    selectAction.isVisible = false
                } else {
                    if (isSelectionMode()) {
                        selectAction.isVisible = false
                    }
                    dummyAction.isVisible = false
                    mainActivity!!.supportActionBar?.run {
                        setDisplayShowHomeEnabled(true)
                        setDisplayHomeAsUpEnabled(true)
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Every item other than home and select, including the dummy one, falls through to
                // loadAllFiles.
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        if (viewModel.isSelectionMode()) {
                            setCheckedPosition(-1)
                        } else navController.navigateUp()
                    }

                    R.id.action_select -> toggleSelectAll()
                    else -> viewModel.loadAllFiles()
                }
                // Returning false leaves the event unconsumed, so other menu handlers still
                // receive it.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    // Number of grid columns that fit the screen width, never fewer than two
    private fun computeSpanCount(): Int {
        val displayMetrics = resources.displayMetrics
        // Density cancels out, so this is width divided by image size in pixels; e.g. 1080 px wide
        // at density 2.75 with a 330 px image gives 392.7 / 120 = 3.27, truncated to 3, while a
        // result of 0 or 1 becomes 2.
        val spanCount = (displayMetrics.widthPixels / displayMetrics.density /
            (resources.getDimension(R.dimen.gallery_image_size) / displayMetrics.density)).toInt()
        return if (spanCount <= 1) 2 else spanCount
    }

    private fun setupRecyclerView() {
        val spanCount = computeSpanCount()

        val layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Header rows take a full row; every other item fills one column.
                    return if (recentFilesAdapter.isHeaderAt(position)) spanCount else 1
                }
            }
        }

        recentFilesAdapter = GalleryAdapter(viewModel)

        binding.rvPhotosPlaces.run {
            this.layoutManager = layoutManager
            adapter = recentFilesAdapter
            setHasFixedSize(true)
        }
    }

    private fun exitSelectionMode() {
        selectionMode = false
        updateEmptyState()
        binding.lyEmpty.isVisible = false
        binding.lyGallery.isVisible = true
        // Rebuilds the menu so onCreateMenu re-reads the flag just changed.
        baseActivity.invalidateOptionsMenu()
    }

    private fun enterSelectionMode() {
        selectionMode = true
        updateEmptyState()
        binding.lyEmpty.isVisible = true
        binding.lyGallery.isVisible = false
        baseActivity.invalidateOptionsMenu()
    }

    private fun hideActionBarIfAttached() {
        mainActivity?.hideActionBar()
    }

    private fun showEmptyState(emptyMessage: Int, icon: Int) {
        binding.tvEmptyMessage.setText(emptyMessage)
        binding.ivEmptyIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                icon,
                null
            )
        )
        // The multiply filter tints the empty icon with the colour resource.
        binding.ivEmptyIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.color_background_for_images_black_background),
            PorterDuff.Mode.MULTIPLY
        )
    }

    private fun updateSelectAllButton(selected: Boolean) {
        if (selected) {
            // true shows the button as "unselect all"; false hides it and resets the text for the
            // next time it is shown.
            binding.tvSelectPhotos.isVisible = true
            binding.tvSelectPhotos.text = getString(R.string.unselect_all)
        } else {
            binding.tvSelectPhotos.isVisible = false
            binding.tvSelectPhotos.text = getString(R.string.folder_picker_choose_button_text)
        }
    }

    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    private fun updateEmptyState() {
        val filter = viewModel.getFilter()
        // Only the IMAGES filter gets the photo message and icon; every other filter uses the
        // generic list text.
        if (filter == SearchObject.FilterType.IMAGES) {
            showEmptyState(
                R.string.photo_place_empty_text_photos,
                R.drawable.ic_list_empty_image
            )
        } else {
            showEmptyState(
                R.string.album_files_list_empty_text,
                R.drawable.ic_folder_tint
            )
        }
    }

    override fun showSelectionMode() {
        // -2 refreshes every item and true shows the unselect-all button, so entering selection
        // redraws the whole grid.
        notifyAdapterChanged(-2, true)
        mainActivity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.tvSelectPhotos.isVisible = true
    }

    override fun setCheckedPosition(position: Int) {
        // Whatever the position, this ends view-model selection and resets title, menu and
        // buttons; -1 redraws every item, any other value redraws just that one.
        viewModel.setSelectionMode(false)
        mainActivity!!.setActionBarTitle(getString(R.string.app_name))
        baseActivity.invalidateOptionsMenu()
        updateSelectAllButton(false)
        if (position == -1) recentFilesAdapter.notifyDataSetChanged() else {
            recentFilesAdapter.notifyItemChanged(position)
        }
        binding.tvSelectPhotos.isVisible = false
        mainActivity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
    }

    override fun showSortOptions() {
        // A fresh adapter built on the same view model replaces the attached one; the span lookup
        // picks it up through the field.
        recentFilesAdapter = GalleryAdapter(viewModel)
        binding.rvPhotosPlaces.adapter = recentFilesAdapter
    }

    private fun toggleSelectAll() {
        // While selecting, this only clears the chosen items and stays in selection mode;
        // otherwise it enters selection.
        if (viewModel.isSelectionMode()) {
            viewModel.clearSelection()
        } else {
            viewModel.setSelectionMode(true)
            showSelectionMode()
        }
    }

    override fun getQuantityText(quantityId: Int, quantity: Int): String {
        // The quantity both picks the plural form and fills its format argument.
        return resources.getQuantityString(quantityId, quantity, quantity)
    }

    override fun showFileDetails(file: OCFile?) {
        val intent = Intent(activity, CommonPreviewActivity::class.java)
        // valueOf throws IllegalArgumentException if the filter name has no matching FileType
        // constant.
        val searchObject =
            SearchObject(SearchObject.SearchCategoryType.RECENT, SearchObject.FileType.valueOf(viewModel.getFilter().name), viewModel.getSortType())
        // The group id travels to the preview in the date field of the search object.
        searchObject.date = groupId.toLong()
        intent.putExtra("SEARCH_EVENT", searchObject)
        intent.putExtra("String OCFILE_SELECTED", file)
        startActivity(intent)
    }

    override fun showFileList() {
        // With nothing selected, only a message is shown and no sheet opens.
        if (viewModel.getSelectedFiles().isEmpty()) {
            showMessageRes(R.string.select_at_least_one_item_gallery)
            return
        }
        val fileActionsBottomSheet = FileActionsBottomSheet.newInstance(viewModel)!!
        fileActionsBottomSheet.show(
            parentFragmentManager,
            fileActionsBottomSheet.tag
        )
    }

    override fun onResume() {
        super.onResume()
        // The pending intent is handled once and then cleared, so a later resume does not replay
        // it.
        val intent = mainActivity!!.pendingIntent
        if (intent != null) {
            val fileActionsBottomSheet = FileActionsBottomSheet.newInstance(viewModel)
            fileActionsBottomSheet.show(mainActivity!!.supportFragmentManager, fileActionsBottomSheet.tag)
            // The intent is passed to the sheet right after show is called on the activity's
            // fragment manager.
            fileActionsBottomSheet.onResultReceived(intent)
            mainActivity!!.pendingIntent = null
        }
    }

    override fun showSelectedFiles(selectedFiles: List<Any>?) {
        mainActivity!!.setActionBarTitle(viewModel.getSelectionTitle())
        mainActivity!!.invalidateOptionsMenu()
        // Throws NullPointerException if the view model passes null.
        recentFilesAdapter.refreshItems(selectedFiles!!)
        updateSelectAllButton(true)
    }

    // A position of -2 refreshes every item
    fun notifyAdapterChanged(position: Int, selectedImages: Boolean) {
        mainActivity!!.setActionBarTitle(viewModel.getSelectionTitle())
        mainActivity!!.invalidateOptionsMenu()
        if (position != -2) {
            recentFilesAdapter.notifyItemChanged(position)
        } else {
            recentFilesAdapter.notifyDataSetChanged()
        }
        // The flag chooses between the visible unselect-all state and the hidden default.
        updateSelectAllButton(selectedImages)
    }
}
