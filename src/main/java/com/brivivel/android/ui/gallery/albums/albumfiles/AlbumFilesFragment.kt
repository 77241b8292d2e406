/*
 * Shows the files of one album, received under the "album" argument, as a grid and lets the user
 * select files for bulk actions. onCreateView builds the UI and asks the view model to load the
 * album. The view model answers through the AlbumFilesView callbacks and the observed file list,
 * which switches the screen between the grid and an empty placeholder. Selection mode lives in the
 * view model (isAlbumSelectionMode), while the fragment's selectionMode flag records whether the
 * placeholder is showing. Entering and leaving selection refreshes the action-bar title and calls
 * invalidateOptionsMenu, so the menu provider re-checks which actions to show.
 */
package com.brivivel.android.ui.gallery.albums.albumfiles

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.album.AlbumFilesView
import app.album.AlbumFilesContract as AlbumFilesViewModel
import app.base2.BaseListFragment
import app.binding.PhotoPlacesBinding
import app.fileactions.FileActionsBottomSheet
import app.injection.FragmentInjector
import app.search.ui.SortSheetDialog
import app.util3.ViewUtils
import app.util3.setContentDescription as applyContentDescription
import util.isClickTooSoon
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.ClaroAlbum
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.main.MainActivity
import com.brivivel.android.ui.preview.media.CommonPreviewActivity
import com.brivivel.android.ui.search.category.model.SearchObject
import gallery.GalleryAdapter

class AlbumFilesFragment : BaseListFragment<PhotoPlacesBinding, AlbumFilesViewModel>(), AlbumFilesView
{
	// Read from the arguments in onCreate; the add-files screen receives it under the same "album"
	// key.
	private lateinit var albumFile: ClaroAlbum
	private lateinit var navController: NavController
	private lateinit var albumFilesAdapter: GalleryAdapter
	// Set in onAttach by a cast, so hosting this fragment in any other activity throws
	// ClassCastException.
	private var mainActivity: MainActivity? = null
	// True while the empty placeholder is shown (showListState) and false while the grid is shown
	// (showEmptyState); it hides the filter bar and the select menu action.
	private var selectionMode: Boolean = false
	private var lastClickTime: Long = 0L

	// True shows the "unselect all" button and hides the filter bar. False hides the button and
	// resets its text, and the filter bar returns only while the grid, not the placeholder, is
	// showing.
	private fun updateSelectionButtons(shouldDisplayUnselectText: Boolean)
	{
		if (shouldDisplayUnselectText)
		{
			binding.tvSelectPhotos.visibility = View.VISIBLE
			binding.tvSelectPhotos.text = getString(R.string.unselect_all)
			binding.clFilterModPhotos.visibility = View.GONE
		}
		else
		{
			binding.tvSelectPhotos.visibility = View.GONE
			binding.tvSelectPhotos.text = getString(R.string.folder_picker_choose_button_text)

			if (selectionMode)
			{
				binding.clFilterModPhotos.visibility = View.GONE
			}
			else
			{
				binding.clFilterModPhotos.visibility = View.VISIBLE
			}
		}
	}

	private fun handleClick(view: View, clickTag: String)
	{
		// Double-click protection runs before dispatch; a tag not listed below does nothing.
		ViewUtils.preventDoubleClick(view)

		when (clickTag)
		{
			"ADD_FILES_SELECTION" -> openAddFiles()
			"TV_SORT_CLICK" -> showSortDialog()
			"TV_SELECT_CLICK" -> toggleSelection()
		}
	}

	private fun calculateSpanCount(): Int
	{
		val displayMetrics: DisplayMetrics = resources.displayMetrics
		// The density cancels out, so this is screen width divided by the item dimension in
		// pixels. For example, 1080 px / 300 px = 3.6, which truncates to 3 columns.
		val spanCountFloat: Float = (displayMetrics.widthPixels / displayMetrics.density) / (resources.getDimension(R.dimen.gallery_image_size) / displayMetrics.density)
		val spanCount = spanCountFloat.toInt()

		// On a narrow screen where the result is 0 or 1, the grid still gets 2 columns.
		return if (spanCount <= 1) 2 else spanCount
	}

	private fun setupRecyclerView()
	{
		val spanCount = calculateSpanCount()
		val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)

		albumFilesAdapter = GalleryAdapter(viewModel)
		// Header rows span the full row width and files take one column. The lookup reads
		// albumFilesAdapter at call time, so it follows the adapter swap in showLoadingFiles.
		gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup()
		{
			override fun getSpanSize(position: Int): Int
			{
				return if (albumFilesAdapter.isHeader(position)) spanCount else 1
			}
		}

		binding.rvPhotosPlaces.layoutManager = gridLayoutManager
		binding.rvPhotosPlaces.adapter = albumFilesAdapter
		binding.rvPhotosPlaces.setHasFixedSize(true)
	}

	// Despite its name, this reveals the grid and hides the placeholder. The observer in setupUi
	// calls it when the list is non-empty.
	private fun showEmptyState()
	{
		selectionMode = false
		updateEmptyState()
		binding.lyEmpty.visibility = View.GONE
		binding.emptyRecentInclude.container.visibility = View.GONE

		if (viewModel.isAlbumSelectionMode())
		{
			binding.clFilterModPhotos.visibility = View.GONE
		}
		else
		{
			binding.clFilterModPhotos.visibility = View.VISIBLE
		}

		binding.lyGallery.visibility = View.VISIBLE

		// Rebuilds the options menu so onCreateMenu sees the new selectionMode.
		baseActivity.invalidateOptionsMenu()
	}

	private fun setEmptyState(emptyTextId: Int, emptyIconId: Int)
	{
		binding.emptyRecentInclude.tvEmptyListHeadline.setText(emptyTextId)
		binding.emptyRecentInclude.ivEmptyListIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, emptyIconId, null))
	}

	// The IMAGES filter gets the photo placeholder; every other filter, including null, gets the
	// album placeholder.
	private fun updateEmptyState()
	{
		when (viewModel.getFilter())
		{
			SearchObject.FileType.IMAGES -> setEmptyState(R.string.photo_place_empty_text_photos, R.drawable.ic_empty_places)
			else -> setEmptyState(R.string.album_files_list_empty_text, R.drawable.ic_empty_albums)
		}
	}

	// Shows the empty placeholder and hides the grid and filter bar. The observer calls it for an
	// empty list.
	private fun showListState()
	{
		selectionMode = true
		updateEmptyState()
		binding.lyEmpty.visibility = View.VISIBLE
		binding.emptyRecentInclude.container.visibility = View.VISIBLE
		binding.clFilterModPhotos.visibility = View.GONE
		binding.lyGallery.visibility = View.GONE

		baseActivity.invalidateOptionsMenu()
	}

	private fun refreshMainActivity()
	{
		mainActivity?.showActionBar()
	}

	// The select button has two jobs: in selection mode it clears the selected ids, and otherwise
	// it enters selection mode.
	private fun toggleSelection()
	{
		if (viewModel.isAlbumSelectionMode())
		{
			viewModel.clearSelectedIds()
		}
		else
		{
			viewModel.setSelectionMode(true)
			showSelectionMode()
		}
	}

	override fun injectDependencies(component: FragmentInjector?)
	{
		// Throws if no injector is passed; onResult is called only after injection.
		component!!.injectAlbumFilesFragment(this)
		viewModel.onResult(this)
	}

	override fun showSelectionMode()
	{
		// -2 refreshes every item, and true shows the "unselect all" button.
		refreshAdapter(-2, true)

		mainActivity!!.supportActionBar!!.apply {
			setDisplayHomeAsUpEnabled(true)
		}

		binding.clFilterModPhotos.visibility = View.GONE
		binding.tvSelectPhotos.visibility = View.VISIBLE
	}

	override fun showFile(file: OCFile)
	{
		val previewIntent = Intent(activity, CommonPreviewActivity::class.java)
		// The current filter and sort travel to the preview, and the album id is stored in the
		// search object's date field.
		val searchObject = SearchObject(SearchObject.SearchCategoryType.GALLERY, viewModel.getFilter(), viewModel.getSortType()).apply { date = albumFile.albumId }

		// Both extra keys are literal strings, so any reader must use exactly the same text.
		previewIntent.putExtra("SEARCH_EVENT", searchObject)
		previewIntent.putExtra("String OCFILE_SELECTED", file)

		startActivity(previewIntent)
	}

	override fun updateFileList(files: List<Any?>?)
	{
		mainActivity!!.setActionBarTitle(viewModel.getSelectionTitle())
		mainActivity!!.invalidateOptionsMenu()
		// A null list throws here.
		albumFilesAdapter.notifyItemsChanged(files!!)
		updateSelectionButtons(shouldDisplayUnselectText = true)
	}

	override fun getItemsSelectedText(id: Int, count: Int): String
	{
		// count serves both to pick the plural form and as the format argument, so count 3 picks
		// the "other" form with 3 filled in.
		return resources.getQuantityString(id, count, count)
	}

	override fun showLoadingFiles()
	{
		// A fresh adapter replaces the old one while files load; the span lookup picks it up
		// because it reads the property, not a captured instance.
		albumFilesAdapter = GalleryAdapter(viewModel)
		binding.rvPhotosPlaces.adapter = albumFilesAdapter
	}

	// A position of -1 refreshes the whole list
	override fun setSelectedCount(pos: Int)
	{
		// Leaves selection mode. It restores the album title and the filter bar, hides the
		// unselect button and turns the up arrow off.
		viewModel.setSelectionMode(false)

		mainActivity!!.setActionBarTitle(albumFile.albumName)
		baseActivity.invalidateOptionsMenu()

		updateSelectionButtons(shouldDisplayUnselectText = false)

		if (pos == -1)
		{
			albumFilesAdapter.notifyDataSetChanged()
		}
		else
		{
			albumFilesAdapter.notifyItemChanged(pos)
		}

		binding.clFilterModPhotos.visibility = View.VISIBLE
		binding.tvSelectPhotos.visibility = View.GONE

		val actionBar = mainActivity!!.supportActionBar
		actionBar!!.apply {
			setDisplayHomeAsUpEnabled(false)
		}
	}

	override fun inflateViewBinding(inflater: LayoutInflater?, container: ViewGroup?, attachToParent: Boolean) = PhotoPlacesBinding.inflate(inflater!!, container, attachToParent)

	// Nothing opens with an empty selection. A repeat tap within the isClickTooSoon window is
	// ignored, so only one sheet opens.
	override fun showSelectedFilesActions()
	{
		if (viewModel.selectedFiles.isEmpty())
		{
			showMessageRes(R.string.select_at_least_one_item_gallery)
			return
		}

		if (isClickTooSoon(lastClickTime))
		{
			return
		}

		// The timestamp is recorded only once both checks pass, so a rejected tap does not restart
		// the window.
		lastClickTime = System.currentTimeMillis()

		val actionsBottomSheet = FileActionsBottomSheet.newInstance(viewModel)!!
		actionsBottomSheet.show(parentFragmentManager, actionsBottomSheet.tag)
	}

	fun isSelecting() = selectionMode

	fun openAddFiles()
	{
		// Navigation to add files happens only outside selection mode; in selection mode the tap
		// is ignored.
		if (!viewModel.isAlbumSelectionMode())
		{
			val arguments = Bundle().apply {
				putParcelable("album", albumFile)
			}

			navController.navigate(R.id.action_AlbumFiles_to_addFiles, arguments)
		}
	}

	// A position of -2 refreshes the whole list
	fun refreshAdapter(pos: Int, showUnselect : Boolean)
	{
		mainActivity!!.setActionBarTitle(viewModel.getSelectionTitle())
		mainActivity!!.invalidateOptionsMenu()

		// Any other position refreshes only that item.
		if (pos != -2)
		{
			albumFilesAdapter.notifyItemChanged(pos)
		}
		else
		{
			albumFilesAdapter.notifyDataSetChanged()
		}

		updateSelectionButtons(showUnselect)
	}

	override fun onAttach(context: Context)
	{
		super.onAttach(context)
		mainActivity = requireActivity() as MainActivity
	}

	override fun onConfigurationChanged(newConfig: Configuration)
	{
		// setupUi runs again so the grid gets a column count for the new width and the listeners
		// are reattached.
		setupUi()
		super.onConfigurationChanged(newConfig)
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		navController = NavHostFragment.findNavController(this)
		// Throws if the "album" argument is missing.
		albumFile = arguments?.getParcelable<ClaroAlbum>("album")!!

		// The callback is tied to this fragment's lifecycle. In selection mode, back leaves
		// selection instead of leaving the screen.
		requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true)
		{
			override fun handleOnBackPressed()
			{
				if (!viewModel.isAlbumSelectionMode())
				{
					navController.popBackStack()
				}
				else
				{
					setSelectedCount(-1)
				}
			}
		})
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, arguments: Bundle?): View
	{
		super.onCreateView(inflater, container, arguments)

		setupUi()
		setupMenu()
		viewModel.loadAlbumFiles(albumFile)

		return binding.root
	}

	override fun onResume()
	{
		super.onResume()

		// A pending intent held by the activity is handled here once. It opens an actions sheet on
		// the activity's fragment manager, passes the intent to it, and is then cleared so a later
		// resume does not repeat it.
		mainActivity!!.pendingIntent?.let {

			FileActionsBottomSheet.newInstance(viewModel).run {
				show(mainActivity!!.supportFragmentManager, tag)
				onResultReceived(it)
			}

			mainActivity!!.pendingIntent = null
		}
	}

	fun showSortDialog()
	{
		SortSheetDialog.newInstance(viewModel).show(parentFragmentManager, "generic_mod_tag")
	}

	fun setupMenu()
	{
		// The provider is bound to the view lifecycle and the RESUMED state, so it is removed with
		// the view and its items appear only while this fragment is resumed.
		requireActivity().addMenuProvider(object : MenuProvider
		{
			override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)
			{
				menuInflater.inflate(R.menu.gallery_actions_menu, menu)

				val selectAction: MenuItem = menu.findItem(R.id.action_select)
				val dummyAction: MenuItem = menu.findItem(R.id.action_dummy)
				// The "ready" action is always hidden on this screen.
				menu.findItem(R.id.action_ready).isVisible = false

				// In selection mode the dummy action replaces select. Outside it, select stays
				// hidden while the placeholder shows, and the up arrow is enabled.
				if (viewModel.isAlbumSelectionMode())
				{
					dummyAction.isVisible = true
					selectAction.isVisible = false
				}
				else
				{
					if (isSelecting())
					{
						selectAction.isVisible = false
					}

					dummyAction.isVisible = false

					val actionBar = mainActivity!!.supportActionBar
					actionBar?.apply {
						setDisplayShowHomeEnabled(true)
						setDisplayHomeAsUpEnabled(true)
					}
				}
			}

			override fun onMenuItemSelected(menuItem: MenuItem): Boolean
			{
				when (menuItem.itemId)
				{
					// The up arrow leaves selection mode when active and otherwise pops back,
					// matching the back-button callback.
					android.R.id.home ->
					{
						if (viewModel.isAlbumSelectionMode())
						{
							setSelectedCount(-1)
						}
						else
						{
							navController.popBackStack()
						}
					}

					R.id.action_select -> toggleSelection()
					else -> viewModel.loadSelectedFiles()
				}

				// Returns false, so the item is reported as not consumed.
				return false
			}
		}, viewLifecycleOwner, Lifecycle.State.RESUMED)
	}

	override fun setupUi()
	{
		refreshMainActivity()
		// Listeners are set on every setupUi call, which replaces the earlier ones rather than
		// stacking them.
		binding.clFilterModPhotos.setOnClickListener { handleClick(it, "TV_SORT_CLICK") }
		binding.tvSelectPhotos.setOnClickListener { handleClick(it, "TV_SELECT_CLICK") }
		binding.clAddFiles.setOnClickListener { handleClick(it, "ADD_FILES_SELECTION") }

		binding.clTop.visibility = View.VISIBLE

		mainActivity?.setActionBarTitle(albumFile.albumName)
		setupRecyclerView()

		// setupUi also runs on a configuration change, so old observers are removed first. Without
		// this, each list emission would be handled once per setupUi call.
		viewModel.observeFiles().removeObservers(viewLifecycleOwner)
		viewModel.observeFiles().observe(viewLifecycleOwner) { fileList ->

			if (fileList.isEmpty())
			{
				showListState()
			}
			else
			{
				showEmptyState()
			}

			// The list is submitted after the visibility switch, including when it is empty.
			albumFilesAdapter.submitList(fileList)
		}

		viewModel.isLoading().removeObservers(viewLifecycleOwner)
		viewModel.isLoading().observe(viewLifecycleOwner) { loading ->

			binding.srlPhotos.isRefreshing = loading
		}

		binding.srlPhotos.setOnRefreshListener {
			// Pull-to-refresh reloads through the view model, and the isLoading observer above
			// drives the spinner.
			viewModel.loadAlbumItems()
		}

		binding.emptyRecentInclude.ivEmptyListIcon.applyContentDescription(getString(R.string.file_list_folder))
		// Loading starts once per view, in onCreateView, not on a configuration change.
	}
}
