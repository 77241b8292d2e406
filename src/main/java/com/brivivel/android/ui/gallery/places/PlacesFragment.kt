/*
 * Lists places as a grid and keeps it in step with the presenter's LiveData. Lifecycle order
 * matters: onAttach stores the MainActivity, onCreate takes the NavController, and onCreateView
 * runs observeData, which builds the adapter before it starts observing so that the place callback
 * can fill it. Each emitted list switches between the empty screen and the swipe-refresh grid, and
 * records whether any place exists, which decides whether the map menu entry opens the map.
 * Pull-to-refresh and the first load both go through presenter.start, and the loading LiveData
 * drives the refresh spinner.
 */
package com.brivivel.android.ui.gallery.places

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseListFragment
import app.binding.PlacesFragmentBinding
import app.filelist2.FileListSection
import app.gallery.PlacesAdapter
import app.injection.FragmentInjector
import app.util3.setContentDescription
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.Place
import com.brivivel.android.ui.files.EmptyScreenHelper
import com.brivivel.android.ui.main.MainActivity
import home.HomeContract
import home.HomeView

class PlacesFragment : BaseListFragment<PlacesFragmentBinding, HomeContract>(), HomeView {

    private lateinit var placesAdapter: PlacesAdapter
    private var mainActivity: MainActivity? = null
    /**
     * Set by the places observer; while false, the map menu item is consumed without navigating.
     */
    private var hasPlaces = false
    private lateinit var navController: NavController


    private fun setupRecyclerView() {
        // Tapping a place opens its photo list and hands the Place over as the "place" parcelable
        // argument.
        val placeClickListener = { place: Place ->
            val bundle = Bundle()
            bundle.putParcelable("place", place)
            navController.navigate(R.id.action_galleryPlaces_to_photoPlaces, bundle)
        }

        placesAdapter = PlacesAdapter(placeClickListener)
        // The column count follows the current orientation: 4 columns in landscape and 2
        // otherwise. It is read again each time observeData runs.
        val orientation = requireContext().resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.rvPlaces.layoutManager = GridLayoutManager(requireContext(), 4)
        } else {
            binding.rvPlaces.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        binding.rvPlaces.adapter = placesAdapter

    }

    private fun showErrorMessage() {
        // Fills the empty screen's text and icon for the PLACES section and hides its progress
        // bar. This happens both when content is shown and when the empty view is shown.
        EmptyScreenHelper.companion.setEmptyScreenInfo(requireContext(), FileListSection.PLACES) { message: String, id: Int ->
            binding.emptyRecent.tvEmptyListMessage.text = message
            binding.emptyRecent.ivEmptyListIcon.setImageResource(id)
            binding.emptyRecent.progressBar.visibility = View.GONE
        }
    }

    private fun setupEmptyMessage() {
        showErrorMessage()
    }

    private fun refreshPlaces() {
        presenter.start()
    }


    private fun showContent() {
        setupEmptyMessage()
        binding.emptyRecent.emptyListContainer.visibility = View.GONE
        binding.srlRefreshPlaces.visibility = View.VISIBLE
        // Rebuilds the options menu so that it matches the new state.
        baseActivity.invalidateOptionsMenu()
    }

    private fun showEmpty() {
        setupEmptyMessage()
        binding.emptyRecent.emptyListContainer.visibility = View.VISIBLE
        binding.srlRefreshPlaces.visibility = View.GONE
        baseActivity.invalidateOptionsMenu()
    }


    @SuppressLint("FragmentLiveDataObserve")
    override fun injectDependencies(injector: FragmentInjector?) {
        injector!!.injectPlacesFragment(this)
        presenter.attachView(this)
    }

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?, attachToParent: Boolean): PlacesFragmentBinding {
        return PlacesFragmentBinding.inflate(inflater!!, container, attachToParent)
    }

    fun observeData() {
        setupRecyclerView()
        mainActivity?.showActionBar()
        mainActivity?.setActionBarTitle(getString(R.string.title_places))


        (presenter.getPlaces() as androidx.lifecycle.LiveData<List<Place>>).observe(viewLifecycleOwner) { nodes: List<Place> ->
            val isPlacesEmpty = nodes.isEmpty()
            // An empty list shows the empty container and hides the grid, and any other list does
            // the opposite.
            if (isPlacesEmpty) {
                showEmpty()
            } else {
                showContent()
            }
            hasPlaces = nodes.isNotEmpty()
            // The adapter is built in setupRecyclerView at the start of observeData, so it exists
            // before this callback runs.
            placesAdapter.updatePlaces(nodes)
        }

        (presenter.isLoading() as androidx.lifecycle.LiveData<Boolean>).observe(viewLifecycleOwner) { loading: Boolean ->
            binding.srlRefreshPlaces.isRefreshing = loading
        }
        // Pulling to refresh restarts the presenter, and its loading LiveData then turns the
        // spinner on and off.
        binding.srlRefreshPlaces.setOnRefreshListener { refreshPlaces() }
        setContentDescription(binding.emptyRecent.ivEmptyListIcon, getString(R.string.file_list_folder))

        // Starts the first load; the observers are already registered, so its results reach the
        // grid.
        presenter.start()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = requireActivity() as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = NavHostFragment.findNavController(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        observeData()
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs the whole setup again: a new adapter, a layout manager with the column count for
        // the new orientation, new observers on the same view lifecycle, and another
        // presenter.start.
        observeData()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.places_menu, menu)
        // mainActivity is set in onAttach, which runs before the menu is created. The up arrow
        // shown here is handled by the android.R.id.home branch below.
        mainActivity!!.supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            navController.navigateUp()
            true
        }
        R.id.galleryPlacesMap -> {
            // The item is consumed even when there are no places, so tapping it then does nothing.
            if (hasPlaces) navController.navigate(R.id.action_galleryPlaces_to_galleryPlacesMap)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
