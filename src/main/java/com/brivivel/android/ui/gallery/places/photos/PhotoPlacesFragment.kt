/*
 * Shows a grid of photos for one place passed in the fragment arguments, switches between the grid
 * and an empty-state layout, and opens a tapped file in a preview screen. onCreate reads the place
 * and the navigation controller. onCreateView and onConfigurationChanged both run setupViews,
 * which builds a fresh grid adapter, observes the view model's photos and loading data, and asks
 * the view model to load the place. openFile implements the PhotoPlacesView callback and starts
 * the preview activity with a search description built from the view model's filter and date. The
 * host activity must be a MainActivity.
 */
package com.brivivel.android.ui.gallery.places.photos

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager

import app.base2.BaseListFragment
import app.binding.PhotoPlacesBinding
import app.gallery.GalleryAdapter
import app.injection.FragmentInjector
import places.PhotoPlacesView
import places.PhotoPlacesViewModel
import app.util3.setContentDescription as applyContentDescription

import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.data.db.room.model.Place
import com.brivivel.android.ui.main.MainActivity
import com.brivivel.android.ui.preview.media.CommonPreviewActivity
import com.brivivel.android.ui.search.category.model.SearchObject

class PhotoPlacesFragment : BaseListFragment<PhotoPlacesBinding, PhotoPlacesViewModel>(), PhotoPlacesView {

    private lateinit var navController: NavController
    private lateinit var photoPlacesAdapter: GalleryAdapter

    private lateinit var place: Place

    private var showingEmpty: Boolean = false

    var mainActivity: MainActivity? = null

    /**
     * The !! throws if no injector is supplied; attachView registers this fragment as the view
     * model's PhotoPlacesView right after injection provides viewModel.
     */
    override fun inject(component: FragmentInjector?) {
        component!!.injectPhotoPlacesFragment(this)
        viewModel.attachView(this)
    }


    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?, attachToParent: Boolean) =
        PhotoPlacesBinding.inflate(inflater!!, container, attachToParent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navController = NavHostFragment.findNavController(this)
        // The "place" argument is required, and a missing value throws a NullPointerException
        // before any view is built.
        place = arguments?.getParcelable<Place>("place")!!

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = requireActivity() as MainActivity
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.places_menu, menu)
        // The map entry from places_menu is kept hidden on this screen.
        menu.findItem(R.id.galleryPlacesMap).isVisible = false
        (mainActivity!! as AppCompatActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        setupViews()

        return binding.root
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == android.R.id.home) {
            navController.navigateUp()
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Re-running setup recomputes the column count for the new screen width and attaches a
        // newly built adapter.
        setupViews()
        super.onConfigurationChanged(newConfig)
    }

    private fun setupViews() {
        hideActionBar()
        mainActivity?.setActionBarTitle(place.name)
        setupRecycler()
        // The empty or list layout is chosen before the list is submitted, and an empty list is
        // still submitted, which clears the adapter.
        viewModel.photos.observe(viewLifecycleOwner) { photoItems ->
            if (photoItems.isEmpty()) {
                showEmpty()
            } else {
                showList()
            }
            photoPlacesAdapter.submitList(photoItems)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.srlPhotos.isRefreshing = isLoading
        }

        binding.srlPhotos.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.emptyRecentInclude.ivEmptyListIcon.applyContentDescription(getString(R.string.file_list_folder))

        // Loading is requested only after the photos and loading observers are registered.
        viewModel.loadPlace(place)
    }

    private fun setupRecycler() {
        // This count is captured by the span lookup below, so a header fills exactly one full row.
        val spanCount = calculateSpanCount()
        photoPlacesAdapter = GalleryAdapter { file ->
            viewModel.onFileClick(file)
        }
        val gllm = GridLayoutManager(requireContext(), spanCount)
        gllm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Headers take the whole row
                return if (photoPlacesAdapter.isHeaderAt(position)) spanCount else 1
            }
        }
        binding.rvPhotosPlaces.let {
            it.layoutManager = gllm
            it.adapter = photoPlacesAdapter
        }
    }

    fun calculateSpanCount(): Int {
        val displayMetrics = resources.displayMetrics
        val cellSpace = resources.getDimension(R.dimen.gallery_image_size)
        // Density cancels out, so this is widthPixels divided by the cell size in pixels,
        // truncated; a 1080 px width with a 120 px cell gives 9 columns.
        val mSpanCount = (displayMetrics.widthPixels / displayMetrics.density / (cellSpace / displayMetrics.density)).toInt()

        // Results of 0 or 1 become 2, so a 200 px width with a 120 px cell still shows 2 columns.
        return if (mSpanCount <= 1) {
            2
        } else {
            mSpanCount
        }
    }

    override fun openFile(file: OCFile) {
        // The intent passes a PLACES search with the view model's filter and date and the place
        // name as query, under the key "SEARCH_EVENT".
        val intent = Intent(activity, CommonPreviewActivity::class.java).apply {
            putExtra(
                "SEARCH_EVENT",
                SearchObject(
                    SearchObject.SearchCategoryType.PLACES,
                    viewModel.filter,
                    viewModel.date
                ).apply {
                    query = place.name
                }
            )

            // The clicked file is sent under the literal key "String OCFILE_SELECTED".
            putExtra("String OCFILE_SELECTED", file)
        }
        startActivity(intent)
    }

    fun hideActionBar() {
        mainActivity?.hideActionBar()
    }

    private fun setEmptyState(@StringRes title: Int, @DrawableRes icon: Int) {
        binding.emptyRecentInclude.tvEmptyListHeadline.setText(title)
        binding.emptyRecentInclude.ivEmptyListIcon.setImageDrawable(resources.getDrawable(icon))
    }

    private fun updateEmptyState() {
        // Only the IMAGES filter gets the place-specific text and icon and returns early; a null
        // or any other filter falls through to the photos-and-videos text.
        viewModel.filter?.let {
            when (it) {
                SearchObject.FileType.IMAGES -> {
                    setEmptyState(title = R.string.photo_place_empty_text_photos, icon = R.drawable.ic_empty_places)
                    return
                }
                else -> {

                }
            }
        }

        setEmptyState(title = R.string.file_list_empty_text_photos_and_videos, icon = R.drawable.ic_empty_albums)
    }

    private fun showList() {
        // The flag is set before the options menu is invalidated, so the menu is rebuilt after the
        // state changes.
        showingEmpty = false
        updateEmptyState()
        binding.emptyRecentInclude.container.visibility = View.GONE
        binding.lyEmpty.visibility = View.GONE
        binding.lyGallery.visibility = View.VISIBLE

        baseActivity.invalidateOptionsMenu()
    }

    private fun showEmpty() {
        // Both the included empty container and lyEmpty are shown together while the gallery
        // layout is hidden.
        showingEmpty = true
        updateEmptyState()
        binding.emptyRecentInclude.container.visibility = View.VISIBLE
        binding.lyEmpty.visibility = View.VISIBLE
        binding.lyGallery.visibility = View.GONE

        baseActivity.invalidateOptionsMenu()
    }
}
